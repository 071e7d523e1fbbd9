/*
 * Declares the view, presenter and model roles for the market list and the main-brand lookup. The
 * view triggers a Presenter method, the presenter calls the Model with a RetrofitCallBack, and the
 * callback reports to the View. For market requests an int type travels through the presenter and
 * back, so the view can tell a refresh result from a load-more result.
 */
package cn.com.belvotra.map.p5_market;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.bean.MainBrandBean;
import cn.com.belvotra.map.bean.MarketBean;

import java.util.List;
import java.util.Map;

public interface MarketContract {

    //v层
    interface View extends BaseView {
        /**
         * type echoes the value given to Presenter.getMarket. data is null when the request
         * errors.
         */
        void onMarket(BaseData<List<MarketBean>> data, RetrofitThrowable throwable, int type);
        void onMainBrand(BaseData<List<MainBrandBean>> data, RetrofitThrowable throwable);
    }

    //p层
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getMarket(Map<String, String> map, int type);
        public abstract void getMainBrand(Map<String, String> map);
    }

    //m层
    interface Model extends BaseModel {
        void getMarket(Map<String, String> map, RetrofitCallBack<BaseData<List<MarketBean>>> net);
        void getMainBrand( Map<String, String> map,RetrofitCallBack<BaseData<List<MainBrandBean>>> net);
    }


}
