/*
 * Runs the car validation request for its attached view. The constructor creates the model, and
 * each call passes the map with a callback. That callback sends success and failure to the view's
 * one result method.
 */
package cn.com.belvotra.library.global.Financial.ValidateCar;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class ValidateCarPresenter extends ValidateCarContract.Presenter {
    public ValidateCarPresenter() {
        // mModel is inherited from BasePresenter. It is set here so validateCar works right after
        // construction.
        mModel = new ValidateCarModel();
    }

    @Override
    void validateCar(Map<String, String> map) {
        mModel.validateCar(map,new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData baseData, RetrofitThrowable error) {
                // The view is fetched with get() when the response arrives, so it must still be
                // attached then.
                mView.get().onValidateCar(baseData, error);
            }

            @Override
            public void error(RetrofitThrowable error) {
                // On failure the view receives null data alongside the error.
                mView.get().onValidateCar(null, error);
            }

            // Nothing is needed here because next or error has already reported the result.
            @Override
            public void onComplete() {

            }
        });
    }
}
