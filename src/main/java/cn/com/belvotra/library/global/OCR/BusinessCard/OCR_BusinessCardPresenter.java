/*
 * Sends the upload through OCR_BusinessCardModel, which it creates in its constructor. It reports
 * the result to the attached view's onOCR_BusinessCard.
 */
package cn.com.belvotra.library.global.OCR.BusinessCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class OCR_BusinessCardPresenter extends OCR_BusinessCardContract.Presenter {

    public OCR_BusinessCardPresenter() {
        super();
        mModel = new OCR_BusinessCardModel();
    }

    @Override
    void upOCR_BusinessCard(Map<String, RequestBody> map) {

        mModel.upOCR_BusinessCard(map, new RetrofitCallBack<BaseData<OCR_BusinessCardBean>>(this) {
            @Override
            public void next(BaseData<OCR_BusinessCardBean> baseData, RetrofitThrowable retrofitThrowable) {
                // Passes the response and the throwable to the view as they are.
                mView.get().onOCR_BusinessCard(baseData,retrofitThrowable);
            }

            @Override
            public void error(RetrofitThrowable retrofitThrowable) {
                // On failure the view gets null data together with the error, so it must check for
                // null before using the data.
                mView.get().onOCR_BusinessCard(null,retrofitThrowable);

            }

            // Left empty, so completion triggers nothing.
            @Override
            public void onComplete() {

            }
        });
    }

    }
