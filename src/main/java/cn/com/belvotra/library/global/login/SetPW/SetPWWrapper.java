/*
 * Wraps the set-password flow behind SetPWListener: the constructor builds and attaches a
 * presenter, setPW notifies the listener and then starts the request, and the View callback is
 * relayed to onSetPW.
 */
package cn.com.belvotra.library.global.login.SetPW;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SetPWWrapper extends BaseWrapper implements SetPWContract.View {

    private SetPWListener listener;
    private final SetPWPresenter presenter;

    public interface SetPWListener extends BaseListener {

        void onSetPWPre();

        void onSetPW(BaseData baseData, RetrofitThrowable throwable);

    }

    public SetPWWrapper(SetPWListener listener) {
        this.listener = listener;
        this.presenter = new SetPWPresenter();
        // Attaching here makes this wrapper the presenter's View before any setPW call.
        this.presenter.attach(this);
    }

    public void setPW(Map<String, String> params) {
        // onSetPWPre runs before the request is sent, so it precedes onSetPW.
        listener.onSetPWPre();
        presenter.setPw(params);
    }

    @Override
    public void onSetPw(BaseData baseData, RetrofitThrowable throwable) {
        listener.onSetPW(baseData, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

}
