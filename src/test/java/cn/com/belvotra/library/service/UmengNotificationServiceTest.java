package cn.com.belvotra.library.service;

import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A push message: Umeng hands it to the service the app registered at start, which shows it as a notification. */
@RunWith(RobolectricTestRunner.class)
// Umeng keeps its PushAgent and settings store in statics bound to the first Application of a
// sandbox (a device has one per process); a sandbox of its own gives this test's start a fresh one.
@Config(instrumentedPackages = "cn.com.belvotra.library.service")
public class UmengNotificationServiceTest {

    @Test
    public void aPushMessageIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waitFor("Umeng to keep the app's service", () -> !PushAgent.getInstance(app).getPushIntentServiceClass().isEmpty());
        // what Umeng starts for a message: the registered service, the message's JSON under "body"
        Intent message = new Intent().setClassName(app, PushAgent.getInstance(app).getPushIntentServiceClass())
                .putExtra("body", "{\"msg_id\":\"1\",\"body\":{\"title\":\"新车源\",\"text\":\"奥迪A4L 到店\"}}");
        assertNotNull(app.getPackageManager().resolveService(message, 0));
        UmengMessageService umeng = (UmengMessageService) Class.forName(message.getComponent().getClassName()).newInstance();
        umeng.onMessage(app, message);

        Intent relayed = shadowOf(app).getNextStartedService();
        assertNotNull(app.getPackageManager().resolveService(relayed, 0));
        Robolectric.buildService(MyNotificationService.class, relayed).create().startCommand(0, 1);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("新车源", shadowOf(shown).getContentTitle());
    }
}
