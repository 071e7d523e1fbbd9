/*
 * Connects the query model to the attached view: the model is built once in the constructor, and
 * each callback outcome becomes one onBusinessBankCard call on the view.
 */
package cn.com.belvotra.library.global.Wallet.Business.BusinessBankCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class BusinessBankCardPresenter extends BusinessBankCardContract.Presenter {

    public BusinessBankCardPresenter() {
        mModel = new BusinessBankCardModel();
    }

    @Override
    void businessBankCard(final Map<String, String> map) {
        mModel.businessBankCard(map, new RetrofitCallBack<BaseData<BusinessBankCardBean>>(this) {
            @Override
            public void onComplete() { }
            @Override
            public void error(RetrofitThrowable throwable) {
                // On failure the view gets null data together with the error, so it must check the
                // data before reading it.
                mView.get().onBusinessBankCard(null,throwable);
            }

            @Override
            public void next(BaseData<BusinessBankCardBean> data, RetrofitThrowable throwable) {
                // The success path forwards the data and whatever throwable the callback supplied,
                // unchanged.
                mView.get().onBusinessBankCard(data,throwable);
            }
        });
    }
}
