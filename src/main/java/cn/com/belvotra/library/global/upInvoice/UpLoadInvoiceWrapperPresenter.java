/*
 * Runs the invoice upload for its view. The constructor creates the model, and upLoadInvoice asks
 * the model to send the parts with a callback that forwards every outcome to the view's
 * onUpLoadInvoice.
 */
package cn.com.belvotra.library.global.upInvoice;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class UpLoadInvoiceWrapperPresenter extends UpLoadInvoiceWrapperContract.Presenter {


    public UpLoadInvoiceWrapperPresenter() {
        mModel = new UpLoadInvoiceWrapperModel();
    }

    @Override
    void upLoadInvoice(Map<String, RequestBody> params) {
        // The callback is built with this presenter, and each result is read through mView.get(),
        // so a view must be attached before uploading.
        mModel.upLoadInvoice(params, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData baseData, RetrofitThrowable baseException) {
                mView.get().onUpLoadInvoice(baseData, baseException);
            }


            @Override
            public void error(RetrofitThrowable baseException) {
                // A failed request has no data, so null is sent alongside the error.
                mView.get().onUpLoadInvoice(null, baseException);
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
