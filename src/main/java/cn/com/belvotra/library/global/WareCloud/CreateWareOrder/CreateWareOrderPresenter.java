/*
 * Presenter that creates its own CreateWareOrderModel and relays each model callback to the
 * attached view. next passes the data and throwable through, error passes null data with the
 * throwable, and onComplete does nothing.
 */
package cn.com.belvotra.library.global.WareCloud.CreateWareOrder;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CreateWareOrderPresenter extends CreateWareOrderContract.Presenter {
    public CreateWareOrderPresenter() {
        mModel = new CreateWareOrderModel();
    }

    @Override
    void createWareOrder(Map<String, String> map) {
        mModel.createWareOrder(map, new RetrofitCallBack<BaseData<CreateWareOrderBean>>(this) {
            @Override
            public void next(BaseData<CreateWareOrderBean> data, RetrofitThrowable throwable) {
                // mView.get() is dereferenced with no null check, so the view must be attached and
                // still held when the response arrives.
                mView.get().onCreateWareOrder(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onCreateWareOrder(null, throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
