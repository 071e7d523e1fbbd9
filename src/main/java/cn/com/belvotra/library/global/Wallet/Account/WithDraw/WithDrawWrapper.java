/*
 * Offers a withdrawal to a listener-driven caller. The constructor builds a presenter and attaches
 * this wrapper as its view. withDraw calls the listener's pre hook, then hands the map to the
 * presenter. The result returns via onWithDraw and is passed straight to the listener.
 */
package cn.com.belvotra.library.global.Wallet.Account.WithDraw;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class WithDrawWrapper extends BaseWrapper implements WithDrawContract.View {
    private WithDrawListener listener;
    private final WithDrawPresenter presenter;

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public WithDrawWrapper(WithDrawListener listener) {
        this.listener=listener;
        this.presenter=new WithDrawPresenter();
        // The view is attached before withDraw can be called.
        presenter.attach(this);
    }

    @Override
    public void onWithDraw(BaseData<WithDrawBean> response, RetrofitThrowable throwable) {
        listener.onWithDraw(response,throwable);
    }

    public void withDraw(Map<String, String> map){
        // Runs before the request so the listener can prepare ahead of any result.
        listener.withDrawPre();
        presenter.withDraw(map);
    }

    public interface WithDrawListener extends BaseListener {
        void withDrawPre();
        void onWithDraw(BaseData<WithDrawBean> response, RetrofitThrowable throwable);
    }
}
