/*
 * Lets a screen load the order list through a listener. The wrapper owns a presenter and registers
 * itself as that presenter's view. It notifies the listener before each request and forwards the
 * result back to it.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;
import java.util.Map;

/**
 * @className: LgtOrderListWrapper
 * @desc: 运输单列表-wrapper
 */

public class LgtOrderListWrapper extends BaseWrapper implements LgtOrderListContract.View {
    /*接口*/
    private LgtOrderListListener listener;

    /*控制器*/
    private final LgtOrderListPresenter presenter;

    public LgtOrderListWrapper(LgtOrderListListener listener) {
        this.listener = listener;
        this.presenter = new LgtOrderListPresenter();
        // Registers this wrapper as the presenter's view, so that results come back to onOrderList
        // below.
        presenter.attach(this);
    }



    public void orderList(Map<String, String> params, int refreshType, int orderStatus) {
        // orderListPre runs before the request is issued, so the listener always hears of a
        // request before its result.
        listener.orderListPre();
        presenter.orderList(params, refreshType, orderStatus);
    }

    @Override
    public void onOrderList(BaseData<List<LgtOrderListBean>> data, RetrofitThrowable throwable, int refreshType, int orderStatus) {
        listener.onOrderList(data, throwable, refreshType, orderStatus);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface LgtOrderListListener extends BaseListener {

        void orderListPre();

        void onOrderList(BaseData<List<LgtOrderListBean>> data, RetrofitThrowable throwable, int refreshType, int orderStatus);
    }

}
