/*
 * Wraps the pay-status query for a caller. It attaches its own presenter, signals the listener
 * before each request and passes the multipart map to the presenter. It then relays the reply
 * unchanged to the same listener.
 */
package cn.com.belvotra.library.global.pay.checkPay;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class CheckPayStatus extends BaseWrapper implements CheckPayStatusContract.View {

    private final CheckPayStatusPresenter presenter = new CheckPayStatusPresenter();
    private CheckPayStatusListener listener;

    public CheckPayStatus(CheckPayStatusListener listener) {
        presenter.attach(this);
        this.listener = listener;
    }

    /**
     * Calls onCheckPayStatusPre before the network call starts, so the caller can show progress
     * first; the listener given to the constructor must not be null.
     */
    public void getPayStatus(Map<String, RequestBody> map) {
        listener.onCheckPayStatusPre();
        presenter.getPayStatus(map);
    }

    @Override
    public void onCheckPayStatus(BaseData<CheckPayStatusBean> data, RetrofitThrowable throwable) {
        listener.onCheckPayStatus(data, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface CheckPayStatusListener extends BaseListener {
        void onCheckPayStatusPre();

        void onCheckPayStatus(BaseData<CheckPayStatusBean> data, RetrofitThrowable throwable);
    }
}
