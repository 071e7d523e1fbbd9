/*
 * Declares the history collection account query: the Presenter takes string params, the Model
 * loads them with a callback, and the View receives the reply or the throwable.
 */
package cn.com.belvotra.library.global.PublishCar.HistoryCollectionAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface HistoryCollectionAccountContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so it is reached through the wrapper in this package.
         */
        abstract  void getHistoryCollectionAccount(Map<String, String> params);
    }

    interface Model extends BaseModel {
        void getHistoryCollectionAccount(Map<String, String> params, RetrofitCallBack<BaseData<HistoryCollectionAccountBean>> callBack);
    }


    interface View extends BaseView {
        /**
         * Data is null when the presenter's error branch fires.
         */
        void onHistoryCollectionAccount(BaseData<HistoryCollectionAccountBean> baseData, RetrofitThrowable throwable);
    }

}
