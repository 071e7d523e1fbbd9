/*
 * Defines the contract for the advance payment step: the View asks the Presenter to act with a map
 * of multipart request bodies. The Presenter hands the same map to the Model, and the Model
 * reports back through a RetrofitCallBack whose result the Presenter forwards to the matching View
 * callback. Each of the four actions has one method at each of the three layers.
 */
package com.android.trade.step1_advance;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.trade.bean.AdvanceBean;
import com.android.trade.bean.AdvanceOrderBean;

import java.util.Map;

import okhttp3.RequestBody;

public interface AdvanceContract {

    interface Model extends BaseModel {
        void getAdvance(Map<String, RequestBody> params, RetrofitCallBack<BaseData<AdvanceBean>> callBack);
        void createAdvanceOrder(Map<String, RequestBody> params, RetrofitCallBack<BaseData<AdvanceOrderBean>> callBack);
        void advanceToPayNoPay(Map<String, RequestBody> params, RetrofitCallBack<BaseData<AdvanceOrderBean>> callBack);
        void lianlianTradecreateDownPayment(Map<String, RequestBody> params, RetrofitCallBack<BaseData<AdvanceOrderBean>> callBack);



    }

    interface View extends BaseView {
        /**
         * Each View callback receives response data and a RetrofitThrowable; on the error path the
         * presenter in this package passes null data.
         */
        void onAdvance(BaseData<AdvanceBean> data, RetrofitThrowable throwable);
        void onAdvanceOrder(BaseData<AdvanceOrderBean> data, RetrofitThrowable throwable);
        void onAdvanceToPayNoPay(BaseData<AdvanceOrderBean> data, RetrofitThrowable throwable);
        void onLianlianTradecreateDownPaymenty(BaseData<AdvanceOrderBean> data, RetrofitThrowable throwable);

    }

    /**
     * Presenter methods are package-private, so only classes in this package can start these
     * requests.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getAdvance(Map<String, RequestBody> params);
        abstract void createAdvanceOrder(Map<String, RequestBody> params);
        abstract void advanceToPayNoPay(Map<String, RequestBody> params);
        abstract void lianLianCreateDownPay(Map<String, RequestBody> params);

    }
}
