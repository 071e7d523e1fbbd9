/*
 * Declares the three MVP roles for the verify-apply request. The wrapper acts as the View and
 * calls the Presenter with a string parameter map. The Presenter passes the map and a callback to
 * the Model, and the outcome returns to the View as one call. The Presenter method is
 * package-private, so only classes in this package can start the request.
 */
package cn.com.belvotra.library.global.Wallet.Individual.VerifyIndividualApply;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface VerifyIndividualApplyContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void verifyIndividualApply(Map<String, String> params);
    }

    interface Model extends BaseModel {
        void verifyIndividualApply(Map<String, String> params, RetrofitCallBack<BaseData<VerifyIndividualApplyBean>> callBack);
    }

    interface View extends BaseView {
        /**
         * Called for both success and failure; on failure the presenter passes null for baseData
         * and the error in ret.
         */
        void onVerifyIndividualApply(BaseData<VerifyIndividualApplyBean> baseData, RetrofitThrowable ret);
    }
}
