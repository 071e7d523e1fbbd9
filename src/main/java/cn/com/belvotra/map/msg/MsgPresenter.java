/*
 * Connects the message activity to MsgModel, which the constructor creates as mModel. Each request
 * passes its parameters to the model with a callback that forwards the outcome to the view held in
 * mView: replies pass data together with the throwable, while errors pass null data with the
 * throwable. getMsg's callback captures refreshType and returns it unchanged, so onMsg knows which
 * kind of request it answers. onComplete does nothing in either callback.
 */
package cn.com.belvotra.map.msg;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.map.bean.MsgBean;

import java.util.Map;

public class MsgPresenter extends MsgContract.Presenter {

    public MsgPresenter(){
        mModel = new MsgModel();
    }

    @Override
    public void getMsg(Map<String, String> params, int refreshType) {
        mModel.getMsg(params, new RetrofitCallBack<BaseData<MsgBean>>(this) {
            @Override
            public void next(BaseData<MsgBean> data, RetrofitThrowable throwable) {
                mView.get().onMsg(data, throwable, refreshType);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onMsg(null, throwable, refreshType);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void msgRead(Map<String, String> params) {
        mModel.msgRead(params, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData data, RetrofitThrowable throwable) {
                mView.get().onMsgRead(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onMsgRead(null, throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
