/*
 * Defines the roles for the request that creates a balance payment. The Presenter takes a string
 * map, and the Model sends it and reports through a RetrofitCallBack typed to
 * BaseData<FinBalancePayCreateBean>. The View receives that result with a RetrofitThrowable, and
 * the data is null on failure.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinBalancePayCreate;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface FinBalancePayCreateContract {

    interface View extends BaseView {

        void onFinBalancePayCreate(BaseData<FinBalancePayCreateBean> baseData, RetrofitThrowable throwable);

    }

    interface Model extends BaseModel {

        void finBalancePayCreate(Map<String, String> map, RetrofitCallBack<BaseData<FinBalancePayCreateBean>> retrofitCallBack);

    }

    abstract class Presenter extends BasePresenter<FinBalancePayCreateContract.View, FinBalancePayCreateContract.Model> {

        abstract void finBalancePayCreate(Map<String, String> map);

    }

}
