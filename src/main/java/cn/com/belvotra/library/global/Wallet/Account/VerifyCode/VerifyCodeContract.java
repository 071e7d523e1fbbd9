/*
 * Defines the model, view and presenter roles for the verify-code request. The model sends a map
 * and answers through a RetrofitCallBack, and the presenter receives the map from its caller. The
 * view gets back either data or a RetrofitThrowable.
 */
package cn.com.belvotra.library.global.Wallet.Account.VerifyCode;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface VerifyCodeContract {
    interface Model extends BaseModel {
        void verifyCode(Map<String, String> map, RetrofitCallBack<BaseData<VerifyCodeBean>> callBack);
    }

    interface View extends BaseView {
        /**
         * On failure response is null, so callers must check throwable first.
         */
        void onVerifyCode(BaseData<VerifyCodeBean> response, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void verifyCode(Map<String, String> map);
    }
}
