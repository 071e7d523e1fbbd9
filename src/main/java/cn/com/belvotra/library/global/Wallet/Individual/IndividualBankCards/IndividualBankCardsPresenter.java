/*
 * Creates its own model and passes each linked-card result to the attached view. A success comes
 * through next with the data and throwable unchanged. A failure comes through error with null
 * data. onComplete does nothing.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualBankCards;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class IndividualBankCardsPresenter extends IndividualBankCardsContract.Presenter {

    public IndividualBankCardsPresenter() {
        // The model is set in the constructor, so accountBankCards can use mModel as soon as the
        // presenter is built.
        mModel = new IndividualBankCardsModel();
    }

    @Override
    void accountBankCards(Map<String, String> baseParams) {
        mModel.accountBankCards(baseParams, new RetrofitCallBack<BaseData<IndividualBankCardsBean>>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void next(BaseData<IndividualBankCardsBean> data, RetrofitThrowable throwable) {
                mView.get().onAccountBankCards(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // The view must handle null data, because failures arrive here with only the
                // throwable.
                mView.get().onAccountBankCards(null, throwable);
            }
        });
    }
}
