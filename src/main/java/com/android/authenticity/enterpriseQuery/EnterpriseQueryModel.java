/*
 * Fetches matching enterprises from the AuthenticityApi service obtained from RetrofitManager,
 * then hands the resulting stream to RetrofitManager.load, which delivers the outcome to the
 * caller's RetrofitCallBack.
 */
package com.android.authenticity.enterpriseQuery;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;

import com.android.authenticity.bean.EnterpriseQueryBean;
import com.android.authenticity.http.AuthenticityApi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class EnterpriseQueryModel implements EnterpriseQueryContract.Model {
    @Override
    public void getEnterprises(Map<String, String> params, RetrofitCallBack<BaseData<EnterpriseQueryBean>> observer) {
        // The OlderDataCallBack passed to RxUtils.flatMap builds a new EnterpriseQueryBean around
        // a bare list of matches and overwrites newData.data with it. This lets the activity read
        // the results as data.partyList.
        Observable<BaseData<EnterpriseQueryBean>> test = RxUtils.flatMap(RetrofitManager.getInstance().getApiService(AuthenticityApi.class).getEnterprises(params), new RxUtils.OlderDataCallBack<EnterpriseQueryBean, List<EnterpriseQueryBean.EnterpriseQuery>>() {
            @Override
            public void makeOlderDataToNew(BaseData<EnterpriseQueryBean> newData, List<EnterpriseQueryBean.EnterpriseQuery> datas) {
                newData.data = new EnterpriseQueryBean();
                newData.data.partyList = datas;
            }
        });


        RetrofitManager.getInstance().load(test, observer);
    }
}
