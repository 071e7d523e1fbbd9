/*
 * Declares the roles for the trade creation request. The model issues it and reports through a
 * RetrofitCallBack. The presenter takes only the parameter map and owns the model. The view
 * receives the result and any error in a single method.
 */
package cn.com.belvotra.library.global.Wallet.Account.TradeCreate;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface WalletTradeCreateContract {
    interface Model extends BaseModel {
        void WalletTradeCreate(Map<String, String> params, RetrofitCallBack<BaseData<WalletTradeCreateBean>> callBack);
    }

    interface View extends BaseView {
        void onWalletTradeCreate(BaseData<WalletTradeCreateBean> result, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<WalletTradeCreateContract.View, WalletTradeCreateContract.Model> {
          abstract void WalletTradeCreate(Map<String, String> params);
    }
}
