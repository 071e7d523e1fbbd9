/*
 * Gives callers a listener-based entry point to SAP login. The constructor creates a
 * SapLoginPresenter and attaches itself as its view; sapLogin tells the listener it is starting
 * and then asks the presenter for the request; the result comes back through onLogin and goes on
 * to the listener's onSapLogin.
 */
package cn.com.belvotra.library.global.login.sap;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;

import java.util.Map;

public class SapLoginWrapper extends BaseWrapper implements SapLoginContract.View  {

    private SapLoginListener listener;
    private final SapLoginPresenter presenter;

    public SapLoginWrapper(SapLoginListener listener) {
        this.listener = listener;

        presenter = new SapLoginPresenter();
        // Done in the constructor, so registration comes before any sapLogin call.
        presenter.attach(this);
    }

    public void sapLogin(Map<String, String> params){
        // The listener is told first, before the request is issued.
        listener.sapLoginPre();
        presenter.getLogin(params);
    }

    @Override
    public void onLogin(BaseData<AppInfo> data, RetrofitThrowable throwable) {
        // Forwards as is: data is null when the request failed.
        listener.onSapLogin(data,throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface SapLoginListener extends BaseListener {
        void sapLoginPre();
        void onSapLogin(BaseData<AppInfo> data, RetrofitThrowable throwable);
    }
}
