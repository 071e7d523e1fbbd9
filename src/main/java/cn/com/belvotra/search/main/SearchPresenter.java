/*
 * Bridges the view and SearchModel. Each query is passed to the model, and both success and error
 * replies go back to the view with that same query string. On error, the data argument is null.
 */
package cn.com.belvotra.search.main;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.search.bean.SearchBean;

public class SearchPresenter extends SearchContract.Presenter {

	public SearchPresenter() {
		mModel = new SearchModel();
	}

	@Override
	public void getSearchResult(String seekCarInfo) {
		mModel.getSearchResult(seekCarInfo, new RetrofitCallBack<BaseData<SearchBean>>(this) {
			@Override
			public void error(RetrofitThrowable throwable) {
				mView.get().onSearchResult(null, throwable, seekCarInfo);
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void next(BaseData<SearchBean> t, RetrofitThrowable throwable) {
				mView.get().onSearchResult(t, throwable, seekCarInfo);
			}
		});
	}
}
