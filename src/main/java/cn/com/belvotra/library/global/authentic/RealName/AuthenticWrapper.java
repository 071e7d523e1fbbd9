/*
 * Wrapper for the real-name status query. It builds a token-only request body, passes it through
 * its presenter to the model, and relays the result to an optional listener. The presenter is
 * created with the field and attached in the constructor, before the listener is stored. Both
 * listener callbacks are skipped when the listener is null, so a null listener still lets the
 * request run without notice.
 */
package cn.com.belvotra.library.global.authentic.RealName;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.ToolUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class AuthenticWrapper extends BaseWrapper implements AuthenticWrapperContract.View {

    private AuthenticListener listener;
    private final AuthenticWrapperPresenter presenter = new AuthenticWrapperPresenter();

    public AuthenticWrapper(AuthenticListener listener) {
        presenter.attach(this);
        this.listener = listener;
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    @Override
    public void onAuthenticityStatus(BaseData<AuthenticityWrapperStatusBean> baseData, RetrofitThrowable error) {
        if (listener != null)
            listener.onGetAuthenticResult(baseData, error);
    }

    public void getAuthenticityStatus() {
        //请求信息
        if (listener != null)
            listener.onGetAuthenticPre();

        HashMap<String, String> map = new HashMap<>();
        // The only entry is the current token. ToolUtils.generateRequestBody converts this string
        // map into the Map of RequestBody values that the presenter expects.
        map.put("token", TokenUtils.getInstance().getToken());
        Map<String, RequestBody> body = ToolUtils.generateRequestBody(map);
        presenter.getAuthenticityStatus(body);
    }

    public interface AuthenticListener extends BaseListener {
        void onGetAuthenticPre();

        void onGetAuthenticResult(BaseData<AuthenticityWrapperStatusBean> baseData, RetrofitThrowable error);
    }
}
