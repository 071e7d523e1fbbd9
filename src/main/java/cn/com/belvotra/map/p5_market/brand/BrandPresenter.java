/*
 * Connects the brand view to BrandModel: each presenter call issues the matching model request and
 * relays its outcome to the view, passing null data on error and the received data with its
 * throwable otherwise.
 */
package cn.com.belvotra.map.p5_market.brand;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;
import java.util.Map;

public class BrandPresenter extends BrandContract.Presenter {


    public BrandPresenter() {
        // The model is created in the constructor, so mModel is set before any request method can
        // run.
        mModel = new BrandModel();
    }


    @Override
    void getBrands() {
        mModel.getBrands(new RetrofitCallBack<BaseData<List<BrandBean.Brand>>>(this) {
            @Override
            public void error(RetrofitThrowable retrofitThrowable) {
                // Errors carry no payload, so the view gets null and must read the throwable's
                // state instead.
                mView.get().onBrands(null, retrofitThrowable);
            }

            @Override
            public void next(BaseData<List<BrandBean.Brand>> brandBeans, RetrofitThrowable retrofitThrowable) {
                mView.get().onBrands(brandBeans, retrofitThrowable);
            }

            // Nothing happens on completion; all view updates come from next or error.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    void onSaveMainBrand(Map<String, Object> params) {
        mModel.onSaveMainBrand(params, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable retrofitThrowable) {
                mView.get().onSave(null, retrofitThrowable);
            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable retrofitThrowable) {
                mView.get().onSave(baseData, retrofitThrowable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
