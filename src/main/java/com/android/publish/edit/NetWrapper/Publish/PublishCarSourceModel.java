/*
 * Sends the publish request: the PublishApiService proxy from RetrofitManager builds the
 * publishCarSource observable, and RetrofitManager.load runs it and reports to the callback passed
 * in.
 */
package com.android.publish.edit.NetWrapper.Publish;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.publish.http.PublishApiService;

import io.reactivex.Observable;

import java.util.Map;

public class PublishCarSourceModel implements PublishCarSourceContract.Model {
    @Override
    public void publishCarSource(Map<String, String> param, RetrofitCallBack<BaseData> callBack) {
        Observable observable = RetrofitManager.getInstance().getApiService(PublishApiService.class)
                .publishCarSource(param);
        // No value is returned; the outcome reaches the caller only through callBack.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
