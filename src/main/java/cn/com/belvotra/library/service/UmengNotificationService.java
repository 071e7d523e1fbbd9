/*
 * Receives Umeng push messages and hands each one on: it reads the message body from the intent's
 * "body" extra, logs it, and starts MyNotificationService with that body under the "UmengMsg"
 * extra.
 */
package cn.com.belvotra.library.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengMessageService;

/**
 * 友盟通知服务
 * 把收到的消息转交给 MyNotificationService
 **/
public class UmengNotificationService  extends UmengMessageService {
    @Override
    public void onMessage(Context context, Intent intent) {
        String msg = intent.getStringExtra("body");
        Log.i("友盟通知服务", msg);
        Intent start = new Intent();
        start.setClass(context, MyNotificationService.class);
        start.putExtra("UmengMsg", msg);
        context.startService(start);
    }
}
