/*
 * Reads switches from the logged-in user's AppInfo to decide whether coupon-related entries
 * appear; a switch counts as on only when it equals 1.
 */
package com.android.coupon;

import cn.com.belvotra.library.user.AppInfo;
import cn.com.belvotra.library.user.UserManagerUtils;

/**
 * 处理后台配置的业务逻辑
 */
public class BusinessLogicUtils {

    /**
     * Returns true for isShowNewUser equal to 1, false for any other value such as 0, and true
     * when no AppInfo is loaded yet.
     */
    public static boolean isShouldShowLaXin() {
        AppInfo appInfo = UserManagerUtils.getInstance().getAppInfo();
        if (appInfo != null) {
            return UserManagerUtils.getInstance().getAppInfo().isShowNewUser == 1;
        }
        return true;
    }
    /**
     * Applies the same rule to isShowSendPackag: a value of 1 or a missing AppInfo gives true.
     */
    public static boolean isShowSendPackag() {
        AppInfo appInfo = UserManagerUtils.getInstance().getAppInfo();
        if (appInfo != null) {

            return UserManagerUtils.getInstance().getAppInfo().isShowSendPackag == 1;
        }
        return true;
    }
}
