/*
 * Turns each ApiReponse state emitted by the LiveData call adapter into hook calls: Loading shows
 * a loader, Success hands the unwrapped data to sucess, and both error kinds end by dismissing it.
 * A non-200 reply arrives as ErrorOnlyNot200 and then Error, so errorOnlyNot200, error and
 * errorOnlyNot200_2 all run for it.
 */
package cn.com.belvotra.library.http

import androidx.lifecycle.Observer

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.util.UIHelper

abstract class BaseObserver<T> : SucessCallback<T>(), Observer<ApiReponse<BaseData<T>>> {
    override fun onChanged(data: ApiReponse<BaseData<T>>) {
        when (data) {
            is ApiReponse.Success -> {
                sucessDeal(data.baseData?.data)
                dimissLoad()
            }
            is ApiReponse.Error -> {
                error(data.message)
                dimissLoad()
                // Runs after the toast and the dismiss, so an override sees the loader already
                // hidden.
                errorOnlyNot200_2(data.baseData)
            }
            is ApiReponse.Loading -> {
                showLoad()
            }
            is ApiReponse.ErrorOnlyNot200 -> {
                errorOnlyNot200(data.baseData)
                dimissLoad()
            }
        }
    }

    private fun sucessDeal(data: T?) {
        // A null baseData or data reaches sucess as null; the generic cast does not check it.
        sucess(data as T)
    }

    open fun errorOnlyNot200(data: BaseData<T>?) {
    }

    open fun errorOnlyNot200_2(data: BaseData<T>?) {
    }

    open fun payNeedCode() {
    }

    open fun showLoad() {
    }

    open fun dimissLoad() {
    }

    open fun error(str: String?) {
        str?.let { UIHelper.showToastAtCenterLong(it) }
    }
}
