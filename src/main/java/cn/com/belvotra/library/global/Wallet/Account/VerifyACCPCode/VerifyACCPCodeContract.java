/*
 * Ties together the three roles of the ACCP code check. The model sends a parameter map and
 * reports back through a RetrofitCallBack. The presenter takes the map from its caller. The view
 * receives the parsed BaseData or a RetrofitThrowable.
 */
package cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface VerifyACCPCodeContract {
    interface Model extends BaseModel {
        void verifyACCPCode(Map<String, String> map, RetrofitCallBack<BaseData<VerifyACCPCodeBean>> callBack);
    }

    interface View extends BaseView {
        /**
         * Either argument may be null, because the presenter passes null data on failure.
         */
        void onVerifyACCPCode(BaseData<VerifyACCPCodeBean> response, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void verifyACCPCode(Map<String, String> map);
    }
}
