/*
 * Owns an UpOrderStatusWrapperModel and relays each request's outcome, tagged with its type, to
 * the attached view.
 */
package cn.com.belvotra.library.global.order.upOrderStatus;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class UpOrderStatusWrapperPresenter extends UpOrderStatusWrapperContract.Presenter {


    public UpOrderStatusWrapperPresenter() {
        this.mModel = new UpOrderStatusWrapperModel();
    }

    @Override
    void updateOrderStatus(Map<String, RequestBody> params, int type) {
        // type is captured by the callback, so each response is reported with the type of its own
        // request even when several are in flight; on error the result passed is null.
        mModel.updateOrderStatus(params, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onUpdateOrderStatus(null, throwable, type);
            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                mView.get().onUpdateOrderStatus(baseData, throwable, type);
            }

            // Completion is ignored; only error and next reach the view.
            @Override
            public void onComplete() {

            }
        }, type);
    }
}
