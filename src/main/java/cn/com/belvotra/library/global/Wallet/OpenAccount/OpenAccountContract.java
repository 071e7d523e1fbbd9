/*
 * Declares the MVP roles for the open-account request. The wrapper calls the Presenter with a
 * parameter map, the Model sends it, and the View gets one call with a raw BaseData and an error
 * value.
 */
package cn.com.belvotra.library.global.Wallet.OpenAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface OpenAccountContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void openAccount(Map<String, String> params);
    }

    interface Model extends BaseModel {
        void openAccount(Map<String, String> params, RetrofitCallBack<BaseData> callBack);
    }

    interface View extends BaseView {
        /**
         * baseData is null when the request failed; ret then holds the error.
         */
        void onOpenAccount(BaseData baseData, RetrofitThrowable ret);
    }
}
