/*
 * Connects the bind view to its model. The constructor installs the model. Each bind call forwards
 * its parameters with a callback that routes success or failure back to the attached view.
 */
package cn.com.belvotra.library.global.login.Provider2B.ProviderBind;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class Provider2BBindPresenter extends Provider2BBindContract.Presenter {

    public Provider2BBindPresenter() {
        mModel = new Provider2BBindModel();
    }

    @Override
    void provider2BBind(Map<String, RequestBody> param) {
        mModel.provider2BBind(param, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void next(BaseData data, RetrofitThrowable e) {
                // Data and error from next go to the view exactly as received.
                mView.get().onProvider2BBind(data,e);
            }

            @Override
            public void error(RetrofitThrowable e) {
                // On failure the view always gets null data, so its handler must check data before
                // using it.
                mView.get().onProvider2BBind(null,e);
            }
        });
    }
}
