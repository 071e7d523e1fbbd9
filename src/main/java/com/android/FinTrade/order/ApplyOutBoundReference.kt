/*
 * Wraps TradeApi.applyOutBound as a one-argument function object bound to a given api instance, so
 * the call can be passed wherever a Function1 is expected.
 */
package com.android.FinTrade.order

import androidx.lifecycle.LiveData
import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.extension.SubmitApplyOutBound
import cn.com.belvotra.library.http.TradeApi
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ApplyOutBoundReference(api: TradeApi) :
    FunctionReferenceImpl(
        1, api,
        TradeApi::class.java,
        "applyOutBound",
        "applyOutBound(Lcn/com/belvotra/library/extension/SubmitApplyOutBound;)Landroidx/lifecycle/LiveData;",
        0
    ), Function1<SubmitApplyOutBound, LiveData<ApiReponse<BaseData<EmptyData>>>> {
    /**
     * Casts the stored bound receiver back to TradeApi and forwards the submission, returning the
     * api's LiveData unchanged.
     */
    override fun invoke(p1: SubmitApplyOutBound): LiveData<ApiReponse<BaseData<EmptyData>>> {
        return (receiver as TradeApi).applyOutBound(p1)
    }
}
