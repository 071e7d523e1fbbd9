/*
 * Defines the roles in the car validation request. Its result is a raw BaseData with no typed
 * payload. The model sends a string map through a callback. The presenter is bound to this view
 * and model. The view gets either the response or an error.
 */
package cn.com.belvotra.library.global.Financial.ValidateCar;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface ValidateCarContract {
    interface View extends BaseView {
        /**
         * In the presenter shown, baseData is null when the error path fires.
         */
        void onValidateCar(BaseData baseData,
                           RetrofitThrowable error);
    }

    interface Model extends BaseModel {
        void validateCar(Map<String, String> map, RetrofitCallBack<BaseData> callBack);
    }

    abstract class Presenter extends BasePresenter<ValidateCarContract.View, ValidateCarContract.Model> {
        /**
         * This method is package-private, so only classes in this package, such as the wrapper,
         * can start validation.
         */
        abstract void validateCar(Map<String, String> map);
    }

}
