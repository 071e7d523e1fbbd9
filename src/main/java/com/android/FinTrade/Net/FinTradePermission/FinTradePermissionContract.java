/*
 * Declares the Model, View and Presenter roles of the trade-permission request: parameters go in
 * as a string map, and the result comes back as an untyped BaseData or a RetrofitThrowable.
 */
package com.android.FinTrade.Net.FinTradePermission;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface FinTradePermissionContract
{
    interface Model extends BaseModel {
        void finTradePermission(Map<String,String> param, RetrofitCallBack<BaseData> listener);
    }
    interface View extends BaseView {
        /**
         * The presenter passes a null response on the error path.
         */
        void onFinTradePermission(BaseData response, RetrofitThrowable throwable);
    }
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so only code in this package can start the request directly.
         */
        abstract void finTradePermission(Map<String,String> param);
    }
}
