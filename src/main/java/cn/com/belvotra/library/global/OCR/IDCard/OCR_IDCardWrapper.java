/*
 * Gives a caller one object for the ID card upload: it builds its own presenter, attaches itself
 * as that presenter's View, and relays the result to the OCRListener it was given.
 */
package cn.com.belvotra.library.global.OCR.IDCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class OCR_IDCardWrapper extends BaseWrapper implements OCR_IDCardContract.View {

    private final OCR_IDCardPresenter presenter;
    private final OCRListener listener;

    public OCR_IDCardWrapper(OCRListener listener) {
        this.listener = listener;
        presenter = new OCR_IDCardPresenter();
        // Attaching in the constructor lets the presenter reach this view before any upload
        // starts.
        presenter.attach(this);
    }

    public void upOCR_IDCard(Map<String, RequestBody> params) {
        // The pre hook runs before the request is handed on, so the listener can react first.
        listener.upOCR_IDCardPre();
        presenter.upOCR_IDCard(params);
    }

    @Override
    public BaseListener getBaseListener() {
        // Returns the listener passed to the constructor, typed as BaseListener.
        return listener;
    }

    @Override
    public void onOCR_IDCard(BaseData<OCR_IDCardBean> ocr_ivCardBeanBaseData, RetrofitThrowable throwable) {
        // Forwarded unchanged; data is null when the presenter's error branch fired.
        listener.onOCR_IDCard(ocr_ivCardBeanBaseData, throwable);
    }

    public interface OCRListener extends BaseListener {

        void upOCR_IDCardPre();

        void onOCR_IDCard(BaseData<OCR_IDCardBean> ocr_ivCardBeanBaseData, RetrofitThrowable throwable);

    }
}
