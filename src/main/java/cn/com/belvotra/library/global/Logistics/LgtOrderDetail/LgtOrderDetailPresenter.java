/*
 * Links the detail model to the attached view, so each callback outcome becomes one onOrderDetail
 * call that carries typed LgtOrderDetailBean data.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class LgtOrderDetailPresenter extends LgtOrderDetailContract.Presenter {

    public LgtOrderDetailPresenter() {
        // The model is created here, so mModel is set before any request can be made.
        mModel = new LgtOrderDetailModel();
    }

    @Override
    void orderDetail(Map<String, String> map) {

        mModel.orderDetail(map, new RetrofitCallBack<BaseData<LgtOrderDetailBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // An error carries no data, so the view gets null data together with the
                // throwable.
                mView.get().onOrderDetail(null, throwable);
            }

            // Completion sends nothing to the view; results reach it only through next or error.
            @Override
            public void onComplete() {

            }

            @Override
            public void next(BaseData<LgtOrderDetailBean> baseData, RetrofitThrowable throwable) {
                mView.get().onOrderDetail(baseData, throwable);
            }


        });
    }
}
