package cn.com.belvotra.car99.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import cn.com.belvotra.library.Event.WXPayEvent;
import cn.com.belvotra.library.app.LibApplication;

/**
 * 微信支付回调: WeChat starts this screen of the app's package with its answer to a pay request.
 * The answer's errCode (0 paid, -1 error, -2 cancelled) goes to the screens that wait for it:
 * EVENT_WX_PAY_SUCESS (LiveEventBus) and WXPayEvent (EventBus).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LibApplication.getWxapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        LibApplication.getWxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LiveEventBus.get("EVENT_WX_PAY_SUCESS").post(resp.errCode);
            EventBus.getDefault().post(new WXPayEvent(resp.errCode));
        }
        finish();
    }
}
