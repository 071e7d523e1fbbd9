/*
 * Connects MarketModel requests to the market view. Each callback forwards the response and its
 * RetrofitThrowable to the view obtained from mView.get(). Errors report null data, so the view
 * must judge the outcome by requestState rather than by data.
 */
package cn.com.belvotra.map.p5_market;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.bean.MainBrandBean;
import cn.com.belvotra.map.bean.MarketBean;

import java.util.List;
import java.util.Map;

public class MarketPresenter extends MarketContract.Presenter {
    public MarketPresenter() {
        // The model exists from construction, so getMarket and getMainBrand can run once a view is
        // attached.
        mModel = new MarketModel();
    }


    /**
     * 车源
     */
    @Override
    public void getMarket(Map<String, String> map,final int type) {
        mModel.getMarket(map, new RetrofitCallBack<BaseData<List<MarketBean>>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // Error delivers null data with the throwable and the same type, so the view can
                // still close the matching refresh or load-more indicator.
                mView.get().onMarket(null, throwable,type);
            }

            @Override
            public void next(BaseData<List<MarketBean>> listBaseData, RetrofitThrowable throwable) {
                // next also carries a throwable, and the view reads its requestState to decide
                // success.
                mView.get().onMarket(listBaseData, throwable,type);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void getMainBrand( Map<String, String> map) {
        mModel.getMainBrand(map, new RetrofitCallBack<BaseData<List<MainBrandBean>>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onMainBrand(null, throwable);
            }

            @Override
            public void next(BaseData<List<MainBrandBean>> listBaseData, RetrofitThrowable throwable) {
                mView.get().onMainBrand(listBaseData, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }








}
