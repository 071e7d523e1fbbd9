package cn.com.belvotra.library.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

/**
 * Shows a Umeng push message (the raw message JSON, relayed by UmengNotificationService under
 * the "UmengMsg" extra) as a system notification: its body's title and text, opening the app when
 * tapped. The service stops itself after each message.
 */
public class MyNotificationService extends Service {

    private static final String TAG = "MyNotificationService";
    private static final String CHANNEL_ID = "car99_push";
    private static int sNotificationId = 1;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String msg = intent == null ? null : intent.getStringExtra("UmengMsg");
        if (!TextUtils.isEmpty(msg)) {
            try {
                // Umeng message: {"msg_id":..,"body":{"title":..,"text":..,"ticker":..},"extra":{..}}
                JSONObject body = new JSONObject(msg).optJSONObject("body");
                if (body != null) {
                    showNotification(body.optString("title"), body.optString("text"));
                }
            } catch (Exception e) {
                Log.e(TAG, "bad push message: " + msg, e);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void showNotification(String title, String text) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            int pendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, pendingFlags));
        }
        manager.notify(sNotificationId++, builder.build());
    }
}
