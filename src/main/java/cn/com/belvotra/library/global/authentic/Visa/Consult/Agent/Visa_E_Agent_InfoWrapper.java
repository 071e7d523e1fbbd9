/*
 * Lets a caller fetch agent information through a listener instead of implementing the View. The
 * wrapper is itself the View: it builds and attaches its own presenter, and relays each result to
 * the listener. getVisa_E_AgentInfo first tells the listener that loading starts, then starts the
 * request, so the start always precedes any result.
 */
package cn.com.belvotra.library.global.authentic.Visa.Consult.Agent;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

/**
 * Visa_E_Agent_InfoWrapper
 * 关联Visa_E_Agent_info的Presenter
 */
public class Visa_E_Agent_InfoWrapper extends BaseWrapper implements Visa_E_Agent_InfoContract.View {

    private Visa_E_AgentInfoListener listener;

    private final Visa_E_Agent_InfoPresenter presenter;

    public Visa_E_Agent_InfoWrapper(Visa_E_AgentInfoListener listener) {
        this.listener = listener;
        this.presenter = new Visa_E_Agent_InfoPresenter();
        // Must happen before any request, since the presenter delivers results to its attached
        // View.
        this.presenter.attach(this);
    }

    /**
     * 获取代理人信息
     *
     * @param params
     */
    public void getVisa_E_AgentInfo(Map<String, String> params) {
        /***接口回调*****/
        listener.getVisa_E_AgentInfoPre();
        this.presenter.getVisa_E_AgentInfo(params);
    }

    @Override
    public void onVisa_E_AgentInfo(BaseData<Visa_E_Agent_InfoBean> data, RetrofitThrowable throwable) {
        // Passes data and throwable unchanged; on failure data is null.
        listener.onVisa_E_AgentInfo(data, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    /**
     * 代理人信息回调接口
     */
    public interface Visa_E_AgentInfoListener extends BaseListener {
        /**
         * 开始获取Visa_E_Agent_InfoPre
         */
         void getVisa_E_AgentInfoPre();

        /**
         * 获取结束Visa_E_Agent_Info
         *
         * @param data
         */
         void onVisa_E_AgentInfo(BaseData<Visa_E_Agent_InfoBean> data, RetrofitThrowable throwable);
    }
}
