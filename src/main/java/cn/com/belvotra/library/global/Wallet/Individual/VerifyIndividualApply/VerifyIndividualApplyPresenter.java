/*
 * Presenter that creates its own Model and turns each model callback into a single
 * onVerifyIndividualApply call on the attached View. Success and error both reach the same View
 * method. The View tells them apart by whether baseData is null, which it always is on the error
 * path.
 */
package cn.com.belvotra.library.global.Wallet.Individual.VerifyIndividualApply;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class VerifyIndividualApplyPresenter extends VerifyIndividualApplyContract.Presenter {

    /**
     * The Model is fixed here, while the View is supplied later through attach, which must happen
     * before a request so mView is set.
     */
    public VerifyIndividualApplyPresenter() {
        mModel = new VerifyIndividualApplyModel();
    }

    @Override
    void verifyIndividualApply(Map<String, String> params) {
        // The callback is given this presenter, tying it to the presenter that started the
        // request.
        mModel.verifyIndividualApply(params, new RetrofitCallBack<BaseData<VerifyIndividualApplyBean>>(this) {
            @Override
            public void next(BaseData<VerifyIndividualApplyBean> baseData, RetrofitThrowable ret) {
                mView.get().onVerifyIndividualApply(baseData, ret);
            }

            @Override
            public void error(RetrofitThrowable ret) {

                // A null payload marks the error path for the View.
                mView.get().onVerifyIndividualApply(null, ret);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
