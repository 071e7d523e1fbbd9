/*
 * Builds its own model in the constructor, starts the buy-car request on it, and relays the
 * callback's results and errors to the attached view through onBuyCar.
 */
package cn.com.belvotra.library.global.temp.trade.BuyCar;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class BuyCarPresenter  extends BuyCarContract.Presenter {

    public BuyCarPresenter() {
        mModel = new BuyCarModel();
    }

    @Override
    void buyCar(Map<String, String> buyCar) {

        ((BuyCarContract.Model)mModel).buyCar(buyCar,new RetrofitCallBack<BaseData<BuyCarBean>>(this) {
            // Failures reach the view with null data, so views must check the throwable before
            // reading baseData.
            @Override
            public void error(RetrofitThrowable t) {
                ( (BuyCarContract.View) mView.get()).onBuyCar(null, t);
            }

            @Override
            public void next(BaseData<BuyCarBean> data, RetrofitThrowable t) {
                ( (BuyCarContract.View) mView.get()).onBuyCar(data, t);

            }

            // Nothing happens on completion; the view learns the outcome only from next or error.
            @Override
            public void onComplete() {
            }
        });
    }
}
