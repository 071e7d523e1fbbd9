/*
 * Gives callers one object for the finEditPush request. The constructor creates a
 * FinEditPushPresenter and attaches this wrapper as its view; finEditPush tells the listener
 * before the request starts, and the presenter's result goes back through onFinEditPush to the
 * same listener.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.Push;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinEditPushWrapper extends BaseWrapper implements FinEditPushContract.View {


    private final FinEditPushPresenter presenter;
    private FinEditPushListener listener;


    public interface FinEditPushListener extends BaseListener {

        void finEditPushPre();

        void onFinEditPush(BaseData data, RetrofitThrowable throwable);

    }

    public FinEditPushWrapper(FinEditPushListener listener) {

        this.listener = listener;
        presenter = new FinEditPushPresenter();
        // Done in the constructor, so the presenter has its view before any request can be made.
        presenter.attach(this);

    }


    public void finEditPush(Map<String, String> params) {

        // The pre hook runs before the request is handed to the presenter, so it comes ahead of
        // any result or error.
        listener.finEditPushPre();
        presenter.finEditPush(params);

    }

    @Override
    public void onFinEditPush(BaseData data, RetrofitThrowable throwable) {
        listener.onFinEditPush(data, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        // Returns the listener given to the constructor, typed as BaseListener for the base class.
        return listener;
    }
}
