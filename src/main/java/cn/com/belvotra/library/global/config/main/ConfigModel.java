package cn.com.belvotra.library.global.config.main;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

/**
 * Builds the configuration call and hands it to RetrofitManager, which reports to callBack.
 */
public class ConfigModel implements ConfigManagerContract.Model {

    @Override
    public void getConfigInfo(RetrofitCallBack<BaseData<ConfigBean>> callBack) {
        Observable<BaseData<ConfigBean>> config = RetrofitManager.getInstance().getApiService(ApiService.class).getConfig();
        RetrofitManager.getInstance().load(config, callBack);
    }
}
