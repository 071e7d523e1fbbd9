/*
 * Picks one of two ApiService list endpoints from the request's type entry. It then passes the
 * chosen observable, with the caller's callback, to RetrofitManager.load.
 */
package cn.com.belvotra.library.global.SeekCar.list;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class SeekCarListModel implements SeekCarListContract.Model {
	@Override
	public void seekCarList(Map<String, String> body, RetrofitCallBack<BaseData<SeekCarListBean>> callBack) {
		// Null here is only a placeholder; both branches below assign it before load is called.
		Observable<BaseData<SeekCarListBean>> observable = null;
		// type "2" lists client searches, anything else lists the user's own
		if ("2".equals(body.get("type"))) {
			observable = RetrofitManager.getInstance().getApiService(ApiService.class).seekCarListClient(body);
		} else {
			// A missing type key gives null, which fails the equals check, so for example
			// {"type":"1"} and {} both come here.
			observable = RetrofitManager.getInstance().getApiService(ApiService.class).seekCarListMy(body);
		}
		// The same body map, type entry included, is sent to whichever endpoint was chosen.
		RetrofitManager.getInstance().load(observable, callBack);
	}
}
