/*
 * Gives LiveData of ApiReponse<BaseData<T>> a shortcut that registers a BaseObserver for the
 * owner's lifecycle and forwards each callback to an optional lambda. Each override calls super
 * first, so BaseObserver's own handling runs before the caller's lambda.
 */
package cn.com.belvotra.library.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.http.BaseObserver

//扩展http请求监听回调，主要是剔除了ApiReponse
fun <T> LiveData<ApiReponse<BaseData<T>>>.httpResult(
        owner: LifecycleOwner,
        sucess: ((T) -> Unit)? = null,
        error: ((String?) -> Unit)? = null,
        dimissLoad: (() -> Unit)? = null,
        error2: ((Int) -> Unit)? = null,
) {
    this.observe(owner, object : BaseObserver<T>() {

        override fun sucess(data: T) {
            sucess?.invoke(data)
        }

        override fun error(str: String?) {
            super.error(str)
            error?.invoke(str)

        }

        override fun dimissLoad() {
            super.dimissLoad()
            dimissLoad?.invoke()

        }

        override fun errorOnlyNot200_2(data: BaseData<T>?) {
            super.errorOnlyNot200_2(data)

            // error2 receives only the info code and is skipped when data, info or code is null.
            data?.info?.code?.apply { error2?.invoke(this) }

        }
    })
}
