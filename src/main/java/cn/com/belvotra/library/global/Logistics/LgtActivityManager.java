/*
 * Keeps one process-wide registry of activities, keyed by string, so code elsewhere can close
 * screens by key. The shared instance holds a concurrent map of soft references. put replaces an
 * entry, get dereferences it, remove clears it, and finish closes each activity that is still
 * reachable. The collector may reclaim an activity under memory pressure; get then returns null
 * and finish skips that key.
 */
package cn.com.belvotra.library.global.Logistics;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用于操作各个界面进行关闭。
 */
public class LgtActivityManager {

    protected static final LgtActivityManager instance = new LgtActivityManager();
    protected ConcurrentHashMap<String, SoftReference<Activity>> map;

    protected LgtActivityManager() {
        map = new ConcurrentHashMap<String, SoftReference<Activity>>();
    }

    public static LgtActivityManager getInstance() {
        return instance;
    }

    /**
     * An existing key goes through remove first, so the old reference is cleared before the new
     * one is stored.
     */
    public synchronized void put(String key, Activity activity) {
        SoftReference<Activity> oldActivity = map.get(key);
        if (oldActivity != null)
            remove(key);
        map.put(key, new SoftReference<Activity>(activity));
    }

    public synchronized Activity get(String key) {
        SoftReference<Activity> activitySR = map.get(key);
        if (activitySR != null)
            return activitySR.get();
        return null;
    }

    public synchronized void remove(String key) {
        SoftReference<Activity> activitySR = map.remove(key);
        if (activitySR != null) {
            activitySR.clear();
        }
    }

    /**
     * Finishing leaves each entry in the map until remove is called or the activity is collected.
     */
    public synchronized void finish(String... activityKeys) {
        for (String key : activityKeys) {
            Activity activity = get(key);
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
