/*
 * Sends the request body unchanged to ApiService.seekCar. It hands the resulting observable and
 * the caller's callback to RetrofitManager.load.
 */
package cn.com.belvotra.library.global.SeekCar.publish;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class SeekCarPublishModel implements SeekCarPublishContract.Model {
	@Override
	public void seekCar(Map<String, String> body, RetrofitCallBack<BaseData> callBack) {
		Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(ApiService.class).seekCar(body);
		// Nothing is returned; the outcome reaches the caller only through callBack.
		RetrofitManager.getInstance().load(observable, callBack);
	}
}
