/*
 * Declares the three roles of the finEditPush request: the Model sends a parameter map and reports
 * through a RetrofitCallBack, the Presenter starts the request, and the View gets the BaseData
 * result with any RetrofitThrowable.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.Push;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface FinEditPushContract {


    interface Model extends BaseModel {

        void finEditPush(Map<String, String> params, RetrofitCallBack<BaseData> callBack);

    }

    interface View extends BaseView {
        void onFinEditPush(BaseData data, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Package-private, so only classes in this package, such as FinEditPushWrapper, can start
         * the request.
         */
        abstract void finEditPush(Map<String, String> params);

    }

}
