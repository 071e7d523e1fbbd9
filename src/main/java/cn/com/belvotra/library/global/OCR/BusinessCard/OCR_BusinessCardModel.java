/*
 * Builds the upOCR_BusinessCard request from ApiService using the RequestBody map. It then hands
 * the Observable to RetrofitManager.load so the result reaches the callback.
 */
package cn.com.belvotra.library.global.OCR.BusinessCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class OCR_BusinessCardModel implements OCR_BusinessCardContract.Model {
    @Override
    public void upOCR_BusinessCard(Map<String, RequestBody> map, RetrofitCallBack<BaseData<OCR_BusinessCardBean>> callBack) {
        Observable<BaseData<OCR_BusinessCardBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).upOCR_BusinessCard(map);
        // The request results reach the callback only through this load call.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
