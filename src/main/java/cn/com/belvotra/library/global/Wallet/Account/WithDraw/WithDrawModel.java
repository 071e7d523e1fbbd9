/*
 * Sends the withdrawal request through the shared RetrofitManager.
 */
package cn.com.belvotra.library.global.Wallet.Account.WithDraw;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class WithDrawModel implements WithDrawContract.Model {
    @Override
    public void withDraw(Map<String, String> map, RetrofitCallBack<BaseData<WithDrawBean>> callBack) {
        // The map becomes the parameters of ApiService.withDraw, and this line only builds the
        // Observable.
        Observable<BaseData<WithDrawBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).withDraw(map);
        // Results come back only through callBack, since the method returns void.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
