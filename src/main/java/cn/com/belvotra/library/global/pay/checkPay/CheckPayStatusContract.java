/*
 * Declares the MVP roles for the pay-status check. The model runs the request and reports through
 * a callback, the view receives the reply or the error, and the presenter links the two using a
 * map of multipart request parts.
 */
package cn.com.belvotra.library.global.pay.checkPay;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 检测支付状态
 */
public interface CheckPayStatusContract {
    interface Model extends BaseModel {
        void getPayStatus(Map<String, RequestBody> map, RetrofitCallBack<BaseData<CheckPayStatusBean>> back);
    }

    interface View extends BaseView {
        void onCheckPayStatus(BaseData<CheckPayStatusBean> data, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getPayStatus(Map<String, RequestBody> map);
    }
}
