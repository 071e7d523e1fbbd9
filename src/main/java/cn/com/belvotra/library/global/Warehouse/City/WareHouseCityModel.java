/*
 * Sends the warehouse city request for the current user and reshapes the reply, then hands the
 * resulting observable to the shared RetrofitManager loader, which drives the given callback.
 */
package cn.com.belvotra.library.global.Warehouse.City;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class WareHouseCityModel implements WareHouseCityContract.Model {

    @Override
    public void getWareHouseCity(Map<String, String> params, RetrofitCallBack<BaseData<WareHouseCityBean>> retrofitCallBack) {
        // Adds the current user's id under userId to the caller's own map, so the map must accept
        // puts, and any userId entry the caller set is replaced.
        params.put("userId", UserManagerUtils.getInstance().getUserInfo().id);
        // The service replies with a bare list in data, and flatMap wraps it as cityList of a new
        // WareHouseCityBean. A reply holding three cities yields a cityList of three, and a null
        // list stays null.
        Observable<BaseData<WareHouseCityBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).getWareHouseCity(params).flatMap((Function<BaseData<List<WareHouseCityBean.WareHouseCityItem>>, ObservableSource<BaseData<WareHouseCityBean>>>) data -> {
            BaseData<WareHouseCityBean> warehouseBean = new BaseData<>();
            warehouseBean.data = new WareHouseCityBean();
            warehouseBean.data.cityList = data.data;
            // Passes both the new envelope and the raw reply to RxUtils.setInfo before the new
            // envelope is emitted.
            RxUtils.setInfo(warehouseBean, data);
            return RxUtils.createData(warehouseBean);
        });
        RetrofitManager.getInstance().load(observable, retrofitCallBack);
    }
}
