/*
 * Bridges a BrandListener to BrandPresenter. The constructor creates the presenter and attaches
 * itself as the view, so getBrand works at once. Each getBrand call first notifies the listener
 * through onBrandPre, then starts the request, and onBrand passes the result to the same listener
 * unchanged.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.brand;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;

public class BrandWrapper extends BaseWrapper implements BrandContract.View {
    private BrandListener listener;
    private BrandPresenter presenter;

    public BrandWrapper(BrandListener listener) {
        this.listener = listener;
        presenter  = new BrandPresenter();
        // Sets the presenter's view, which its callbacks need.
        presenter.attach(this);
    }

    public void getBrand() {
        // Called before the request starts, so the listener can show progress first.
        listener.onBrandPre();
        presenter.getBrand();
    }

    @Override
    public BaseListener getBaseListener() {
        // Returns the listener for BaseWrapper.
        return listener;
    }


    @Override
    public void onBrand(BaseData<List<BrandBean.Brand>> data, RetrofitThrowable throwable) {
        listener.onBrand(data, throwable);
    }



    public interface BrandListener extends BaseListener {
        void onBrandPre();

        void onBrand(BaseData<List<BrandBean.Brand>> data, RetrofitThrowable throwable);
    }


}
