/*
 * Defines the three roles for publishing a car source: the model sends a string parameter map and
 * reports through a callback, the presenter drives the model, and the view receives an untyped
 * BaseData result or an error.
 */
package com.android.publish.edit.NetWrapper.Publish;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface PublishCarSourceContract {

    interface View extends BaseView {
        void onPublishCarSource(BaseData result, RetrofitThrowable error);
    }

    interface Model extends BaseModel {
        void publishCarSource(Map<String, String> param, RetrofitCallBack<BaseData> callBack);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void publishCarSource(Map<String, String> param);
    }
}
