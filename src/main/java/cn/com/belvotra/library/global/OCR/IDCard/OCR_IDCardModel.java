/*
 * Sends the ID card parts through the shared RetrofitManager's ApiService and hands the resulting
 * Observable to the manager's load together with the supplied callback.
 */
package cn.com.belvotra.library.global.OCR.IDCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class OCR_IDCardModel implements OCR_IDCardContract.Model {

    @Override
    public void upOCR_IDCard(Map<String, RequestBody> params, RetrofitCallBack<BaseData<OCR_IDCardBean>> callBack) {
        // ApiService is fetched from the singleton on each call rather than held in a field.
        ApiService apiService = RetrofitManager.getInstance().getApiService(ApiService.class);
        Observable<BaseData<OCR_IDCardBean>> observable = apiService.upOCR_IDCard(params);

        RetrofitManager.getInstance().load(observable, callBack);
    }


}
