/*
 * Bridges the order list model to the attached view, turning both success and failure into a
 * single onOrderList call.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;
import java.util.Map;

/**
 * @className: LgtOrderListPresenter
 * @desc: 运输单列表-presenter
 */

public class LgtOrderListPresenter extends LgtOrderListContract.Presenter {

    /*model 初始化*/
    public LgtOrderListPresenter() {
        mModel = new LgtOrderListModel();
    }

    @Override
    void orderList(Map<String, String> params, int refreshType, int orderStatus) {
        // refreshType and orderStatus are not added to params; the callback captures them and
        // returns them unchanged with the result.
        mModel.orderList(params, new RetrofitCallBack<BaseData<List<LgtOrderListBean>>>(this) {
            @Override
            public void next(BaseData<List<LgtOrderListBean>> data, RetrofitThrowable throwable) {
                mView.get().onOrderList(data, throwable, refreshType, orderStatus);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view still gets onOrderList, with null data, so one view method
                // handles both outcomes.
                mView.get().onOrderList(null, throwable, refreshType, orderStatus);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
