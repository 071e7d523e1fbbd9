package cn.com.belvotra.library.Event;

/**
 * EventBus event carrying the result of a WeChat payment: errorCode is BaseResp.errCode, so 0 is
 * success, -1 is an error and -2 is a cancel by the user.
 */
public class WXPayEvent {

    public int errorCode;

    public WXPayEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public WXPayEvent() {
    }
}
