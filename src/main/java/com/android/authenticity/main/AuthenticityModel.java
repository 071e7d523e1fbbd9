/*
 * Submits authenticity data by building the authenticityInfo call on the AuthenticityApi service
 * from the shared RetrofitManager. It then hands that Observable and the caller's callback to
 * RetrofitManager.load.
 */
package com.android.authenticity.main;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RequestDataWrapper.AuthenticityDataWrapper;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.authenticity.http.AuthenticityApi;

import io.reactivex.Observable;

public class AuthenticityModel implements  AuthenticityContract.Model{

    @Override
    public void authenticityCommit(AuthenticityDataWrapper dataWrapper, RetrofitCallBack<BaseData> back) {
        Observable<BaseData> observable=RetrofitManager.getInstance().getApiService(AuthenticityApi.class)
                .authenticityInfo(dataWrapper);
        RetrofitManager.getInstance().load(observable,back);
    }
}
