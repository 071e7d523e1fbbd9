/*
 * Defines the roles for the balance-pay request. The Presenter takes a string map, and the Model
 * sends it and reports through a RetrofitCallBack typed to BaseData<FinBalancePayBean>. The View
 * receives that result with a RetrofitThrowable, and the data is null when the call fails.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinBalancePay;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface FinBalancePayContract {

    interface View extends BaseView {

        void onFinBalancePay(BaseData<FinBalancePayBean> baseData, RetrofitThrowable throwable);

    }

    interface Model extends BaseModel {

        void finBalancePay(Map<String, String> map, RetrofitCallBack<BaseData<FinBalancePayBean>> retrofitCallBack);

    }

    abstract class Presenter extends BasePresenter<FinBalancePayContract.View, FinBalancePayContract.Model> {

        abstract void finBalancePay(Map<String, String> map);

    }

}
