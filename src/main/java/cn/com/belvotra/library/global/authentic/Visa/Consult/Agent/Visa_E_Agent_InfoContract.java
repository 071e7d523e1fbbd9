/*
 * Declares the Presenter, Model and View roles for fetching agent information. The Presenter takes
 * request parameters, the Model runs the request and reports through a RetrofitCallBack, and the
 * View receives the parsed response or the failure.
 */
package cn.com.belvotra.library.global.authentic.Visa.Consult.Agent;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

/**
 * 声明咨询-代理人信息 的Presenter、Model和View三者之间的接口
 */
public interface Visa_E_Agent_InfoContract {

    /**
     * Presenter基类
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getVisa_E_AgentInfo(Map<String, String> params);
    }

    /**
     * Model*****业务层  完全和View（主页）隔离 *****是接口
     */
    interface Model extends BaseModel {
        /**
         * Results come back through the callback, not a return value, so they arrive later.
         */
        void getVisa_E_AgentInfo(Map<String, String> params,
                                                 RetrofitCallBack<BaseData<Visa_E_Agent_InfoBean>> retrofitCallBack);
    }

    /**
     * View*****就是对应Activity******之间的接口
     */
    interface View extends BaseView {
        /**
         * Data and throwable arrive together; the presenter passes null data with the throwable
         * when the request fails.
         */
        void onVisa_E_AgentInfo(BaseData<Visa_E_Agent_InfoBean> data,
                                             RetrofitThrowable throwable);
    }
}
