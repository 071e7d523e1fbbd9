/*
 * Runs collection account queries through one Model method for both overloads; the only difference
 * is which View overload receives the result, with the where tag captured by the callback.
 */
package cn.com.belvotra.library.global.PublishCar.CollectionAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CollectionAccountPresenter extends CollectionAccountContract.Presenter {

    public CollectionAccountPresenter() {
        // The model is created here because both query methods use mModel directly.
        mModel = new CollectionAccountModel();
    }

    @Override
    void getCollectionAccount(Map<String, String> params) {
        mModel.getCollectionAccount(params, new RetrofitCallBack<BaseData<CollectionAccountBean>>(this) {
            @Override
            public void next(BaseData<CollectionAccountBean> baseData, RetrofitThrowable throwable) {
                mView.get().onCollectionAccount(baseData, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Errors reach the same untagged view method with null data.
                mView.get().onCollectionAccount(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    void getCollectionAccount(Map<String, String> params, String where) {
        // The where value is not part of params; it is captured by the anonymous callback so the
        // reply can carry it back.
        mModel.getCollectionAccount(params, new RetrofitCallBack<BaseData<CollectionAccountBean>>(this) {
            @Override
            public void next(BaseData<CollectionAccountBean> baseData, RetrofitThrowable throwable) {
                mView.get().onCollectionAccount(baseData, throwable, where);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Even on failure the tag is passed back, so the caller can match the error to its
                // request.
                mView.get().onCollectionAccount(null, throwable, where);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
