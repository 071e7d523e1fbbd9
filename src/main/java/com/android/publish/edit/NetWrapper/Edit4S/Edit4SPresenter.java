/*
 * Presenter for edit4S that owns an Edit4SModel and relays each callback outcome to the attached
 * view's onEdit4S.
 */
package com.android.publish.edit.NetWrapper.Edit4S;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class Edit4SPresenter extends Edit4SContract.Presenter {

    public Edit4SPresenter() {
        // The model is set in the constructor, so getEdit4S can use it with no further setup.
        mModel = new Edit4SModel();
    }

    @Override
    void getEdit4S(Map<String, String> param) {
        mModel.getEdit4S(param, new RetrofitCallBack<BaseData<Edit4SBean>>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void next(BaseData<Edit4SBean> baseData, RetrofitThrowable throwable) {
                mView.get().onEdit4S(baseData, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // The error path passes a null result, so the view gets either data with a
                // possible throwable from next, or null with the throwable from error.
                mView.get().onEdit4S(null, throwable);
            }
        });
    }
}
