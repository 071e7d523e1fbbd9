/*
 * Wraps the car validation request behind a listener. The wrapper serves as the presenter's view.
 * It tells the listener before the request starts and passes the result through unchanged. The
 * constructor creates and attaches the presenter, so validateCar is usable as soon as the object
 * exists.
 */
package cn.com.belvotra.library.global.Financial.ValidateCar;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class ValidateCarWrapper extends BaseWrapper implements ValidateCarContract.View {
    private final ValidateCarPresenter presenter;
    /**
     * This field is only assigned in the constructor. A null listener would throw on the first
     * validateCar call.
     */
    private ValidateCarListener listener;

    public ValidateCarWrapper(ValidateCarListener listener) {
        this.listener = listener;
        presenter = new ValidateCarPresenter();
        presenter.attach(this);
    }

    public void validateCar(Map<String, String> map) {
        // The pre-callback runs before the presenter is called, so the start notice always comes
        // before the result.
        listener.validateCarPre();
        presenter.validateCar(map);
    }

    @Override
    public void onValidateCar(BaseData baseData, RetrofitThrowable error) {
        listener.onValidateCar(baseData, error);

    }

    @Override
    public BaseListener getBaseListener() {
        // Returns the same listener, so BaseWrapper can reach it as a BaseListener.
        return listener;
    }

    public interface ValidateCarListener extends BaseListener {
        void validateCarPre();
        void onValidateCar(BaseData baseData,
                           RetrofitThrowable error);
    }
}
