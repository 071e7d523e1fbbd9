/*
 * Sends the upper-info search by taking the ApiService from the RetrofitManager singleton and
 * passing the Observable with the callback to load. The class is package-private, so code outside
 * this package cannot create it.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.SearchUpperInfo;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

class SearchUpperInfoModel implements SearchUpperInfoContract.Model {


    @Override
    public void searchUpperInfo(Map<String, String> params, RetrofitCallBack<BaseData<SearchUpperInfoBean>> callBack) {

        ApiService service = RetrofitManager.getInstance().getApiService(ApiService.class);

        // The Observable only describes the call; it goes out when it is subscribed through load.
        Observable<BaseData<SearchUpperInfoBean>> observable = service.searchUpperInfo(params);
        RetrofitManager.getInstance().load(observable, callBack);

    }

}
