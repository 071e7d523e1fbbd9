/*
 * Lets a screen query a route line through a listener. The wrapper creates its presenter,
 * registers itself as that presenter's view, and passes pre-request and result callbacks on to the
 * listener.
 */
package cn.com.belvotra.library.global.Logistics.QueryRouteLine;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

/**
 * @className: QueryRouteLineWrapper
 * @desc: 查询路线-wrapper
 */
public class QueryRouteLineWrapper extends BaseWrapper implements QueryRouteLineContract.View {
    /*接口*/
    private QueryRouteLineListener listener;

    /*控制器*/
    private final QueryRouteLinePresenter presenter;

    public QueryRouteLineWrapper(QueryRouteLineListener listener) {
        this.listener = listener;
        this.presenter = new QueryRouteLinePresenter();
        // Registers this wrapper as the view that receives onRouteLine.
        presenter.attach(this);
    }


    @Override
    public BaseListener getBaseListener() {
        return listener;
    }


    public void queryRouteLine(Map<String, String> params) {
        // queryRouteLinePre is called before the presenter starts the request, so it always comes
        // before the matching onRouteLine.
        listener.queryRouteLinePre();
        presenter.queryRouteLine(params);
    }

    @Override
    public void onRouteLine(BaseData<QueryRouteLineBean> data, RetrofitThrowable throwable) {
        listener.onRouteLine(data, throwable);
    }

    public interface QueryRouteLineListener extends BaseListener {
        void queryRouteLinePre();

        void onRouteLine(BaseData<QueryRouteLineBean> data, RetrofitThrowable throwable);
    }


}
