/*
 * Connects a caller's listener to the invoice upload pipeline. upLoadInvoice signals the listener
 * first, then hands the multipart parts to the presenter. The presenter calls back into
 * onUpLoadInvoice with the response or error. As the presenter's view, the wrapper passes that
 * result straight on to the listener.
 */
package cn.com.belvotra.library.global.upInvoice;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class UpLoadInvoiceWrapper extends BaseWrapper implements UpLoadInvoiceWrapperContract.View {

    private final UpLoadInvoiceWrapperPresenter presenter = new UpLoadInvoiceWrapperPresenter();
    private OnUpLoadInvoiceListener listener;


    /**
     * The presenter is attached before the listener is stored. The listener must be non-null,
     * since upLoadInvoice calls it without a check.
     */
    public UpLoadInvoiceWrapper(OnUpLoadInvoiceListener listener) {
        presenter.attach(this);
        this.listener = listener;
    }

    public void upLoadInvoice(Map<String, RequestBody> params) {
        listener.onUpLoadInvoicePre();
        presenter.upLoadInvoice(params);
    }

    @Override
    public void onUpLoadInvoice(BaseData baseData, RetrofitThrowable baseException) {
        listener.onUpLoadInvoice(baseData, baseException);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }



    public interface OnUpLoadInvoiceListener extends BaseListener{
        void onUpLoadInvoicePre();
        void onUpLoadInvoice(BaseData baseData, RetrofitThrowable baseException);
    }
}
