/*
 * Gives callers a listener-based entry point to the brand filter request. It owns a
 * FilterBrandPresenter, attaches itself as that presenter's view, and hands results straight to
 * the listener. Each getFilterBrand call first fires getFilterBrandPre, then starts the presenter,
 * and onFilterBrand later brings data or a throwable.
 */
package cn.com.belvotra.library.global.Filter.FilterBrand;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class FilterBrandWrapper extends BaseWrapper implements FilterBrandContract.View {

    public FilterBrandWrapper(FilterBrandListener listener) {
        this.listener = listener;
        this.presenter = new FilterBrandPresenter();
        presenter.attach(this);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    /**
     * Public and non-final, so callers can replace the listener; both the pre hook and result
     * delivery use whichever listener is set at that moment.
     */
    public FilterBrandListener listener;
    private final FilterBrandPresenter presenter;

    public interface FilterBrandListener extends BaseListener {
        void getFilterBrandPre();
        void onFilterBrand(BaseData<FilterBrandBean> data, RetrofitThrowable throwable);
    }

    public void getFilterBrand() {
        // The listener must be non-null; the pre hook runs before the request starts.
        listener.getFilterBrandPre();
        presenter.getFilterBrand();
    }

    @Override
    public void onFilterBrand(BaseData<FilterBrandBean> data, RetrofitThrowable throwable) {
        listener.onFilterBrand(data, throwable);
    }
}
