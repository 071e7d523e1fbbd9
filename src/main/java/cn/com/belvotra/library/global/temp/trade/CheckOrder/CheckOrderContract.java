/*
 * Declares the roles for the check-order request. It sends a map of OkHttp request bodies rather
 * than plain strings and expects a BaseData with no typed payload.
 */
package cn.com.belvotra.library.global.temp.trade.CheckOrder;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface CheckOrderContract {

    interface Model extends BaseModel {

        /**
         * Values are RequestBody parts, so callers must build each one, for example from text or a
         * file, before calling.
         */
        void checkOrder(Map<String, RequestBody> checkOrder, RetrofitCallBack<BaseData> callBack);


    }

    interface View extends BaseView {

         void onCheckOrder(BaseData baseData, RetrofitThrowable throwable);


    }

    abstract class Presenter extends BasePresenter<View, Model> {

        abstract  void checkOrder(Map<String, RequestBody> checkOrder);

    }
}
