/*
 * Declares the three roles of the order-creation request: the Model sends a FinTradeCreateData and
 * reports through a RetrofitCallBack, the Presenter drives the Model, and the View receives a
 * BaseData-wrapped FinTradeCreateBean or a RetrofitThrowable.
 */
package com.android.FinTrade.Net.FinTradeCreate;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.bean.trade2.FinTradeCreateData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public interface FinTradeCreateContract
{
    interface Model extends BaseModel {
        void finTradeCreate(FinTradeCreateData param, RetrofitCallBack<BaseData<FinTradeCreateBean>> listener);
    }
    interface View extends BaseView {
        /**
         * The presenter passes a null response on the error path, so implementations must handle
         * that case.
         */
        void onFinTradeCreate(BaseData<FinTradeCreateBean> response, RetrofitThrowable throwable);
    }
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so only classes in this package can start the request directly.
         */
        abstract void finTradeCreate(FinTradeCreateData param);
    }
}
