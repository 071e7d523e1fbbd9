/*
 * Turns the presenter's search arguments into request parameters for the map API and hands the
 * resulting Observable to RetrofitManager.load, which delivers the outcome to the given callback.
 * The two nearby searches build the same keys but differ in shape: the car source request sends
 * the map wrapped by ToolUtils.generateRequestBody, while the parts request passes the raw string
 * map. The authenticity check forwards the caller's map of RequestBody values unchanged.
 */
package cn.com.belvotra.map.p1_cars;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.util.ToolUtils;
import cn.com.belvotra.map.http.MapApiService;
import cn.com.belvotra.map.main.bean.AuthenticityStatusBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CarsModel implements CarsContract.Model {


    @Override
    public void getCarSource(double lng, double lat, int radius, String brand, String series, String model, String modelId, double guidancePrice, String partyName, RetrofitCallBack<BaseData<MapCarsBean>> callBack) {
        //region 组装参数
        Map<String, String> params = new HashMap<>();
        // Numbers become strings by concatenation, e.g. lng 116.4 gives "116.4" and radius 5000
        // gives "5000".
        params.put("lng", "" + lng);
        params.put("lat", "" + lat);
        params.put("radius", "" + radius);
        // Unlike getCarPart, the text fields are put even when null, so a null argument is stored
        // as a null map value.
        params.put("brand", brand);
        params.put("series", series);
        params.put("model", model);
        params.put("modelId", modelId);
        params.put("partyName", partyName);
        // The token from TokenUtils travels as an ordinary parameter in the map.
        params.put("token", TokenUtils.getInstance().getToken());
        // A guidance price of exactly 0 leaves the key out; 25.5 is sent as "25.5".
        if (guidancePrice != 0)
            params.put("guidancePrice", "" + guidancePrice);
        //endregion
        Observable<BaseData<MapCarsBean>> observable = RetrofitManager.getInstance().getApiService(MapApiService.class).getCarSource(ToolUtils.generateRequestBody(params));
        RetrofitManager.getInstance().load(observable, callBack);
    }

    @Override
    public void getCarPart(double lng, double lat, int radius, String brand, String series, String model, String modelId, double guidancePrice, String partyName, RetrofitCallBack<BaseData<MapCarsBean>> callBack) {
        //region 组装参数
        Map<String, String> params = new HashMap<>();
        params.put("lng", "" + lng);
        params.put("lat", "" + lat);
        params.put("radius", "" + radius);
        // Null text arguments are skipped, so the key is absent rather than present with a null
        // value.
        if (brand != null)
            params.put("brand", brand);
        if (series != null)
            params.put("series", series);
        if (model != null)
            params.put("model", model);
        if (modelId != null)
            params.put("modelId", modelId);
        if (partyName != null)
            params.put("partyName", partyName);
        params.put("token", TokenUtils.getInstance().getToken());
        if (guidancePrice != 0)
            params.put("guidancePrice", "" + guidancePrice);
        //endregion
        Observable<BaseData<MapCarsBean>> observable = RetrofitManager.getInstance().getApiService(MapApiService.class).getCarPart(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
    @Override
    public void getAuthenticityStatus(Map<String, RequestBody> params, RetrofitCallBack<BaseData<AuthenticityStatusBean>> callBack) {
        Observable<BaseData<AuthenticityStatusBean>> observable = RetrofitManager.getInstance().getApiService(MapApiService.class).getAuthenticityStatus(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
