/*
 * Declares the Model, View and Presenter roles of the party-credit query: parameters go in as a
 * string map, and the result comes back as a BaseData-wrapped QueryPartyCreditBean or a
 * RetrofitThrowable.
 */
package com.android.FinTrade.Net.PartyCredit;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface QueryPartyCreditContract
{
    interface Model extends BaseModel {
        void queryPartyCredit(Map<String,String>  param, RetrofitCallBack<BaseData<QueryPartyCreditBean>> listener);
    }
    interface View extends BaseView {
        /**
         * The presenter passes a null response on the error path.
         */
        void onQueryPartyCredit(BaseData<QueryPartyCreditBean> response, RetrofitThrowable throwable);
    }
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so only code in this package can start the query directly.
         */
        abstract void queryPartyCredit(Map<String,String>  param);
    }
}
