/*
 * Defines the three roles for the edit4S call: the model sends a string parameter map and reports
 * through a callback, the presenter drives the model, and the view receives the Edit4SBean wrapper
 * or an error.
 */
package com.android.publish.edit.NetWrapper.Edit4S;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface Edit4SContract {

    interface View extends BaseView {
        void onEdit4S(BaseData<Edit4SBean> result, RetrofitThrowable error);
    }

    interface Model extends BaseModel {
        void getEdit4S(Map<String, String> param, RetrofitCallBack<BaseData<Edit4SBean>> callBack);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void getEdit4S(Map<String, String> param);
    }
}
