/*
 * Keeps one process-wide registry of activities keyed by string tags, so code that holds only a
 * tag can later finish them. Values are soft references, so get returns null for an unknown tag or
 * for a collected activity. Every public method locks the single instance, and put and finish
 * re-enter that lock through remove and get.
 */
package com.android.authenticity.manager;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public class AuthenManager {
    protected static final AuthenManager instance = new AuthenManager();
    protected ConcurrentHashMap<String, SoftReference<Activity>> map;

    protected AuthenManager() {
        map = new ConcurrentHashMap<>();
    }

    public static AuthenManager getInstance() {
        return instance;
    }

    public synchronized void put(String TAG, Activity activity) {
        // A repeated tag replaces the old entry; clearing the old reference does not finish that
        // activity.
        if (map.get(TAG) != null) {
            remove(TAG);
        }
        map.put(TAG, new SoftReference<>(activity));
    }

    public synchronized Activity get(String TAG) {
        SoftReference<Activity> reference = map.get(TAG);
        if (reference != null) {
            return reference.get();
        } else {
            return null;
        }
    }

    public synchronized void remove(String TAG) {
        SoftReference<Activity> reference = map.remove(TAG);
        if (reference != null) {
            reference.clear();
        }
    }

    /**
     * Finishes each tagged activity that is still reachable but leaves its entry in the map;
     * unknown tags are skipped.
     */
    public synchronized void finish(String... TAGs) {
        for (String tag : TAGs) {
            Activity activity = get(tag);
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
