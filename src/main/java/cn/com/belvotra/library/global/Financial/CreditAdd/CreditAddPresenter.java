/*
 * Forwards the credit-add map to CreditAddModel and sends every outcome to the view's onCreditAdd.
 * Errors arrive with null data, and completion is ignored.
 */
package cn.com.belvotra.library.global.Financial.CreditAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CreditAddPresenter extends CreditAddContract.Presenter {

    public CreditAddPresenter() {
        // The model is set up here, so it exists before creditAdd can be called.
        mModel = new CreditAddModel();
    }

    @Override
    void creditAdd(Map<String, String> map) {
        mModel.creditAdd(map, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                // The throwable from next is passed along as well, so the view sees both arguments
                // exactly as the callback gave them.
                mView.get().onCreditAdd(baseData, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // A null response marks failure for the listener.
                mView.get().onCreditAdd(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
