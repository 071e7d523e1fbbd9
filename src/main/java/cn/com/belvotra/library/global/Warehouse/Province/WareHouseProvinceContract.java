/*
 * Declares the three roles of the warehouse province request. A Model runs the request and reports
 * through a RetrofitCallBack. A View receives the parsed data or the error. A Presenter, bound to
 * that View and Model, starts the request, and unlike the city and list requests it takes no
 * parameters.
 */
package cn.com.belvotra.library.global.Warehouse.Province;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public interface WareHouseProvinceContract {

    // 操作数据（Model层）
    interface Model extends BaseModel {

        void getWareHouseProvince(RetrofitCallBack<BaseData<WareHouseProvinceBean>> retrofitCallBack);

    }

    // 反馈数据（View层）
    interface View extends BaseView {

        void onWareHouseProvince(BaseData<WareHouseProvinceBean> baseData, RetrofitThrowable throwable);

    }

    abstract class Presenter extends BasePresenter<WareHouseProvinceContract.View, WareHouseProvinceContract.Model> {

        abstract void getWareHouseProvince();

    }
}
