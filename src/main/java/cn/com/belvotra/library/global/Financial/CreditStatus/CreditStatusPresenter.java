/*
 * Relays credit-status queries from the wrapper to CreditStatusModel and relays results back to
 * the view. Success and error both call onSelectCreditStatus, with error passing null data, and
 * completion is ignored.
 */
package cn.com.belvotra.library.global.Financial.CreditStatus;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class CreditStatusPresenter extends CreditStatusContract.Presenter {
    public CreditStatusPresenter() {
        // The model is created at construction, so selectCreditStatus always has a model to call.
        mModel = new CreditStatusModel();
    }

    @Override
    void selectCreditStatus(Map<String, RequestBody> map) {
        mModel.selectCreditStatus(map, new RetrofitCallBack<BaseData<CreditStatusBean>>(this) {
            @Override
            public void next(BaseData<CreditStatusBean> creditBaseData, RetrofitThrowable throwable) {
                // The view gets the response and the throwable exactly as the callback supplied
                // them.
                mView.get().onSelectCreditStatus(creditBaseData, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Null data here tells the listener the query failed, and the throwable carries
                // the cause.
                mView.get().onSelectCreditStatus(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
