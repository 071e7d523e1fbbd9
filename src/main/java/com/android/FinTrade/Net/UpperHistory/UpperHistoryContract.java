/*
 * Defines the contract for the upper-history query. The presenter takes a parameter map, the model
 * performs the call and reports through a callback, and the view receives a BaseData of
 * FinTradeUpperHistoryBean or an error. It has the same shape as the proof-payment contract but
 * with a single operation.
 */
package com.android.FinTrade.Net.UpperHistory;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.FinTrade.bean.FinTradeUpperHistoryBean;

import java.util.Map;

public interface UpperHistoryContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getUpperHistory(Map<String, String> para);
    }

    interface View extends BaseView {
        void onUpperHistory(BaseData<FinTradeUpperHistoryBean> bean, RetrofitThrowable error);
    }

    interface Model extends BaseModel {
        void getUpperHistory(Map<String, String> para, RetrofitCallBack<BaseData<FinTradeUpperHistoryBean>> callBack);
    }
}
