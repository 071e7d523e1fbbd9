/*
 * Submits a transport order request and passes the response to the given callback.
 */
package cn.com.belvotra.library.global.Logistics.LgtPlaceOrder;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.Logistics.bean.TransportInfo;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.http.param.SubmitTransportOrder;

import io.reactivex.Observable;

/**
 * @className: LgtPlaceOrderModel
 * @desc: 下单接口-model
 */
public class LgtPlaceOrderModel implements LgtPlaceOrderContract.Model {

    @Override
    public void lgtOrder(SubmitTransportOrder params, RetrofitCallBack<BaseData<LgtPlaceOrderBean>> back) {
        // params is cast to TransportInfo, so callers must pass a TransportInfo instance; anything
        // else throws ClassCastException before any request is made.
        Observable o = RetrofitManager.getInstance().getApiService(ApiService.class).lgtOrder((TransportInfo) params);
        RetrofitManager.getInstance().load(o, back);
    }
}
