/*
 * Gives callers one object for the upper-info search. The constructor builds a
 * SearchUpperInfoPresenter and attaches this wrapper as its view. searchUpperInfo tells the
 * listener first and then starts the request. The result, with the city string that was passed in,
 * goes back through onSearchUpperInfo to the same listener.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.SearchUpperInfo;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SearchUpperInfoWrapper extends BaseWrapper implements SearchUpperInfoContract.View {


    private SearchUpperInfoPresenter presenter;
    private SearchUpperInfoListener listener;


    public interface SearchUpperInfoListener extends BaseListener {

        void searchUpperInfoPre();

        void onSearchUpperInfo(BaseData<SearchUpperInfoBean> data, RetrofitThrowable throwable, String upperBankCity);

    }

    public SearchUpperInfoWrapper(SearchUpperInfoListener listener) {

        this.listener = listener;
        presenter = new SearchUpperInfoPresenter();
        // Attached in the constructor, so the presenter has a view before searchUpperInfo can be
        // called.
        presenter.attach(this);

    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public void searchUpperInfo(Map<String, String> params, String upperBankCity) {

        // The pre hook runs before the request starts, ahead of any result or error.
        listener.searchUpperInfoPre();
        presenter.searchUpperInfo(params, upperBankCity);

    }

    @Override
    public void onSearchUpperInfo(BaseData<SearchUpperInfoBean> baseData, RetrofitThrowable throwable, String upperBankCity) {

        // The city is the string passed to searchUpperInfo, echoed back by the presenter, so the
        // listener can match results to requests.
        listener.onSearchUpperInfo(baseData, throwable, upperBankCity);

    }
}
