/*
 * Ties the search screen's model, view and presenter together. The presenter takes the query, and
 * the model fetches it through a RetrofitCallBack. The view then receives the data, the request
 * state and the original query string, so it can match each reply to the current text.
 */
package cn.com.belvotra.search.main;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.search.bean.SearchBean;

public interface SearchContract {
	interface Model extends BaseModel {
		/**
		 * 车源搜索结果
		 */
		void getSearchResult(String searchInfo, RetrofitCallBack<BaseData<SearchBean>> callBack);

	}

	interface View extends BaseView {
		/**
		 * 车源搜索结果
		 */
		void onSearchResult(BaseData<SearchBean> t, RetrofitThrowable throwable, String searchName);

	}

	abstract class Presenter extends BasePresenter<View, Model> {
		public abstract void getSearchResult(String seekCarInfo);
	}

}
