/*
 * Creates its own model and passes each card-binding outcome to the attached view. A success comes
 * through next with the data and throwable unchanged. A failure comes through error with null
 * data. onComplete does nothing.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualApplyAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class IndividualApplyAddPresenter extends IndividualApplyAddContract.Presenter {

    public IndividualApplyAddPresenter() {
        // The model is set in the constructor, so individualApplyAdd can use mModel as soon as the
        // presenter is built.
        mModel = new IndividualApplyAddModel();
    }

    @Override
    void individualApplyAdd(Map<String, String> baseParams) {
        mModel.individualApplyAdd(baseParams, new RetrofitCallBack<BaseData<IndividualApplyAddBean>>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void next(BaseData<IndividualApplyAddBean> data, RetrofitThrowable throwable) {
                mView.get().onIndividualApplyAdd(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // The view must cope with null data, because failures arrive here with only the
                // throwable.
                mView.get().onIndividualApplyAdd(null, throwable);
            }
        });
    }
}
