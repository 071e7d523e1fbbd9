/*
 * Sends the two message requests through the shared RetrofitManager instance: each method builds
 * an Observable from MapApiService and hands it, with the caller's callback, to load, which
 * delivers the reply. getMsg fetches a page of messages; msgRead calls upMsgStatus with the same
 * kind of parameter map.
 */
package cn.com.belvotra.map.msg;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.map.bean.MsgBean;
import cn.com.belvotra.map.http.MapApiService;

import io.reactivex.Observable;

import java.util.Map;

public class MsgModel implements MsgContract.Model {

    @Override
    public void getMsg(Map<String, String> params, RetrofitCallBack<BaseData<MsgBean>> callBack) {
        Observable<BaseData<MsgBean>> observable = RetrofitManager.getInstance().
                getApiService(MapApiService.class).getMsg(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }

    @Override
    public void msgRead(Map<String, String> params, RetrofitCallBack<BaseData> callBack) {
        Observable<BaseData> observable = RetrofitManager.getInstance().
                getApiService(MapApiService.class).upMsgStatus(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
