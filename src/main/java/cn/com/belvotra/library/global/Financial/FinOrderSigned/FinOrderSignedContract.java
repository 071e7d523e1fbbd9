/*
 * Defines the three roles for the signed-order request. The Presenter takes a map of multipart
 * RequestBody parts, and the Model sends it and reports back through a RetrofitCallBack. The View
 * receives the BaseData result and a RetrofitThrowable.
 */
package cn.com.belvotra.library.global.Financial.FinOrderSigned;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface FinOrderSignedContract {

    interface View extends BaseView {

        void onFinOrderSigned(BaseData data, RetrofitThrowable throwable);

    }

    interface Model extends BaseModel {

        void finOrderSigned(Map<String, RequestBody> map, RetrofitCallBack<BaseData> retrofitCallBack);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void finOrderSigned(Map<String, RequestBody> map);

    }

}
