/*
 * Runs the first-payment request for its attached view. The constructor creates the model, and
 * each call forwards the map to the model with a callback. That callback sends both success and
 * failure to the view's single result method, so the view sees one entry point whatever the
 * outcome.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinFirstPay;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinFirstPayPresenter extends FinFirstPayContract.Presenter {
    public FinFirstPayPresenter() {
        // mModel is inherited from BasePresenter. Setting it here lets finFirstPay be called as
        // soon as a view is attached.
        mModel = new FinFirstPayModel();
    }

    @Override
    void finFirstPay(Map<String, String> map) {
        mModel.finFirstPay(map,new RetrofitCallBack<BaseData<FinFirstPayBean>>(this) {
            @Override
            public void next(BaseData<FinFirstPayBean> finFirstPayBeanBaseData, RetrofitThrowable error) {
                // The view is read through get() at response time, so it must still be attached
                // when the result arrives.
                mView.get().onFinFirstPay(finFirstPayBeanBaseData, error);
            }

            @Override
            public void error(RetrofitThrowable error) {
                // On failure the data argument is null and only the error is set.
                mView.get().onFinFirstPay(null, error);
            }

            // Nothing is needed here because next or error has already reported the result.
            @Override
            public void onComplete() {

            }
        });
    }
}
