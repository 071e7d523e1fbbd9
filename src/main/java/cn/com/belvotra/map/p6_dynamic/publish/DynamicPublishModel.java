/*
 * Sends the publish request. It gets MapApiService from the shared RetrofitManager and builds the
 * dynamicPublish observable from the given fields. It then hands that observable to
 * RetrofitManager.load together with the supplied callback.
 */
package cn.com.belvotra.map.p6_dynamic.publish;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.map.http.MapApiService;

import io.reactivex.Observable;

import java.util.Map;

public class DynamicPublishModel implements DynamicPublishContract.Model {
    @Override
    public void dynamicPublish(Map<String, String> params, RetrofitCallBack<BaseData> retrofitCallBack) {
        Observable observable = RetrofitManager.getInstance().getApiService(MapApiService.class).dynamicPublish(params);
        RetrofitManager.getInstance().load(observable, retrofitCallBack);
    }
}
