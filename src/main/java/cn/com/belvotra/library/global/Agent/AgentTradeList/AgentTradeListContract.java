/*
 * Groups the model, view and presenter types for loading the agent trade list. The presenter's
 * request method is package-private and abstract, so code outside this package starts the request
 * through AgentTradeListWrapper, which acts as the view.
 */
package cn.com.belvotra.library.global.Agent.AgentTradeList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface  AgentTradeListContract {
    interface Model extends BaseModel {
        void agentTradeList(Map<String,String> map,RetrofitCallBack<BaseData<AgentTradeListBean>> back);
    }

     /**
      * Receives either data with a throwable or, on failure, null data with the throwable.
      */
     interface  View extends BaseView{
         void onAgentTradeList(BaseData<AgentTradeListBean> data,RetrofitThrowable throwable);
     }

     abstract  class Presenter extends BasePresenter<View,Model>{
         abstract void agentTradeList(Map<String,String> map);
     }
}
