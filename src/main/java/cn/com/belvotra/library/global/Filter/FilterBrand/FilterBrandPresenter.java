/*
 * Presenter for the brand filter request. It creates its own FilterBrandModel, starts the fetch,
 * and forwards each outcome to the attached view's onFilterBrand. The view must be attached before
 * getFilterBrand, because the callbacks read mView.
 */
package cn.com.belvotra.library.global.Filter.FilterBrand;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class FilterBrandPresenter extends FilterBrandContract.Presenter {

    public FilterBrandPresenter() {
        mModel = new FilterBrandModel();
    }

    @Override
    void getFilterBrand() {
        mModel.getFilterBrand(new RetrofitCallBack<BaseData<FilterBrandBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view is sent null data with the throwable, so it must null-check
                // data.
                mView.get().onFilterBrand(null, throwable);
            }

            @Override
            public void next(BaseData<FilterBrandBean> data, RetrofitThrowable throwable) {
                mView.get().onFilterBrand(data, throwable);
            }

            // Completion carries no payload, so nothing is forwarded to the view.
            @Override
            public void onComplete() {
            }
        });
    }
}
