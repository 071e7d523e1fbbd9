/*
 * Connects the trade creation model to the attached view. The constructor creates the model, and
 * WalletTradeCreate forwards the parameter map with a callback whose next and error both end in
 * onWalletTradeCreate.
 */
package cn.com.belvotra.library.global.Wallet.Account.TradeCreate;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class WalletTradeCreatePresenter  extends WalletTradeCreateContract.Presenter{
    public WalletTradeCreatePresenter() {
        mModel = new WalletTradeCreateModel();
    }

    @Override
    void WalletTradeCreate(Map<String, String> params) {
        mModel.WalletTradeCreate(params, new RetrofitCallBack<BaseData<WalletTradeCreateBean>>(this) {

            @Override
            public void next(BaseData<WalletTradeCreateBean> data, RetrofitThrowable throwable) {
                mView.get().onWalletTradeCreate(data, throwable);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view gets a null result with the throwable, so it must check the
                // throwable to tell failure from success.
                mView.get().onWalletTradeCreate(null, throwable);
            }
        });
    }

}
