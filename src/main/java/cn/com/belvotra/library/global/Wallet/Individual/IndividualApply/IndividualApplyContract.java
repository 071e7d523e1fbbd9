/*
 * Defines the three roles of the individual account-opening request. The model sends the parameter
 * map and reports through a RetrofitCallBack, the presenter drives the model, and the view
 * receives the outcome.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualApply;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface IndividualApplyContract {

    /**
     * 接口
     */
    interface Model extends BaseModel {
        /**
         * 个人开户
         */
        void individualApply(Map<String, String> baseParams, RetrofitCallBack<BaseData<IndividualApplyBean>> callBack);
    }

    /**
     * 视图
     */
    interface View extends BaseView {
        /**
         * Gets the reply data and throwable as the callback's next gives them, or null data with
         * the throwable when the request fails.
         */
        void onIndividualApply(BaseData<IndividualApplyBean> data, RetrofitThrowable throwable);
    }

    /**
     * 业务
     */
    abstract class Presenter extends BasePresenter<IndividualApplyContract.View, IndividualApplyContract.Model> {
        /**
         * Package-private, so only classes in this package, such as the wrapper, can start the
         * request.
         */
        abstract void individualApply(Map<String, String> baseParams);
    }

}
