/*
 * Defines the three roles for loading the car models of one series. The model fetches by series id
 * through a RetrofitCallBack, the presenter drives it, and the view receives the wrapped TypeBean
 * list or the failure.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.type;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;

public interface CarTypeContract {

    interface View extends BaseView {
        void onCarTypes(BaseData<List<TypeBean>> types, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        void getCarTypes(String seriesId, RetrofitCallBack<BaseData<List<TypeBean>>> callBack);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Package-private, so TypeWrapper, which sits in the same package, is the entry point for
         * requests.
         */
        abstract void getCarTypes(String seriesId);
    }
}
