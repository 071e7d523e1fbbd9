/*
 * Carries out the advance step's network calls. Each method gets the TradeApiService
 * implementation from the RetrofitManager singleton and calls one endpoint with the caller's
 * parameter map to get an Observable. It then passes that Observable and the callback to
 * RetrofitManager.load, which delivers the outcome. No state is kept between calls, so the methods
 * can run in any order.
 */
package com.android.trade.step1_advance;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.trade.bean.AdvanceBean;
import com.android.trade.bean.AdvanceOrderBean;
import com.android.trade.http.TradeApiService;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class AdvanceModel implements AdvanceContract.Model {

    @Override
    public void getAdvance(Map<String, RequestBody> params, RetrofitCallBack<BaseData<AdvanceBean>> callBack) {
        // The advance details come from the payConfirm endpoint, not from an endpoint named after
        // this method.
        Observable<BaseData<AdvanceBean>> observable = RetrofitManager.getInstance().getApiService(TradeApiService.class).payConfirm(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
    @Override
    public void createAdvanceOrder(Map<String, RequestBody> params, RetrofitCallBack<BaseData<AdvanceOrderBean>> callBack) {
        Observable<BaseData<AdvanceOrderBean>> observable = RetrofitManager.getInstance().getApiService(TradeApiService.class).createAdvanceOrder(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
    //去付款
    @Override
    public void advanceToPayNoPay(Map<String, RequestBody> params, RetrofitCallBack<BaseData<AdvanceOrderBean>> callBack) {
        Observable<BaseData<AdvanceOrderBean>> observable = RetrofitManager.getInstance().getApiService(TradeApiService.class).advanceToPayNoPay(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }

    @Override
    public void lianlianTradecreateDownPayment(Map<String, RequestBody> params, RetrofitCallBack<BaseData<AdvanceOrderBean>> callBack) {
        // The Lianlian down payment request goes to lianLianCreateDownPay and reports through the
        // same AdvanceOrderBean type as order creation.
        Observable<BaseData<AdvanceOrderBean>> observable = RetrofitManager.getInstance().getApiService(TradeApiService.class).lianLianCreateDownPay(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }

}
