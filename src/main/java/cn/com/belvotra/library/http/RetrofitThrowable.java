/*
 * Carries a request state and a message. getMessage fills msg from the state and needs
 * requestState set first, since a switch on null throws.
 */
package cn.com.belvotra.library.http;

import android.text.TextUtils;

public class RetrofitThrowable extends Throwable {
    public String msg;
    public RequestState requestState;

    @Override
    public String getMessage() {
        switch (requestState){
            case STATE_EMPTY:
                msg = "暂无数据";
                break;
            case STATE_LOADING:
                msg = "加载中";
                break;
            // Falls through to STATE_ERROR, but msg is already non-empty there, so the success
            // text stays.
            case STATE_SUCCESS:
                msg="请求成功";
            case STATE_ERROR:
                if (TextUtils.isEmpty(msg)) {
                    msg = "服务器繁忙，请稍后再试";
                }
                break;
            case STATE_NO_NET:
                msg = "请检查网络后重试";
                break;
        }
        return msg;
    }
}
