/*
 * Performs the legal-information request. It adds the current user's id to the caller's map,
 * builds the call with ApiService.getVisa_E_LegalInfo, and lets RetrofitManager run it against the
 * callback.
 */
package cn.com.belvotra.library.global.authentic.Visa.Consult.Legal;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.user.UserManagerUtils;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Model
 */
public class Visa_E_Legal_InfoModel implements Visa_E_Legal_InfoContract.Model {

    @Override
    public void getVisa_E_Legal_Info(Map<String, String> params, RetrofitCallBack<BaseData<Visa_E_Legal_InfoBean>> retrofitCallBack) {
        // Modifies the passed map in place and overwrites any userId already present.
        params.put("userId", UserManagerUtils.getInstance().getUserInfo().id);
        Observable<BaseData<Visa_E_Legal_InfoBean>> observable = RetrofitManager.getInstance().
                getApiService(ApiService.class).getVisa_E_LegalInfo(params);
        // Results reach the callback, not the caller.
        RetrofitManager.getInstance().load(observable, retrofitCallBack);
    }
}
