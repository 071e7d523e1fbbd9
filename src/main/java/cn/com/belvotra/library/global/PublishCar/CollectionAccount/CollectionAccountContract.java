/*
 * Declares the collection account query in two forms, with and without a where tag; the Presenter
 * fetches through the Model's callback and reports through the matching View overload.
 */
package cn.com.belvotra.library.global.PublishCar.CollectionAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface CollectionAccountContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract  void getCollectionAccount(Map<String, String> params);

        /**
         * The where string is not sent; it is handed back unchanged with the result so the caller
         * can tell requests apart.
         */
        abstract  void getCollectionAccount(Map<String, String> params, String where);

    }

    interface Model extends BaseModel {
        void getCollectionAccount(Map<String, String> params, RetrofitCallBack<BaseData<CollectionAccountBean>> callBack);
    }


    interface View extends BaseView {
        void onCollectionAccount(BaseData<CollectionAccountBean> baseData, RetrofitThrowable throwable);

        /**
         * Tagged variant of the reply, receiving the same where value given to the request.
         */
        void onCollectionAccount(BaseData<CollectionAccountBean> baseData, RetrofitThrowable throwable, String where);

    }

}
