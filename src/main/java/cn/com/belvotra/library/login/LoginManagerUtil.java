/*
 * Keeps one process-wide registry of activities under string keys, so one screen can later finish
 * others by key. Entries are soft references, so a registered activity can still be reclaimed by
 * the garbage collector, after which lookups return null. Every access method synchronizes on the
 * shared instance.
 */
package cn.com.belvotra.library.login;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public class LoginManagerUtil {
    protected LoginManagerUtil() {
    }

    protected static final LoginManagerUtil instance = new LoginManagerUtil();
    protected ConcurrentHashMap<String, SoftReference<Activity>> map = new ConcurrentHashMap<String, SoftReference<Activity>>();//todo key使用更好的方式

    public static LoginManagerUtil getInstance() {
        return instance;
    }

    /**
     * Any earlier reference under the key is removed and cleared first, so a key maps to at most
     * one activity.
     */
    public synchronized void put(String key, Activity activity) {
        SoftReference<Activity> activitySoftReference = map.get(key);
        if (activitySoftReference != null) {
            remove(key);
        }
        map.put(key, new SoftReference<>(activity));
    }

    public synchronized Activity get(String key) {
        SoftReference<Activity> activitySoftReference = map.get(key);
        return activitySoftReference != null ? activitySoftReference.get() : null;
    }

    public synchronized void remove(String key) {
        SoftReference<Activity> remove = map.remove(key);
        if (remove != null) {
            remove.clear();
        }
    }

    /**
     * Keys with no entry or a reclaimed activity are skipped, and finished activities stay
     * registered until remove is called.
     */
    public synchronized void finish(String... keys) {
        for (String key : keys) {
            Activity activity = get(key);
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
