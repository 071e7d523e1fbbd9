/*
 * Defines the three roles of the bank quota request: the Model fetches and reports through a
 * callback, the Presenter drives the Model, and the View receives the data together with any
 * error.
 */
package cn.com.belvotra.library.global.Wallet.Account.BankQuota;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public interface BankQuotaContract {

  interface View extends BaseView {
    void onBankQuota(BaseData<BankQuotaBean> data, RetrofitThrowable throwable);
  }

  abstract class Presenter extends BasePresenter<View, Model> {
    /**
     * Package-private, so only classes in this package can start the request.
     */
    abstract void bankQuota();
  }

  interface Model extends BaseModel {
    void bankQuota(RetrofitCallBack<BaseData<BankQuotaBean>> back);
  }
}
