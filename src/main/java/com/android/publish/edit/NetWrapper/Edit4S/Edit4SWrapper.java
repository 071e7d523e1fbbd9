/*
 * Lets a caller run the edit4S request by implementing only Edit4SListener: the wrapper acts as
 * the presenter's view, signals edit4SPre before sending, and forwards the presenter's onEdit4S
 * result to the listener unchanged.
 */
package com.android.publish.edit.NetWrapper.Edit4S;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class Edit4SWrapper extends BaseWrapper implements Edit4SContract.View {

    private Edit4SListener listener;
    private final Edit4SPresenter edit4SPresenter;

    public Edit4SWrapper(Edit4SListener listener) {
        this.listener = listener;
        edit4SPresenter = new Edit4SPresenter();
        // Attaching this wrapper as the view is what lets the presenter's callback reach onEdit4S
        // below.
        edit4SPresenter.attach(this);
    }

    public void edit4S(Map<String, String> param) {
        // The pre-hook runs before the request is handed to the presenter, so the listener always
        // hears it ahead of onEdit4S.
        listener.edit4SPre();
        edit4SPresenter.getEdit4S(param);
    }

    @Override
    public BaseListener getBaseListener() {
        // BaseWrapper receives the same listener through this method as its BaseListener.
        return listener;
    }

    @Override
    public void onEdit4S(BaseData<Edit4SBean> result, RetrofitThrowable error) {
        listener.onEdit4S(result, error);
    }

    public interface Edit4SListener extends BaseListener {
        void edit4SPre();
        void onEdit4S(BaseData<Edit4SBean> result, RetrofitThrowable error);
    }
}
