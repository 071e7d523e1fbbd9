/*
 * Performs the invoice upload request. It builds an Observable from the ApiService upLoadInvoice
 * call with the given parts, then gives it and the callback to the shared RetrofitManager, which
 * delivers the outcome to the callback.
 */
package cn.com.belvotra.library.global.upInvoice;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class UpLoadInvoiceWrapperModel implements UpLoadInvoiceWrapperContract.Model {

    @Override
    public void upLoadInvoice(Map<String,RequestBody> params ,  RetrofitCallBack<BaseData> callback) {
        Observable<BaseData> observable  = RetrofitManager.getInstance().getApiService(ApiService.class).upLoadInvoice(params);
        RetrofitManager.getInstance().load(observable, callback);
    }
}
