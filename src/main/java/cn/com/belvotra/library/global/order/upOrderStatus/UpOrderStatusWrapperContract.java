/*
 * Declares the order status change flow; unlike the other order contracts, an int type travels
 * through Presenter and Model and back to the View with every result, and BaseData is used raw
 * with no payload type.
 */
package cn.com.belvotra.library.global.order.upOrderStatus;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface UpOrderStatusWrapperContract {


    interface View extends BaseView {
        void onUpdateOrderStatus(BaseData result, RetrofitThrowable throwable, int type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so callers go through the wrapper.
         */
        abstract void updateOrderStatus(Map<String, RequestBody> params, int type);


    }

    interface Model extends BaseModel {

        void updateOrderStatus(Map<String, RequestBody> params, RetrofitCallBack<BaseData> callBack, int type);

    }
}
