/*
 * Declares the three roles of the warehouse list request. A Model runs the request with a
 * parameter map and reports through a RetrofitCallBack. A View receives the parsed data or the
 * error. A Presenter, bound to that View and Model, starts the request from a parameter map.
 */
package cn.com.belvotra.library.global.Warehouse.List;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface WareHouseListContract {

    // 操作数据（Model层）
    interface Model extends BaseModel {

        void getWareHouseList(Map<String, String> params, RetrofitCallBack<BaseData<WareHouseBean>> retrofitCallBack);

    }

    // 反馈数据（View层）
    interface View extends BaseView {

        void onWareHouseList(BaseData<WareHouseBean> baseData, RetrofitThrowable throwable);

    }

    abstract class Presenter extends BasePresenter<WareHouseListContract.View, WareHouseListContract.Model> {

        abstract void getWareHouseList(Map<String, String> params);

    }
}
