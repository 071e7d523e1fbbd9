package cn.com.belvotra.map.p2_logistics;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.p2_logistics.bean.RouteBean;

import java.util.Map;

import okhttp3.RequestBody;

public interface LogisticsContract {

    /**
     * 视图
     */
    interface View extends BaseView {
        /**
         * Receives null data when the request failed. The throwable is always passed, and its
         * request state tells success from failure.
         */
        void onRouteLine(BaseData<RouteBean> baseData, RetrofitThrowable throwable);
    }

    /**
     * 数据处理
     */
    interface Model extends BaseModel {
        /**
         * Map values are request-body parts keyed by field name. The result reaches the caller
         * only through callBack.
         */
        void queryRouteLine(Map<String, RequestBody> map, RetrofitCallBack<BaseData<RouteBean>> callBack);
    }

    /**
     * 代理
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void queryRouteLine(Map<String, RequestBody> map);
    }
}
