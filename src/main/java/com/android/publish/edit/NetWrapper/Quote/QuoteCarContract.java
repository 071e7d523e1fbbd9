/*
 * Defines the three roles for quoting a car: the model sends a string parameter map and reports
 * through a callback, the presenter drives the model, and the view receives an untyped BaseData
 * result or an error.
 */
package com.android.publish.edit.NetWrapper.Quote;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface QuoteCarContract {

    interface View extends BaseView {
        void onQuoteCar(BaseData result, RetrofitThrowable error);
    }

    interface Model extends BaseModel {
        void quoteCar(Map<String, String> param, RetrofitCallBack<BaseData> callBack);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void quoteCar(Map<String, String> param);
    }
}
