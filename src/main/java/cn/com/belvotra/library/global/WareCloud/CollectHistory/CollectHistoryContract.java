/*
 * Declares the three roles for the collect history request. The Model issues the call with a
 * parameter map and a callback, the Presenter drives the Model, and the View receives the result.
 * The View callback takes both data and a throwable, so one method reports both success and
 * failure.
 */
package cn.com.belvotra.library.global.WareCloud.CollectHistory;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface CollectHistoryContract {
    interface View extends BaseView {
        //getCollectHistory 结果回调接口
        void onCollectHistory(BaseData<CollectHistoryBean> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        //getCollectHistory 请求接口
        void getCollectHistory(Map<String, String> map, RetrofitCallBack<BaseData<CollectHistoryBean>> retrofitCallBack);
    }

    /**
     * The abstract method has package access, so only classes in this package can implement or
     * call it.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //getCollectHistory 逻辑业务
        abstract void getCollectHistory(Map<String, String> map);
    }
}
