/*
 * Lets a caller use the business-card recognition through one listener, without dealing with the
 * presenter. The constructor creates the presenter and attaches this wrapper as its view.
 * upOCR_BusinessCard notifies the listener, then asks the presenter to upload. The presenter's
 * answer arrives in onOCR_BusinessCard and is passed straight to the listener.
 */
package cn.com.belvotra.library.global.OCR.BusinessCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class OCR_BusinessCardWrapper extends BaseWrapper implements  OCR_BusinessCardContract.View {

    private final OCRListener listener;
    private final OCR_BusinessCardPresenter presenter;

    public OCR_BusinessCardWrapper(OCRListener listener) {
        super();
        this.listener = listener;
        presenter = new OCR_BusinessCardPresenter();
        // Attaching here makes the wrapper the view that receives the presenter's result.
        presenter.attach(this);
    }

    public void upOCR_BusinessCard(Map<String,RequestBody> map) {
        // The listener is notified before the upload starts, so it can prepare before any result
        // arrives.
        listener.upOCR_BusinessCardPre();
        presenter.upOCR_BusinessCard(map);
    }

    @Override
    public BaseListener getBaseListener() {
        // Returns the same listener that receives the results, as the BaseWrapper requires.
        return listener;
    }

    @Override
    public void onOCR_BusinessCard(BaseData<OCR_BusinessCardBean> data, RetrofitThrowable throwable) {
        listener.onOCR_BusinessCard(data,throwable);
    }

    public interface OCRListener extends BaseListener{
        void upOCR_BusinessCardPre();
        void onOCR_BusinessCard(BaseData<OCR_BusinessCardBean> data, RetrofitThrowable throwable);
    }

}
