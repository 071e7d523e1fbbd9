/*
 * Defines the three roles for loading the province list. The request takes no parameters. The
 * presenter asks the model with a callback, and the typed result returns to the view.
 */
package cn.com.belvotra.library.global.login.Provider2B.Province;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public interface Provider2BProvinceContract {

    interface Model extends BaseModel {
        void get2BProvince(RetrofitCallBack<BaseData<Provider2BProvinceBean>> callBack);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void get2BProvince();

    }

    interface View extends BaseView {
        /**
         * Data is null when the request failed, and e then carries the error.
         */
        void on2BProvince(BaseData<Provider2BProvinceBean> data, RetrofitThrowable e);
    }

}
