/*
 * Connects the map search view to SearchResultMapModel: the constructor supplies the model, and
 * searchResult forwards the parameters and turns both callback outcomes into a single
 * onSearchResult call on the view.
 */
package cn.com.belvotra.library.global.map.SearchResultMap;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SearchResultMapPresenter extends SearchResultMapContract.Presenter {

    public SearchResultMapPresenter() {
        mModel = new SearchResultMapModel();
    }


    @Override
    void searchResult(Map<String, String> params) {
        // The presenter itself is passed to the callback's constructor.
        mModel.searchResult(params, new RetrofitCallBack<BaseData<SearchResultMapBean>>(this) {
            @Override
            public void next(BaseData<SearchResultMapBean> data, RetrofitThrowable throwable) {
                // Passes data and throwable through unchanged, so the view may get both at once.
                mView.get().onSearchResult(data,throwable);
            }

            // Completion is not reported; the view hears only through next and error.
            @Override
            public void onComplete() {

            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On failure the view gets null data, so onSearchResult must check throwable
                // before reading the bean.
                mView.get().onSearchResult(null,throwable);
            }
        });
    }
}
