/*
 * Presenter for publishing a car source that owns a PublishCarSourceModel and relays each callback
 * outcome to the attached view's onPublishCarSource.
 */
package com.android.publish.edit.NetWrapper.Publish;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class PublishCarSourcePresenter extends PublishCarSourceContract.Presenter {

    public PublishCarSourcePresenter() {
        // The model is created in the constructor, so publishCarSource can call it without any
        // other setup.
        mModel = new PublishCarSourceModel();
    }

    @Override
    void publishCarSource(Map<String, String> param) {
        mModel.publishCarSource(param, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                mView.get().onPublishCarSource(baseData, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // A failed call reaches the view as a null result with the throwable, whereas next
                // passes the data together with whatever throwable came with it.
                mView.get().onPublishCarSource(null, throwable);
            }
        });
    }
}
