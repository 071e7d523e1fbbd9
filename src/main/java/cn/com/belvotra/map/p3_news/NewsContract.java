/*
 * Declares the view, presenter and model roles for the paged news list. The presenter's getNews
 * takes the request parameters, the model runs the request with a callback, and the view's onNews
 * receives the list together with a RetrofitThrowable describing the outcome.
 */
package cn.com.belvotra.map.p3_news;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.bean.NewsBean;

import java.util.List;
import java.util.Map;

public interface NewsContract {

    interface View extends BaseView {

        //资讯列表信息
        void onNews(BaseData<List<NewsBean>> data, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<NewsContract.View, NewsContract.Model> {

        abstract void getNews(Map<String, String> params);

    }

    interface Model extends BaseModel {

        //资讯列表信息
        void getNews(Map<String, String> params, RetrofitCallBack<BaseData<List<NewsBean>>> callBack);

    }

}
