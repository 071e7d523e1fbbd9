/*
 * Gives callers a listener-based entry point to the map search. The constructor creates a
 * SearchResultMapPresenter and attaches itself as its view; searchResultMap tells the listener it
 * is starting and then asks the presenter for the request; the result comes back through
 * onSearchResult and goes on to the listener's method of the same name.
 */
package cn.com.belvotra.library.global.map.SearchResultMap;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SearchResultMapWrapper extends BaseWrapper implements SearchResultMapContract.View {

    private SearchResultMapListener listener;
    private SearchResultMapPresenter presenter;

    public SearchResultMapWrapper(SearchResultMapListener listener) {
        this.listener = listener;
        presenter = new SearchResultMapPresenter();
        // Done in the constructor, so registration comes before any searchResultMap call.
        presenter.attach(this);
    }

    public void searchResultMap(Map<String, String> params){
        // The listener is told first, before the request is issued.
        listener.searchResultPre();
        presenter.searchResult(params);
    }

    @Override
    public void onSearchResult(BaseData<SearchResultMapBean> data, RetrofitThrowable throwable) {
        // Forwards as is: data is null when the request failed.
        listener.onSearchResult(data,throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface SearchResultMapListener extends BaseListener{
        void searchResultPre();
        void onSearchResult(BaseData<SearchResultMapBean> data, RetrofitThrowable throwable);
    }
}
