/*
 * Drives the party-credit query: the constructor installs a QueryPartyCreditModel as mModel, and
 * queryPartyCredit passes the map to it with an anonymous callback that forwards each outcome to
 * the attached View through mView.get().
 */
package com.android.FinTrade.Net.PartyCredit;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class QueryPartyCreditPresenter extends QueryPartyCreditContract.Presenter{
    public QueryPartyCreditPresenter(){
        mModel = new QueryPartyCreditModel();
    }
    @Override
    void queryPartyCredit(Map<String,String>  param) {
        mModel.queryPartyCredit(param, new RetrofitCallBack<BaseData<QueryPartyCreditBean>>(this){

            @Override
            public void onComplete() {}

            @Override
            public void error(RetrofitThrowable throwable) {
                // No response exists on this path, so the View gets null with the throwable.
                mView.get().onQueryPartyCredit(null, throwable);
            }

            @Override
            public void next(BaseData<QueryPartyCreditBean> response, RetrofitThrowable throwable) {
                // Both values are forwarded unchanged, so the View must check the throwable as
                // well as the response.
                mView.get().onQueryPartyCredit(response, throwable);
            }
        });
    }
}
