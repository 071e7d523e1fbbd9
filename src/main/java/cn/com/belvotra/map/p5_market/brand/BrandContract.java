/*
 * Declares the MVP contract for brand data: the model loads brands and saves a main brand through
 * callbacks, the presenter drives both, and the view receives each result along with its
 * throwable.
 */
package cn.com.belvotra.map.p5_market.brand;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;
import java.util.Map;

public interface BrandContract {
    interface Model extends BaseModel {
        void getBrands(RetrofitCallBack<BaseData<List<BrandBean.Brand>>> retrofitCallBack);
        void onSaveMainBrand(Map<String, Object> params, RetrofitCallBack<BaseData> retrofitCallBack);
    }
    interface View extends BaseView {
        /**
         * Called with null data and the throwable when the request errors, so implementations must
         * check before reading the list.
         */
        void onBrands(BaseData<List<BrandBean.Brand>> brandBeans, RetrofitThrowable retrofitThrowable);
        void onSave(BaseData baseData, RetrofitThrowable retrofitThrowable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getBrands();
        abstract void onSaveMainBrand(Map<String, Object> params);
    }
}
