/*
 * Ties together the three roles of the buy-car request: the model sends the parameter map and
 * reports through a callback, the presenter starts the request, and the view receives the wrapped
 * result or the failure.
 */
package cn.com.belvotra.library.global.temp.trade.BuyCar;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface  BuyCarContract {

    interface Model extends BaseModel {

        void buyCar(Map<String, String> buyCar, RetrofitCallBack<BaseData<BuyCarBean>> callBack);


    }

    interface View extends BaseView {

        void onBuyCar(BaseData<BuyCarBean> baseData, RetrofitThrowable throwable);


    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Package-private, so only classes in this package, such as the wrapper, can start a
         * purchase.
         */
        abstract  void buyCar(Map<String, String> buyCar);

    }
}
