/*
 * Connects the party-list view to its model. The constructor installs the model. Each request
 * forwards its parameters with a callback that routes success or failure back to the attached
 * view.
 */
package cn.com.belvotra.library.global.login.Provider2B.Provider;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class Provider2BPresenter extends Provider2BContract.Presenter {

    public Provider2BPresenter() {
        mModel = new Provider2BModel();
    }

    @Override
    void getProvider2B(Map<String, RequestBody> param) {
        mModel.getProvider2B(param, new RetrofitCallBack<BaseData<Provider2BBean>>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void next(BaseData<Provider2BBean> data, RetrofitThrowable e) {
                // Data and error from next reach the view as they came, so the view decides what a
                // non-null error alongside data means.
                mView.get().onProvider2B(data,e);
            }

            @Override
            public void error(RetrofitThrowable e) {
                // On failure the view always gets null data, so its handler must check data before
                // reading the party list.
                mView.get().onProvider2B(null,e);
            }
        });
    }
}
