/*
 * Builds its own FinBalancePayModel and turns the model's callback into a single view call,
 * onFinBalancePay, for both outcomes.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinBalancePay;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinBalancePayPresenter extends FinBalancePayContract.Presenter {

    public FinBalancePayPresenter() {
        this.mModel = new FinBalancePayModel();
    }

    @Override
    void finBalancePay(Map<String, String> map) {
        mModel.finBalancePay(map, new RetrofitCallBack<BaseData<FinBalancePayBean>>(this) {

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onFinBalancePay(null, throwable);
            }

            @Override
            public void next(BaseData<FinBalancePayBean> baseData, RetrofitThrowable throwable) {
                mView.get().onFinBalancePay(baseData, throwable);
            }

            // Completion does nothing, because only error and next reach the view.
            @Override
            public void onComplete() {

            }
        });
    }

}
