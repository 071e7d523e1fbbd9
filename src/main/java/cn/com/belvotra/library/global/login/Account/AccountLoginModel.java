/*
 * Runs the account login request: the map goes to ApiService.accountLogin to build an Observable.
 * That Observable is then handed to RetrofitManager.load together with the callback, which
 * receives the result.
 */
package cn.com.belvotra.library.global.login.Account;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.user.AppInfo;

import io.reactivex.Observable;

import java.util.Map;

public class AccountLoginModel implements AccountLoginContract.Model {

    @Override
    public void accountLogin(Map<String, String> map,RetrofitCallBack<BaseData<AppInfo>> back){
         Observable<BaseData<AppInfo>>   observable = RetrofitManager.getInstance()
                .getApiService(ApiService.class)
                .accountLogin(map);
        RetrofitManager.getInstance().load(observable, back);
    }
}
