/*
 * Defines the brand-list MVP roles: the view receives onBrands with data and a RetrofitThrowable
 * carrying the request state, the presenter exposes getBrands, and the model fetches through a
 * RetrofitCallBack.
 */
package com.android.publish.brand;

import java.util.List;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.publish.bean.BrandBean;

public interface BrandContract {

    interface View extends BaseView {

        void onBrands(BaseData<List<BrandBean.Brand>> dataBaseData, RetrofitThrowable throwable);

    }

    /**
     * getBrands is package-private and abstract, so only classes in this package can call or
     * implement it.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void getBrands() ;

    }

    interface Model extends BaseModel {
        void getBrands(RetrofitCallBack<BaseData<List<BrandBean.Brand>>> retrofitCallBack) ;
    }

}
