/*
 * Wraps a bound reference to TradeApi.applyOutBound as a one-argument function, so a caller can
 * pass a SubmitApplyOutBound and get back the LiveData of the outbound request without holding the
 * api instance itself.
 */
package com.android.trade.order;

import androidx.lifecycle.LiveData;
import cn.com.belvotra.library.base.data.ApiReponse;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.data.EmptyData;
import cn.com.belvotra.library.extension.SubmitApplyOutBound;
import cn.com.belvotra.library.http.TradeApi;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class OrderDetailCreateActivity$applyOutBound$1 extends FunctionReferenceImpl implements Function1<SubmitApplyOutBound, LiveData<ApiReponse<BaseData<EmptyData>>>> {
    OrderDetailCreateActivity$applyOutBound$1(TradeApi tradeApi) {
        super(1, tradeApi, TradeApi.class, "applyOutBound", "applyOutBound(Lcn/com/belvotra/library/extension/SubmitApplyOutBound;)Landroidx/lifecycle/LiveData;", 0);
    }

    /**
     * Forwards the argument unchanged to the TradeApi instance captured as the receiver at
     * construction.
     */
    public final LiveData<ApiReponse<BaseData<EmptyData>>> invoke(SubmitApplyOutBound p0) {
        return ((TradeApi) this.receiver).applyOutBound(p0);
    }
}
