/*
 * Declares the MVP contract for the feed: the presenter takes a page number and a type tag, the
 * model fetches that page, and the view receives the data, the throwable and the same tag back.
 */
package cn.com.belvotra.map.p6_dynamic;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.bean.DynamicBean;

import java.util.List;

public interface DynamicContract {

    interface Model extends BaseModel {
        void getDynamicData(int pageNum, RetrofitCallBack<BaseData<List<DynamicBean>>> retrofitCallBack);
    }
    interface View extends BaseView {
        void onDynamicData(BaseData<List<DynamicBean>> data, RetrofitThrowable retrofitThrowable, int type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * type is not sent to the model; it only routes the reply.
         */
        abstract void getDynamicData(int pageNum, int type);
    }
}
