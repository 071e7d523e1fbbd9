/*
 * Defines the three roles of the publish flow. The View receives the result and the Model runs the
 * request with a callback. The Presenter, typed over both, takes parameters from the View and
 * calls the Model.
 */
package cn.com.belvotra.map.p6_dynamic.publish;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface DynamicPublishContract {
    interface Model extends BaseModel {
        void dynamicPublish(Map<String, String> params, RetrofitCallBack<BaseData> retrofitCallBack);
    }

    interface View extends BaseView {
        void onDynamicPublish(BaseData baseData, RetrofitThrowable err);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void dynamicPublish(Map<String, String> params);
    }
}
