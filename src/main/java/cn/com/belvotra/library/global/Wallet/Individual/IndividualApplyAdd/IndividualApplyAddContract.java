/*
 * Defines the three roles of the individual card-binding request. The model sends the parameter
 * map and reports through a RetrofitCallBack, the presenter drives the model, and the view
 * receives the outcome.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualApplyAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface IndividualApplyAddContract {

    /**
     * 接口
     */
    interface Model extends BaseModel {
        /**
         * 个人账户绑卡
         */
        void individualApplyAdd(Map<String, String> baseParams, RetrofitCallBack<BaseData<IndividualApplyAddBean>> callBack);
    }

    /**
     * 视图
     */
    interface View extends BaseView {
        /**
         * Gets the reply data and throwable as next gives them, or null data with the throwable
         * when the request fails.
         */
        void onIndividualApplyAdd(BaseData<IndividualApplyAddBean> data, RetrofitThrowable throwable);
    }

    /**
     * 业务
     */
    abstract class Presenter extends BasePresenter<IndividualApplyAddContract.View, IndividualApplyAddContract.Model> {
        /**
         * Package-private, so only classes in this package, such as IndividualApplyAddWrapper, can
         * start the request.
         */
        abstract void individualApplyAdd(Map<String, String> baseParams);
    }

}
