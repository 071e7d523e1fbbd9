package cn.com.belvotra.library.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import cn.com.belvotra.library.service.UmengNotificationService;
import cn.com.belvotra.library.user.UserManagerUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.jar.JarEntry;

/**
 * The application base of every module: it starts what the code relies on (utilcode, MMKV,
 * ARouter with the route tables, the WeChat API, the service Umeng hands push messages to, the
 * session) and tells whether the app is in the foreground.
 */
public class LibApplication extends Application {

    private static LibApplication instance;

    /**
     * The WeChat API the pay screens send their requests through.
     */
    public static IWXAPI wxapi;

    private static String pid;

    private ValueChangeListener visibilityChangeListener;
    private int startedActivities;

    /**
     * Told true when the app comes to the foreground and false when it leaves it.
     */
    public interface ValueChangeListener {
        void onChanged(Boolean isVisibility);
    }

    public static LibApplication getInstance() {
        return instance;
    }

    public static IWXAPI getWxapi() {
        return wxapi;
    }

    /**
     * A 32-character id of this installation, kept across starts; the request signature is
     * built from it.
     */
    public static String getPID() {
        if (pid == null) {
            SPUtils sp = SPUtils.getInstance("LibApplication");
            pid = sp.getString("PID");
            if (pid.isEmpty()) {
                pid = UUID.randomUUID().toString().replace("-", "");
                sp.put("PID", pid);
            }
        }
        return pid;
    }

    public void setOnVisibilityChangeListener(ValueChangeListener listener) {
        visibilityChangeListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        MMKV.initialize(this);
        initRouter();
        wxapi = WXAPIFactory.createWXAPI(this, null);
        PushAgent.getInstance(this).setPushIntentServiceClass(UmengNotificationService.class);
        UserManagerUtils.getInstance().init();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0 && visibilityChangeListener != null) {
                    visibilityChangeListener.onChanged(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0 && visibilityChangeListener != null) {
                    visibilityChangeListener.onChanged(false);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files and keeps their names in its
     * preferences. Where the tables are plain class files (a JVM host has no dex), their names
     * are listed from the class path into that cache first, so ARouter loads them from there.
     */
    private void initRouter() {
        Set<String> routes = listRouteClasses();
        if (!routes.isEmpty()) {
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                SharedPreferences cache = getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE);
                cache.edit()
                        .putStringSet(Consts.AROUTER_SP_KEY_MAP, routes)
                        .putString(Consts.LAST_VERSION_NAME, info.versionName)
                        .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ARouter.init(this);
    }

    private Set<String> listRouteClasses() {
        Set<String> names = new HashSet<>();
        String dir = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/');
        try {
            Enumeration<URL> urls = getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    if (files != null) {
                        for (String file : files) {
                            addRouteClass(names, dir + "/" + file);
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(dir + "/")) {
                            addRouteClass(names, entry);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    private static void addRouteClass(Set<String> names, String path) {
        if (path.endsWith(".class") && path.indexOf('/', Consts.ROUTE_ROOT_PAKCAGE.length() + 1) < 0) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
