/*
 * Relays the route line model result to the attached view, mapping both outcomes onto onRouteLine.
 */
package cn.com.belvotra.library.global.Logistics.QueryRouteLine;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

/**
 * @className: QueryRouteLinePresenter
 * @desc: 查询路线-presenter
 */

public class QueryRouteLinePresenter extends QueryRouteLineContract.Presenter {

    /*model 初始化*/
    public QueryRouteLinePresenter() {
        mModel = new QueryRouteLineModel();
    }

    @Override
    void queryRouteLine(Map<String, String> params) {
        mModel.queryRouteLine(params, new RetrofitCallBack<BaseData<QueryRouteLineBean>>(this) {
            @Override
            public void next(BaseData<QueryRouteLineBean> data, RetrofitThrowable throwable) {
                mView.get().onRouteLine(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Errors reach the view as onRouteLine with null data, so the view handles success
                // and failure in one place and must null-check data.
                mView.get().onRouteLine(null, throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
