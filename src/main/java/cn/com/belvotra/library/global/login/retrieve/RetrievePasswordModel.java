/*
 * Picks the password-change endpoint from type, builds its request from the API service, and hands
 * it, with the caller's callback, to RetrofitManager.load.
 */
package cn.com.belvotra.library.global.login.retrieve;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class RetrievePasswordModel implements RetrievePasswordContract.Model {
    @Override
    public void retrievePassword(int type, Map<String, String> params, RetrofitCallBack<BaseData> callBack) {
        Observable observable;
        // Type 1 selects upPassWordByMobile and 2 selects upPassWordByOld; any other value, such
        // as 0 or 3, also takes the default upPassWordByOld branch, so observable is assigned on
        // every path before load.
        switch (type) {
            case 1:
                observable = RetrofitManager.getInstance().getApiService(ApiService.class).upPassWordByMobile(params);
                break;
            case 2:
                //旧密码修改密码
                observable = RetrofitManager.getInstance().getApiService(ApiService.class).upPassWordByOld(params);
                break;
            default:
                //旧密码修改密码
                observable = RetrofitManager.getInstance().getApiService(ApiService.class).upPassWordByOld(params);
                break;
        }
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
