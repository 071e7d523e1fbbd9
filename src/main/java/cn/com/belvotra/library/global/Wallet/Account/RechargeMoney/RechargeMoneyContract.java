/*
 * Defines the roles of the recharge request: the Model sends a map of string parameters and
 * reports through a callback, the Presenter drives the Model, and the View receives the data or
 * the error.
 */
package cn.com.belvotra.library.global.Wallet.Account.RechargeMoney;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface RechargeMoneyContract {

    interface View extends BaseView {
        void onRechargeMoney(BaseData<RechargeMoneyBean> data,RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View,Model>{

        /**
         * Package-private; the map reaches the model unchanged.
         */
        abstract void rechargeMoney(Map<String,String> map);
    }

    interface  Model extends BaseModel{
        void rechargeMoney(Map<String,String> map,RetrofitCallBack<BaseData<RechargeMoneyBean>> back);
    }
}
