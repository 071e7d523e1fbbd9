/*
 * Sets out the presenter, model and view roles for the downstream history query. The presenter
 * starts the call, the model runs it with a callback, and the view receives either the data or a
 * throwable.
 */
package com.android.FinTrade.Net.DownHistory;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.FinTrade.bean.FinTradeDownHistoryBean;

import java.util.Map;

public interface FinTradeDownHistoryContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so only code in this package, such as the wrapper, can start the query.
         */
        abstract void finTradeDownHistory(Map<String, String> map);
    }

    interface Model extends BaseModel {
        void finTradeDownHistory(Map<String, String> map, RetrofitCallBack<BaseData<FinTradeDownHistoryBean>> callBack);
    }

    interface View extends BaseView {
        void onFinTradeDownHistory(BaseData<FinTradeDownHistoryBean> data, RetrofitThrowable t);
    }
}
