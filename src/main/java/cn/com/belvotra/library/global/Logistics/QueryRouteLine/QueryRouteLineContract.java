/*
 * Declares the presenter, model and view roles for looking up a route line from a parameter map,
 * with the result delivered as a QueryRouteLineBean.
 */
package cn.com.belvotra.library.global.Logistics.QueryRouteLine;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

/**
 * @className: QueryRouteLineContract
 * @desc: 查询路线
 */
public interface QueryRouteLineContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void queryRouteLine(Map<String, String> params);
    }

    interface Model extends BaseModel {
        void queryRouteLine(Map<String, String> params, RetrofitCallBack<BaseData<QueryRouteLineBean>> back);
    }

    interface View extends BaseView {
        /**
         * Called with null data when the request failed, together with its throwable.
         */
        void onRouteLine(BaseData<QueryRouteLineBean> data, RetrofitThrowable throwable);

    }

}
