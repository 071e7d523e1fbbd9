/*
 * Builds the agent trade list request from ApiService with the given parameter map and passes the
 * resulting Observable to RetrofitManager.load, which delivers the outcome to the supplied
 * callback.
 */
package cn.com.belvotra.library.global.Agent.AgentTradeList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class AgentTradeListModel implements AgentTradeListContract.Model {
    @Override
    public void agentTradeList(Map<String, String> map, RetrofitCallBack<BaseData<AgentTradeListBean>> back) {
        Observable<BaseData<AgentTradeListBean>> observable = RetrofitManager.getInstance()
                .getApiService(ApiService.class)
                .agentTradeList(map);
        RetrofitManager.getInstance().load(observable,back);

    }
}
