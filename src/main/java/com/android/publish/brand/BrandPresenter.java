/*
 * Connects the brand view to BrandModel: the constructor creates the model, and getBrands forwards
 * every result of the request to the view's onBrands.
 */
package com.android.publish.brand;

import java.util.List;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.publish.bean.BrandBean;

public class BrandPresenter extends BrandContract.Presenter {

    @Override
    void getBrands() {
        ((BrandContract.Model)mModel).getBrands(new RetrofitCallBack<BaseData<List<BrandBean.Brand>>>(BrandPresenter.this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void error(RetrofitThrowable throwable) {
                ((BrandContract.View)mView.get()).onBrands(null,throwable);
            }

            @Override
            public void next(BaseData<List<BrandBean.Brand>> brandBeanBaseData, RetrofitThrowable throwable) {
                ((BrandContract.View)mView.get()).onBrands(brandBeanBaseData,throwable);
            }
        });
    }

    /**
     * mModel is set here so getBrands can cast and use it as a BrandContract.Model.
     */
    public BrandPresenter() {
        mModel = new BrandModel();
    }

}
