/*
 * Defines the three roles for loading the brand filter list. The model reports through a
 * RetrofitCallBack, the presenter drives it, and the view gets a BaseData wrapping FilterBrandBean
 * or a throwable.
 */
package cn.com.belvotra.library.global.Filter.FilterBrand;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public interface FilterBrandContract {
    interface View extends BaseView {
        void onFilterBrand(BaseData<FilterBrandBean> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        /**
         * Takes no parameters, because the brand filter request has no query input.
         */
        void getFilterBrand(RetrofitCallBack<BaseData<FilterBrandBean>> callBack);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        abstract void getFilterBrand();
    }
}
