/*
 * Declares the three roles of the regulatory list screen. The View receives results, and the Model
 * fetches them with a parameter map and a callback. The Presenter, typed to both, turns a map into
 * a model call. Data goes from the View through the Presenter to the Model and comes back to
 * onRegulatory.
 */
package cn.com.belvotra.map.Regulatory.List;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.Regulatory.RegulatoryBean;

import java.util.List;
import java.util.Map;

public interface RegulatoryContract {

    interface View extends BaseView {
        void onRegulatory(BaseData<List<RegulatoryBean>> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        void getRegulatory(Map<String,String> map, RetrofitCallBack<BaseData<List<RegulatoryBean>>> retrofitCallBack);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void getRegulatory(Map<String,String> map);
    }
}
