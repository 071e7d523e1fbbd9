/*
 * Defines the MVP roles for the bank list. The presenter asks the model to load, the model reports
 * through a RetrofitCallBack, and the view receives the data with a RetrofitThrowable whose
 * requestState separates success from failure.
 */
package cn.com.belvotra.library.base.Bank.Banks;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public interface BanksContract {
    interface View extends BaseView {

        /**
         * data is null on the error path, so implementations should read it only on success.
         */
        void onBanksList(BaseData<BanksBean> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        void banksList(RetrofitCallBack<BaseData<BanksBean>> back);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void banksList();
    }
}
