/*
 * Presenter for verify-apply-add that creates its own Model and reports every outcome through
 * onVerifyIndividualApplyAdd on the attached View. On success it forwards baseData and ret. On
 * error it sends null data with the error.
 */
package cn.com.belvotra.library.global.Wallet.Individual.VerifyIndividualApplyAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class VerifyIndividualApplyAddPresenter extends VerifyIndividualApplyAddContract.Presenter {

    public VerifyIndividualApplyAddPresenter() {
        // The Model is created here; the View comes later from attach.
        mModel = new VerifyIndividualApplyAddModel();
    }

    @Override
    void verifyIndividualApplyAdd(Map<String, String> params) {
        mModel.verifyIndividualApplyAdd(params, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData baseData, RetrofitThrowable ret) {
                mView.get().onVerifyIndividualApplyAdd(baseData, ret);
            }

            @Override
            public void error(RetrofitThrowable ret) {

                // Null data is how the View recognises failure.
                mView.get().onVerifyIndividualApplyAdd(null, ret);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
