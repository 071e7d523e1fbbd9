/*
 * Wraps the update request behind a listener. The wrapper serves as the presenter's view. It tells
 * the listener before the request starts and passes the result through unchanged. The constructor
 * creates and attaches the presenter, so updateFinLgt is usable as soon as the object exists.
 */
package cn.com.belvotra.library.global.Financial.UpdateFinLgt;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class UpdateFinLgtWrapper extends BaseWrapper implements UpdateFinLgtContract.View {
    private final UpdateFinLgtPresenter presenter;
    /**
     * This field is only assigned in the constructor. A null listener would throw on the first
     * updateFinLgt call.
     */
    private UpdateFinLgtListener listener;

    public UpdateFinLgtWrapper(UpdateFinLgtListener listener) {
        this.listener = listener;
        presenter = new UpdateFinLgtPresenter();
        presenter.attach(this);
    }

    public void updateFinLgt(Map<String, String> map) {
        // The pre-callback runs before the presenter is called, so the start notice always comes
        // before the result.
        listener.updateFinLgtPre();
        presenter.updateFinLgt(map);
    }

    @Override
    public void onUpdateFinLgt(BaseData baseData, RetrofitThrowable error) {
        listener.onUpdateFinLgt(baseData, error);

    }

    @Override
    public BaseListener getBaseListener() {
        // Returns the same listener, so BaseWrapper can reach it as a BaseListener.
        return listener;
    }

    public interface UpdateFinLgtListener extends BaseListener {
        void updateFinLgtPre();
        void onUpdateFinLgt(BaseData baseData,
                           RetrofitThrowable error);
    }
}
