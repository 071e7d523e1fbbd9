/*
 * Sends the warehouse list request for the current user and reshapes the reply into a
 * WareHouseBean envelope, then hands that observable to the shared RetrofitManager loader with the
 * given callback.
 */
package cn.com.belvotra.library.global.Warehouse.List;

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

public class WareHouseListModel implements WareHouseListContract.Model {

    @Override
    public void getWareHouseList(Map<String, String> params, RetrofitCallBack<BaseData<WareHouseBean>> retrofitCallBack) {
        // Writes the current user's id under userId into the caller's map, which must therefore be
        // mutable, and any userId already in the map is overwritten.
        params.put("userId", UserManagerUtils.getInstance().getUserInfo().id);
        // The raw reply's data is a list, and flatMap moves it into storageList of a fresh
        // WareHouseBean. Five entries in the reply become a storageList of five, and a null list
        // stays null.
        Observable<BaseData<WareHouseBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).getWareHouseList(params).flatMap((Function<BaseData<List<WareHouseBean.WareHouseItem>>, ObservableSource<BaseData<WareHouseBean>>>) data -> {
            BaseData<WareHouseBean> warehouseBean = new BaseData<>();
            warehouseBean.data = new WareHouseBean();
            warehouseBean.data.storageList = data.data;
            // Passes both the new envelope and the raw reply to RxUtils.setInfo before emitting
            // the new envelope.
            RxUtils.setInfo(warehouseBean, data);
            return RxUtils.createData(warehouseBean);
        });
        RetrofitManager.getInstance().load(observable, retrofitCallBack);
    }
}
