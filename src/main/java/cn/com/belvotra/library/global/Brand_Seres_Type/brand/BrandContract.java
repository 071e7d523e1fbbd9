/*
 * Groups the model, view and presenter types for loading the brand list. The presenter's getBrand
 * is package-private and abstract, so other packages start it through BrandWrapper.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.brand;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;

public interface BrandContract {
    interface Model extends BaseModel {
        void getBrand(RetrofitCallBack<BaseData<List<BrandBean.Brand>>> back);
    }

     interface View extends BaseView {
        void onBrand(BaseData<List<BrandBean.Brand>> data, RetrofitThrowable throwable);
    }

     abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getBrand();
    }
}
