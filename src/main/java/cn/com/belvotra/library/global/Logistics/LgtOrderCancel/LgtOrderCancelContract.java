/*
 * Declares the three roles for cancelling a logistics order: the presenter takes a parameter map,
 * the model sends it together with a callback, and the view receives either the resulting data or
 * an error.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderCancel;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface LgtOrderCancelContract {

    interface View extends BaseView {

        void onLgtOrderCancel(BaseData basedata, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Package-private, so callers outside this package reach it through the wrapper's public
         * method.
         */
        abstract void lgtOrderCancel(Map<String, String> map);
    }

    interface Model extends BaseModel {

        void lgtOrderCancel(Map<String, String> map, final RetrofitCallBack<BaseData> back);
    }
}
