/*
 * Declares the MVP roles for the verify-apply-add request. It follows the same wrapper, presenter
 * and model path as verify-apply. Results use raw BaseData with no typed payload, so callers see
 * only what BaseData itself holds.
 */
package cn.com.belvotra.library.global.Wallet.Individual.VerifyIndividualApplyAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface VerifyIndividualApplyAddContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void verifyIndividualApplyAdd(Map<String, String> params);
    }

    interface Model extends BaseModel {
        void verifyIndividualApplyAdd(Map<String, String> params, RetrofitCallBack<BaseData> callBack);
    }

    interface View extends BaseView {
        /**
         * Receives null for baseData when the request failed, with the error in ret.
         */
        void onVerifyIndividualApplyAdd(BaseData baseData, RetrofitThrowable ret);
    }
}
