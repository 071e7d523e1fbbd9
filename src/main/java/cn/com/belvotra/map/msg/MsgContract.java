/*
 * Ties together the message list's three roles: Model performs the network calls and reports
 * through a callback, Presenter starts them on the activity's behalf, and View receives the
 * results. refreshType travels from Presenter.getMsg into View.onMsg unchanged, so the view can
 * tell a refresh from a load-more.
 */
package cn.com.belvotra.map.msg;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.bean.MsgBean;

import java.util.Map;

public interface MsgContract {

    interface Model extends BaseModel {
        void getMsg(Map<String, String> params, RetrofitCallBack<BaseData<MsgBean>> callBack);
        void msgRead(Map<String, String> params, RetrofitCallBack<BaseData> callBack);
    }

    interface View extends BaseView {
        void onMsg(BaseData<MsgBean> data, RetrofitThrowable throwable, int refreshType);
        void onMsgRead(BaseData data, RetrofitThrowable throwable);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //消息列表
        abstract void getMsg(Map<String, String> params, int refreshType);
        //修改单条消息状态
        abstract void msgRead(Map<String, String> params);
    }
}
