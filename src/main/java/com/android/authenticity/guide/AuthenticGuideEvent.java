package com.android.authenticity.guide;

/**
 * 通知引导页重新查询认证状态
 */
public class AuthenticGuideEvent {
}
