/*
 * Sends the agent trade list request through its own AgentTradeListModel and relays the outcome to
 * the attached view. The view must be attached before agentTradeList runs, because both callbacks
 * call mView.get().
 */
package cn.com.belvotra.library.global.Agent.AgentTradeList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AgentTradeListPresenter extends AgentTradeListContract.Presenter {
    public AgentTradeListPresenter(){
        this.mModel=new AgentTradeListModel();
    }
    @Override
    void agentTradeList(Map<String, String> map) {
        // Passing this presenter ties the callback to it.
        mModel.agentTradeList(map, new RetrofitCallBack<BaseData<AgentTradeListBean>>(this) {


            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view gets null data together with the throwable.
                mView.get().onAgentTradeList(null,throwable);
            }

            @Override
            public void next(BaseData<AgentTradeListBean> data, RetrofitThrowable throwable) {
                mView.get().onAgentTradeList(data,throwable);
            }

            // Nothing to do on completion; results are delivered in next and error.
            @Override
            public void onComplete() {

            }
        });
    }
}
