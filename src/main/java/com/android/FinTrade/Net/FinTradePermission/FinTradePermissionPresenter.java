/*
 * Drives the trade-permission request: the constructor installs a FinTradePermissionModel as
 * mModel, and finTradePermission passes the map to it with an anonymous callback that forwards
 * each outcome to the attached View through mView.get().
 */
package com.android.FinTrade.Net.FinTradePermission;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinTradePermissionPresenter extends FinTradePermissionContract.Presenter{
    public FinTradePermissionPresenter(){
        mModel = new FinTradePermissionModel();
    }
    @Override
    void finTradePermission(Map<String,String> param) {
        mModel.finTradePermission(param, new RetrofitCallBack<BaseData>(this){

            @Override
            public void onComplete() {}

            @Override
            public void error(RetrofitThrowable throwable) {
                // No response exists on this path, so the View gets null with the throwable.
                mView.get().onFinTradePermission(null, throwable);
            }

            @Override
            public void next(BaseData response, RetrofitThrowable throwable) {
                // Both values are forwarded unchanged, so the View must check the throwable as
                // well as the response.
                mView.get().onFinTradePermission(response, throwable);
            }
        });
    }
}
