/*
 * Declares the map search roles: a presenter that takes query parameters, a model that sends them
 * and reports through a RetrofitCallBack, and a view that receives either SearchResultMapBean data
 * or a RetrofitThrowable.
 */
package cn.com.belvotra.library.global.map.SearchResultMap;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface SearchResultMapContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private and abstract, so only classes in this package, such as
         * SearchResultMapPresenter, can implement or call it.
         */
        abstract void searchResult(Map<String, String> params);
    }

    interface View extends BaseView {
        void onSearchResult(BaseData<SearchResultMapBean> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        void searchResult(Map<String, String> params, RetrofitCallBack<BaseData<SearchResultMapBean>> callBack);

    }
}
