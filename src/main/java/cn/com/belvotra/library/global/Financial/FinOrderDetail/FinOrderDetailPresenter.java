/*
 * Links the view to the model for the order detail request. The constructor creates its own
 * FinOrderDetailModel, and each request passes the params with a callback that turns every outcome
 * into one onFinOrderDetail call on the view.
 */
package cn.com.belvotra.library.global.Financial.FinOrderDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinOrderDetailPresenter extends FinOrderDetailContract.Presenter {


    public FinOrderDetailPresenter() {

        this.mModel = new FinOrderDetailModel();

    }


    @Override
    void finOrderDetail(Map<String, String> params) {


        mModel.finOrderDetail(params, new RetrofitCallBack<BaseData<FinOrderDetailBean>>(this) {
            @Override
            public void next(BaseData<FinOrderDetailBean> baseData, RetrofitThrowable throwable) {
                // The response and the callback's throwable are passed on together, so the view
                // must check both.
                mView.get().onFinOrderDetail(baseData,throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // With no response on error, the view gets null data with the throwable.
                mView.get().onFinOrderDetail(null,throwable);
            }

            @Override
            public void onComplete() {}

        });

    }

}
