/*
 * Keeps a process-wide registry that maps string keys to activities through SoftReference, so a
 * registered activity can be looked up or finished later by key. Because the references are soft,
 * get may return null once an activity has been collected. Every public method is synchronized on
 * the single instance, so the methods do not interleave.
 */
package cn.com.belvotra.library.manager;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public class BaseActivityManager {
    protected static final BaseActivityManager instance = new BaseActivityManager();
    protected ConcurrentHashMap<String,SoftReference<Activity>> map = new ConcurrentHashMap<>();

    protected BaseActivityManager() {
    }

    public static BaseActivityManager getInstance() {
        return instance;
    }
    public synchronized void put(String key, Activity object) {
        SoftReference<Activity> sr = map.get(key);
        if (sr != null){
            // An existing entry for the key is removed and its reference cleared before the new
            // one is stored.
            remove(key);
        }
        map.put(key,new SoftReference<Activity>(object));
    }

    public synchronized Activity get(String key) {
        SoftReference<Activity> sr = map.get(key);
        if (sr != null){
            Activity o = sr.get();
            return o;
        }
        return null;
    }
    public synchronized void remove(String key) {
        SoftReference<Activity> sr = map.remove(key);
        if (sr != null){
            sr.clear();
        }
    }

    /**
     * Tags that are absent or already collected are skipped. Entries are not removed here, so
     * callers remove their own keys.
     */
    public synchronized void finish(String... tags) {
        for (String tag : tags) {
            Activity o = get(tag);
            if (o != null){
                o.finish();
            }
        }
    }
}
