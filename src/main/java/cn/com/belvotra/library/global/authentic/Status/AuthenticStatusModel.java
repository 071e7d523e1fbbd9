/*
 * Model that sends the signing status request for the logged-in user and passes the outcome to the
 * callback through RetrofitManager.
 */
package cn.com.belvotra.library.global.authentic.Status;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.user.UserManagerUtils;

import io.reactivex.Observable;

import java.util.Map;

public class AuthenticStatusModel implements AuthenticStatusContract.Model {

    @Override
    public void getAuthenticStatus(Map<String,String> body,RetrofitCallBack<BaseData<AuthenticStatusBean>> callBack) {
        // Clearing first means only userId is sent, whatever the caller put in the map. Afterwards
        // the caller's map holds just that key.
        body.clear();
        body.put("userId", UserManagerUtils.getInstance().getUserInfo().id);
        Observable<BaseData<AuthenticStatusBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class)
              .getAuthenticStatus(body);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
