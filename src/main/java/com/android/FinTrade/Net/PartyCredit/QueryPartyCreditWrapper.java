/*
 * Gives callers a one-call entry point for the party-credit query: the wrapper acts as the View
 * itself, creates and attaches its own presenter in the constructor, and relays results to a
 * QueryPartyCreditListener. A call to queryPartyCredit first notifies the listener through
 * queryPartyCreditPre and then starts the query, and the result later returns through
 * onQueryPartyCredit to that same listener.
 */
package com.android.FinTrade.Net.PartyCredit;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class QueryPartyCreditWrapper extends BaseWrapper implements QueryPartyCreditContract.View{

    private final QueryPartyCreditPresenter presenter;

    public QueryPartyCreditWrapper(QueryPartyCreditListener listener){
        this.listener = listener;
        presenter = new QueryPartyCreditPresenter();
        // Attaching here is what lets the presenter's callbacks reach this wrapper through its
        // View reference.
        presenter.attach(this);
    }

    private QueryPartyCreditListener listener;
    public interface QueryPartyCreditListener extends BaseListener {
        void queryPartyCreditPre();
        void onQueryPartyCredit(BaseData<QueryPartyCreditBean> response, RetrofitThrowable throwable);
    }
    @Override
    public BaseListener getBaseListener() {
        // Exposes the same listener to BaseWrapper in its general BaseListener form.
        return listener;
    }

    public void queryPartyCredit(Map<String,String>  param){
        // Runs before the query is issued, so the listener is notified ahead of any result.
        listener.queryPartyCreditPre();
        presenter.queryPartyCredit( param);
    }

    @Override
    public void onQueryPartyCredit(BaseData<QueryPartyCreditBean> response, RetrofitThrowable throwable) {
        listener.onQueryPartyCredit(response, throwable);
    }
}
