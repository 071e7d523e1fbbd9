/*
 * Bridges a listener to the agent trade list presenter. The constructor creates the presenter and
 * attaches this wrapper as its view, so agentTradeList can be called at once. Each call notifies
 * the listener through agentTradeListPre before the request starts, and onAgentTradeList forwards
 * the result to the same listener unchanged.
 */
package cn.com.belvotra.library.global.Agent.AgentTradeList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AgentTradeListWrapper extends BaseWrapper implements AgentTradeListContract.View {
    private final AgentTradeListPresenter presenter;
    private AgentTradeListListener listener;
    public AgentTradeListWrapper(AgentTradeListListener listener){
        this.listener=listener;
        this.presenter=new AgentTradeListPresenter();
        // Attaching here sets the presenter's view, which its callbacks need.
        presenter.attach(this);
    }

    public void agentTradeList(Map<String,String> map){
        // Runs before the request, so the listener can prepare, for example show loading, before
        // any result arrives.
        listener.agentTradeListPre();
        presenter.agentTradeList(map);
    }

    @Override
    public void onAgentTradeList(BaseData<AgentTradeListBean> data, RetrofitThrowable throwable) {
        listener.onAgentTradeList(data,throwable);
    }


    @Override
    public BaseListener getBaseListener() {
        // Returns the listener so BaseWrapper can use it.
        return listener;
    }

    public interface AgentTradeListListener extends BaseListener {
        void agentTradeListPre();
        void onAgentTradeList(BaseData<AgentTradeListBean> data, RetrofitThrowable throwable);
    }

}
