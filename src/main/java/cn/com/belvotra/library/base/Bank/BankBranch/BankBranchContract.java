/*
 * Ties together the view, model and presenter for the branch list. The presenter takes a query
 * map, the model runs the request and reports through a RetrofitCallBack, and the view receives
 * data together with a RetrofitThrowable carrying the request state.
 */
package cn.com.belvotra.library.base.Bank.BankBranch;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface BankBranchContract {

    interface View extends BaseView {

        /**
         * On error the data is null, so implementations must decide from throwable.requestState
         * before touching the data.
         */
        void onBankBranchList(BaseData<BankBranchBean> data, RetrofitThrowable throwable);

    }

    interface Model extends BaseModel {


        void bankBranchList(Map<String, String> map, RetrofitCallBack<BaseData<BankBranchBean>> callBack);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void bankBranchList(Map<String, String> map);

    }

}
