/*
 * Passes news requests to NewsModel and sends every outcome to the view's onNews, with null data
 * on the error path; completion does nothing.
 */
package cn.com.belvotra.map.p3_news;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.bean.NewsBean;

import java.util.List;
import java.util.Map;

public class NewsPresenter extends NewsContract.Presenter {
    public NewsPresenter() {
        mModel = new NewsModel();
    }

    @Override
    void getNews(Map<String, String> params) {
        // The callback is bound to this presenter and reaches the view through mView.get(), which
        // has to yield the attached view by the time the response arrives.
        mModel.getNews(params, new RetrofitCallBack<BaseData<List<NewsBean>>>(NewsPresenter.this) {
            @Override
            public void next(BaseData<List<NewsBean>> data, RetrofitThrowable throwable) {
                mView.get().onNews(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onNews(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
