/*
 * Links the change model to the attached view: the model is created once, and each callback
 * outcome turns into a single onBusinessChangeBankCard call on the view.
 */
package cn.com.belvotra.library.global.Wallet.Business.BusinessChangeBankCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class BusinessChangeBankCardPresenter extends BusinessChangeBankCardContract.Presenter {

    public BusinessChangeBankCardPresenter() {
        mModel = new BusinessChangeBankCardModel();
    }

    @Override
    void businessChangeBankCard(final Map<String, String> map) {
        mModel.businessChangeBankCard(map, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void onComplete() { }
            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view receives null data with the throwable, so listeners must
                // handle a missing reply.
                mView.get().onBusinessChangeBankCard(null,throwable);
            }

            @Override
            public void next(BaseData data, RetrofitThrowable throwable) {
                // On success the reply and any accompanying throwable pass through untouched.
                mView.get().onBusinessChangeBankCard(data,throwable);
            }
        });
    }
}
