/*
 * Adapts the visa E presenter to a listener: the wrapper acts as the view, attaches itself in the
 * constructor, and relays each result to the listener it was given.
 */
package cn.com.belvotra.library.global.authentic.Visa.apply;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class Visa_EApplyWrapper extends BaseWrapper implements Visa_EApplyContract.View {

    private Visa_EApplyListener listener;
    private final Visa_EApplyPresenter presenter;

    public Visa_EApplyWrapper(Visa_EApplyListener listener) {
        super();
        this.listener = listener ;
        presenter = new Visa_EApplyPresenter();
        // Must run before any request, since the presenter delivers results through the attached
        // view.
        presenter.attach(this);

    }

    public void visa_EApply(Map<String, String> map,int tag) {
        // The pre callback fires before the request is issued, so the listener can prepare before
        // any result arrives.
        listener.Visa_EApplyPre() ;
        presenter.visa_EApply(map,tag) ;
    }

    @Override
    public void onVisa_EApply(BaseData data, RetrofitThrowable throwable) {
        listener.onVisa_EApply(data,throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface Visa_EApplyListener extends BaseListener {
        void Visa_EApplyPre() ;
        void onVisa_EApply(BaseData data, RetrofitThrowable throwable) ;
    }
}
