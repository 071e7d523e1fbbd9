/*
 * Declares the credit-status MVP trio. Unlike the other contracts, its request map carries OkHttp
 * RequestBody values rather than strings, so each parameter is sent as a prepared body part. The
 * typed CreditStatusBean result flows back to the View.
 */
package cn.com.belvotra.library.global.Financial.CreditStatus;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public interface CreditStatusContract {
    interface Model extends BaseModel {
        /**
         * Callers must wrap each parameter value in a RequestBody before calling this.
         */
        void selectCreditStatus(Map<String, RequestBody> map, RetrofitCallBack<BaseData<CreditStatusBean>> callBack);
    }

    interface View extends BaseView {
        void onSelectCreditStatus(BaseData<CreditStatusBean> data, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void selectCreditStatus(Map<String, RequestBody> map);
    }
}
