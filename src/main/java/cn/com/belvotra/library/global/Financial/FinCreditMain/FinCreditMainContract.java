/*
 * Defines the roles of the finance credit main query. The presenter passes a caller-built map of
 * named okhttp RequestBody values to the model. The model sends it and reports through a
 * RetrofitCallBack. The view receives the wrapped bean with any RetrofitThrowable.
 */
package cn.com.belvotra.library.global.Financial.FinCreditMain;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface FinCreditMainContract {

    interface View extends BaseView {

        void onFinCreditMain(BaseData<FinCreditMainBean> data, RetrofitThrowable throwable);

    }

    interface Model extends BaseModel {
        void finCreditMain(Map<String, RequestBody> map, RetrofitCallBack<BaseData<FinCreditMainBean>> data);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Package-private; the map is passed on to the model as is.
         */
        abstract void finCreditMain(Map<String, RequestBody> map);

    }

}
