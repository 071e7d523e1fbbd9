/*
 * Defines the roles of the random factor request: the Model sends a map of string parameters and
 * reports through a callback, the Presenter drives the Model, and the View receives data or error.
 */
package cn.com.belvotra.library.global.Wallet.Account.RandomFactor;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface RandomFactorContract {
  interface View extends BaseView {
    void onRandomFactor(BaseData<RandomFactorBean> data, RetrofitThrowable throwable);
  }

  abstract class Presenter extends BasePresenter<View, Model> {
    /**
     * The map is handed to the model as given.
     */
    abstract void randomFactor(Map<String, String> map);
  }

  interface Model extends BaseModel {
    void randomFactor(Map<String, String> map, RetrofitCallBack<BaseData<RandomFactorBean>> back);
  }
}
