package cn.com.belvotra.library.util

import cn.com.belvotra.library.user.UserManagerUtils
import com.tencent.mmkv.MMKV

/**
 * A getter, so every read reopens the store keyed by the current user's id: data stays per user
 * and is shared across processes. Null while no user is logged in.
 */
val myMMKV: MMKV?
    get() = UserManagerUtils.getInstance().userInfo?.let {
        MMKV.mmkvWithID(it.id, MMKV.MULTI_PROCESS_MODE)
    }
