/*
 * Declares the credit-add MVP trio. The Model posts a parameter map and reports back through a
 * RetrofitCallBack, the Presenter starts the post, and the View receives the outcome. The response
 * is a raw BaseData with no typed payload.
 */
package cn.com.belvotra.library.global.Financial.CreditAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface CreditAddContract {
    interface Model extends BaseModel {
        /**
         * The callback is typed on raw BaseData, because only the envelope matters for this
         * request.
         */
        void creditAdd(Map<String, String> map, RetrofitCallBack<BaseData> callBack);
    }

    interface View extends BaseView {
        void onCreditAdd(BaseData data, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void creditAdd(Map<String, String> map);
    }
}
