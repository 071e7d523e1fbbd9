/*
 * Builds its own FinBalancePayCreateModel and turns the model's callback into a single view call,
 * onFinBalancePayCreate, for both failure and success.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinBalancePayCreate;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinBalancePayCreatePresenter extends FinBalancePayCreateContract.Presenter {

    public FinBalancePayCreatePresenter() {
        this.mModel = new FinBalancePayCreateModel();
    }

    @Override
    void finBalancePayCreate(Map<String, String> map) {
        mModel.finBalancePayCreate(map, new RetrofitCallBack<BaseData<FinBalancePayCreateBean>>(this) {

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onFinBalancePayCreate(null, throwable);
            }

            @Override
            public void next(BaseData<FinBalancePayCreateBean> baseData, RetrofitThrowable throwable) {
                mView.get().onFinBalancePayCreate(baseData, throwable);
            }

            // Completion triggers nothing, because the view hears only from error or next.
            @Override
            public void onComplete() {

            }
        });
    }

}
