/*
 * Runs an enterprise search through EnterpriseQueryModel and reports both success and error to the
 * view's onEnterprises, together with the query text captured when the search began. next forwards
 * the data with its RetrofitThrowable state, while error passes null data, so the view must check
 * the state before reading data. onComplete does nothing.
 */
package com.android.authenticity.enterpriseQuery;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.authenticity.bean.EnterpriseQueryBean;

import java.util.Map;

public class EnterpriseQueryPresenter extends EnterpriseQueryContract.Presenter {


    /**
     * The model is created here rather than injected, so each presenter owns its own
     * EnterpriseQueryModel.
     */
    public EnterpriseQueryPresenter() {
        mModel = new EnterpriseQueryModel();
    }

    @Override
    void getEnterprises(Map<String, String> params,final String companyName) {
        mModel.getEnterprises(params, new RetrofitCallBack<BaseData<EnterpriseQueryBean>>(this) {
            @Override
            public void next(BaseData<EnterpriseQueryBean> data, RetrofitThrowable throwable) {
                mView.get().onEnterprises(companyName,data, throwable);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onEnterprises(companyName,null, throwable);
            }
        });
    }

}
