/*
 * Model that sends the all-authentications request for the current user and passes the outcome to
 * the given callback through RetrofitManager.
 */
package cn.com.belvotra.library.global.authentic.AuthenticALL;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.user.UserManagerUtils;

import io.reactivex.Observable;

import java.util.Map;

public class AuthenticAllModel implements AuthenticAllContract.Model {
    @Override
    public void getAuthenticAll(Map<String, String> body, RetrofitCallBack<BaseData<AuthenticAllBean>> callBack) {
        // Writes the logged-in user's id into the caller's map, replacing any userId already
        // there. The map is changed in place, so the caller sees the added key.
        body.put("userId", UserManagerUtils.getInstance().getUserInfo().id);
        Observable<BaseData<AuthenticAllBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).getAuthenticAll(body);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
