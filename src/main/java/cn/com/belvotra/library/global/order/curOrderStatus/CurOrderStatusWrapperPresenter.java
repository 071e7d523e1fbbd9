/*
 * Creates its own model and turns each request into a RetrofitCallBack whose outcome is forwarded
 * to the attached view.
 */
package cn.com.belvotra.library.global.order.curOrderStatus;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class CurOrderStatusWrapperPresenter extends CurOrderStatusWrapperContract.Presenter {


    public CurOrderStatusWrapperPresenter(){
        mModel=new CurOrderStatusWrapperModel();
    }

    @Override
    void getCurOrderStatus(Map<String, RequestBody> param) {
        // Error and next both call the view's onCurOrderStatus; error passes a null result, so the
        // view must null-check baseData before reading it.
        mModel.getCurOrderStatus(param, new RetrofitCallBack<BaseData<CurOrderStatusBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onCurOrderStatus(null, throwable);
            }

            @Override
            public void next(BaseData<CurOrderStatusBean> baseData, RetrofitThrowable throwable) {
                mView.get().onCurOrderStatus(baseData, throwable);
            }

            // Completion is ignored, so the view hears only from error or next.
            @Override
            public void onComplete() {

            }
        });
    }
}
