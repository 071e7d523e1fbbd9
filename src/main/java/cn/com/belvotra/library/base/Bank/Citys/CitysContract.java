/*
 * Defines the three layers of the city-list screen. The presenter's citysList asks the model, the
 * model reports through a RetrofitCallBack, and the view receives onCitysList with the data and
 * with the request state inside the throwable.
 */
package cn.com.belvotra.library.base.Bank.Citys;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public interface CitysContract {
    interface Model extends BaseModel {

        void citysList(RetrofitCallBack<BaseData<CitysBean>> callBack);

    }

    interface View extends BaseView {

        void onCitysList(BaseData<CitysBean> data, RetrofitThrowable throwable);

    }

    abstract class Presenter extends BasePresenter<CitysContract.View, CitysContract.Model> {

        abstract void citysList();

    }
}
