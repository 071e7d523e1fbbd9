/*
 * Declares the view, model and presenter roles for loading car models by series ID. The
 * presenter's getCarTypes asks the model, whose callback passes BaseData and a RetrofitThrowable
 * holding the request state to the view's onCarTypes.
 */
package com.android.publish.type;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;

public interface CarTypeContract {

    interface View extends BaseView {

        /**
         * data is null on the error path; throwable.requestState tells whether data can be read.
         */
        void onCarTypes(BaseData<List<TypeBean>> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        void getCarTypes(String seriesId, RetrofitCallBack<BaseData<List<TypeBean>>> back);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void getCarTypes(String seriesId);
    }

}
