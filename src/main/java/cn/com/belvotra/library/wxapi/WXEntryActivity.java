package cn.com.belvotra.library.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登录接口
 */
public class WXEntryActivity extends WXCallbackActivity{
}
