/*
 * Fronts the current-order-status request for a caller-supplied listener: it builds and attaches
 * its own presenter, fires the listener's pre hook, then relays the presenter's result or error
 * back to the listener unchanged.
 */
package cn.com.belvotra.library.global.order.curOrderStatus;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 描述：当前用户 的 订单的状态信息
 */
public class CurOrderStatusWrapper extends BaseWrapper implements CurOrderStatusWrapperContract.View {


    private final CurOrderStatusWrapperPresenter presenter;
    /**
     * Public and non-final, so it can be replaced after construction; the listener held here at
     * callback time is the one that gets the pre hook and the result.
     */
    public CurOrderStatusWrapperListener listener;

    public interface CurOrderStatusWrapperListener extends BaseListener {

        void getCurOrderStatusPre();

        void onCurOrderStatus(BaseData<CurOrderStatusBean> result, RetrofitThrowable throwable);
    }

    public CurOrderStatusWrapper(CurOrderStatusWrapperListener listener) {

        this.listener = listener;

        presenter = new CurOrderStatusWrapperPresenter();
        presenter.attach(this);
    }

    /**
     * The pre hook runs before the request starts, so it always comes ahead of any result; a null
     * listener throws here before anything is sent.
     */
    public void getCurOrderStatus(Map<String, RequestBody> param) {
        listener.getCurOrderStatusPre();
        presenter.getCurOrderStatus(param);
    }

    @Override
    public void onCurOrderStatus(BaseData<CurOrderStatusBean> baseData, RetrofitThrowable throwable) {
        listener.onCurOrderStatus(baseData, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }
}
