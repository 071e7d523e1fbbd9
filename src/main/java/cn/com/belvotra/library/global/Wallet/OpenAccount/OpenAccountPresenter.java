/*
 * Presenter for open-account that creates its own Model and funnels success and error into the one
 * onOpenAccount call on the attached View. The error path passes null data, so the View can tell
 * the two outcomes apart.
 */
package cn.com.belvotra.library.global.Wallet.OpenAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class OpenAccountPresenter extends OpenAccountContract.Presenter {

    public OpenAccountPresenter() {
        // Only the Model is set here; the View must be attached before a request.
        mModel = new OpenAccountModel();
    }

    @Override
    void openAccount(Map<String, String> params) {
        mModel.openAccount(params, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData baseData, RetrofitThrowable ret) {
                mView.get().onOpenAccount(baseData, ret);
            }

            @Override
            public void error(RetrofitThrowable ret) {

                // Null data signals failure to the View.
                mView.get().onOpenAccount(null, ret);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
