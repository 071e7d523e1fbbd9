/*
 * Sends the warehouse province request for the current user and wraps the reply as a
 * WareHouseProvinceBean envelope, then hands that observable to the shared RetrofitManager loader
 * with the given callback.
 */
package cn.com.belvotra.library.global.Warehouse.Province;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WareHouseProvinceModel implements WareHouseProvinceContract.Model {

    @Override
    public void getWareHouseProvince(RetrofitCallBack<BaseData<WareHouseProvinceBean>> retrofitCallBack) {
        // Builds a fresh map instead of taking one from the caller, so callers pass no parameters
        // and userId is the only entry sent.
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManagerUtils.getInstance().getUserInfo().id);
        // The reply's data is a bare list of provinces, and flatMap places it in provinceList of a
        // new WareHouseProvinceBean. Thirty items in the reply become a provinceList of thirty,
        // and a null list stays null.
        Observable<BaseData<WareHouseProvinceBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).getWareHouseProvince(params).flatMap((Function<BaseData<List<WareHouseProvinceBean.WareHouseProvinceItem>>, ObservableSource<BaseData<WareHouseProvinceBean>>>) data -> {
            BaseData<WareHouseProvinceBean> warehouseBean = new BaseData<>();
            warehouseBean.data = new WareHouseProvinceBean();
            warehouseBean.data.provinceList = data.data;
            // Passes both the new envelope and the raw reply to RxUtils.setInfo before the new
            // envelope is emitted.
            RxUtils.setInfo(warehouseBean, data);
            return RxUtils.createData(warehouseBean);
        });
        RetrofitManager.getInstance().load(observable, retrofitCallBack);
    }
}
