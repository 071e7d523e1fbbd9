/*
 * Connects the view to the model for the city list. The constructor creates the model, and
 * citysList forwards both success and error results to the view's single onCitysList method.
 */
package cn.com.belvotra.library.base.Bank.Citys;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class CitysPresenter extends CitysContract.Presenter {
    public CitysPresenter() {
        // The model is created here so that mModel is ready before citysList is first called.
        mModel = new CitysModel();
    }

    @Override
    void citysList() {
        ((CitysContract.Model) (mModel)).citysList(new RetrofitCallBack<BaseData<CitysBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // On error no data is passed; the view reads data only when the state is success.
                mView.get().onCitysList(null, throwable);
            }

            @Override
            public void next(BaseData<CitysBean> data, RetrofitThrowable throwable) {
                // Success and other non-error outcomes arrive here with their state in throwable,
                // and the view decides what to show from that state.
                mView.get().onCitysList(data, throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
