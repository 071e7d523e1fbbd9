/*
 * Creates its own model and turns each pay-status request into a model call. The model's callback
 * forwards both success and error replies to the attached view.
 */
package cn.com.belvotra.library.global.pay.checkPay;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class CheckPayStatusPresenter extends CheckPayStatusContract.Presenter {

    public CheckPayStatusPresenter() {
        mModel = new CheckPayStatusModel();
    }

    @Override
    void getPayStatus(Map<String, RequestBody> map) {
        mModel.getPayStatus(map, new RetrofitCallBack<BaseData<CheckPayStatusBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view gets a null body together with the throwable, so view code
                // must check data for null before reading it.
                mView.get().onCheckPayStatus(null, throwable);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void next(BaseData<CheckPayStatusBean> data, RetrofitThrowable throwable) {
                mView.get().onCheckPayStatus(data, throwable);
            }
        });
    }
}
