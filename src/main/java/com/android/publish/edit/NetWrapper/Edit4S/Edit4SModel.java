/*
 * Sends the edit4S request: the PublishApiService proxy obtained from RetrofitManager builds the
 * observable, and RetrofitManager.load runs it and feeds the outcome to the caller's callback.
 */
package com.android.publish.edit.NetWrapper.Edit4S;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.publish.http.PublishApiService;

import io.reactivex.Observable;

import java.util.Map;

public class Edit4SModel implements Edit4SContract.Model {
    @Override
    public void getEdit4S(Map<String, String> param, RetrofitCallBack<BaseData<Edit4SBean>> callBack) {
        Observable observable = RetrofitManager.getInstance().getApiService(PublishApiService.class)
                .edit4S(param);
        // Nothing is returned here; the callback passed in is the only channel for the result or
        // error.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
