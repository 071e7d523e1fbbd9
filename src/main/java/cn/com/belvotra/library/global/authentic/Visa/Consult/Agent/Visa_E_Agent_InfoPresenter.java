/*
 * Relays an agent-information request to its Model and forwards the outcome to the attached View.
 * The normal and error callbacks both call the View's single onVisa_E_AgentInfo, so the View tells
 * success from failure by its arguments: error passes null data.
 */
package cn.com.belvotra.library.global.authentic.Visa.Consult.Agent;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

/**
 * Agent-Presenter实现类
 */
public class Visa_E_Agent_InfoPresenter extends Visa_E_Agent_InfoContract.Presenter {

    /**
     * Creates its own Model here rather than receiving one.
     */
    public Visa_E_Agent_InfoPresenter() {
        mModel = new Visa_E_Agent_InfoModel();
    }

    @Override
    void getVisa_E_AgentInfo(Map<String, String> params) {
        ((Visa_E_Agent_InfoContract.Model) mModel).getVisa_E_AgentInfo(params,
                new RetrofitCallBack<BaseData<Visa_E_Agent_InfoBean>>(this) {
                    // The View is fetched when the response arrives and used directly, so it must
                    // still be attached at that point.
                    @Override
                    public void next(BaseData<Visa_E_Agent_InfoBean> data, RetrofitThrowable throwable) {
                        ((Visa_E_Agent_InfoContract.View) mView.get()).onVisa_E_AgentInfo(data, throwable);
                    }

                    @Override
                    public void error(RetrofitThrowable throwable) {
                        ((Visa_E_Agent_InfoContract.View) mView.get()).onVisa_E_AgentInfo(null, throwable);
                    }

                    // Completion adds no call to the View; it hears only through next or error.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
