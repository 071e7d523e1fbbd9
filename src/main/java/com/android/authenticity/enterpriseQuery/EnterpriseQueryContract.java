/*
 * Defines the MVP contract for enterprise search. The View starts a search through
 * Presenter.getEnterprises, passing the params and the raw query text. The Presenter calls
 * Model.getEnterprises with a RetrofitCallBack. The result returns through View.onEnterprises,
 * tagged with that same query text.
 */
package com.android.authenticity.enterpriseQuery;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.authenticity.bean.EnterpriseQueryBean;

import java.util.Map;

public interface EnterpriseQueryContract {

    interface Model extends BaseModel {
        void getEnterprises(Map<String,String> params, RetrofitCallBack<BaseData<EnterpriseQueryBean>> observer);
    }

    interface View extends BaseView {
        void onEnterprises(String companyName, BaseData<EnterpriseQueryBean> data, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getEnterprises(Map<String, String> params, String companyName);
    }

}
