/*
 * Declares the three roles for loading the transport order list: the presenter starts a load, the
 * model performs the request, and the view receives the result.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;
import java.util.Map;

/**
 * @className: LgtOrderListContract
 * @desc: 运输单列表接口
 */
public interface LgtOrderListContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void orderList(Map<String, String> params, int refreshType, int orderStatus);
    }

    interface Model extends BaseModel {
        void orderList(Map<String, String> params, RetrofitCallBack<BaseData<List<LgtOrderListBean>>> back);
    }

    interface View extends BaseView {
        /**
         * data is null when the request failed; refreshType and orderStatus are the values given
         * to the presenter, passed back unchanged.
         */
        void onOrderList(BaseData<List<LgtOrderListBean>> data, RetrofitThrowable throwable,int refreshType, int orderStatus);
    }


}
