/*
 * Links the finance credit main model to the attached view, owning a model it creates itself and
 * routing every outcome to the view's single result method.
 */
package cn.com.belvotra.library.global.Financial.FinCreditMain;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class FinCreditMainPresenter extends FinCreditMainContract.Presenter {


    public FinCreditMainPresenter() {
        // Set in the constructor so a query never sees a null model.
        mModel = new FinCreditMainModel();
    }

    @Override
    void finCreditMain(Map<String, RequestBody> map) {


        mModel.finCreditMain(map, new RetrofitCallBack<BaseData<FinCreditMainBean>>(this) {

            @Override
            public void next(BaseData<FinCreditMainBean> data, RetrofitThrowable throwable) {
                // Passes the response and throwable through unchanged.
                mView.get().onFinCreditMain(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Errors reach the view as null data plus the throwable.
                mView.get().onFinCreditMain(null, throwable);
            }


            // Completion is ignored; the view learns of results only through next and error.
            @Override
            public void onComplete() {

            }
        });

    }

}
