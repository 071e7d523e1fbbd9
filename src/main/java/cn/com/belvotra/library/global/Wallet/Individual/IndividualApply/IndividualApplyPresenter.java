/*
 * Creates its own model and passes each account-opening outcome to the attached view. A success
 * arrives through next with the data and throwable unchanged. A failure arrives through error with
 * null data. onComplete does nothing.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualApply;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class IndividualApplyPresenter extends IndividualApplyContract.Presenter {

    public IndividualApplyPresenter() {
        // The model is set in the constructor, so individualApply can use mModel as soon as the
        // presenter exists.
        mModel = new IndividualApplyModel();
    }

    @Override
    void individualApply(Map<String, String> baseParams) {
        mModel.individualApply(baseParams, new RetrofitCallBack<BaseData<IndividualApplyBean>>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void next(BaseData<IndividualApplyBean> data, RetrofitThrowable throwable) {
                mView.get().onIndividualApply(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // The view must handle null data, because failures reach it here with only the
                // throwable.
                mView.get().onIndividualApply(null, throwable);
            }
        });
    }
}
