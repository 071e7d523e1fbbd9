/*
 * Follows the same logic as BaseActivityManager, but with its own singleton and map, so keys
 * registered here are independent of that registry. It stores activities under string keys through
 * SoftReference, replaces the entry on a repeated put, and can finish several tagged activities in
 * one call. All public methods are synchronized on the one instance.
 */
package cn.com.belvotra.library.manager.trade;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public class TradeManager {
    protected static final TradeManager instance = new TradeManager();
    protected ConcurrentHashMap<String,SoftReference<Activity>> map = new ConcurrentHashMap<>();

    protected TradeManager() {
    }

    public static TradeManager getInstance() {
        return instance;
    }
    public synchronized void put(String key, Activity object) {
        SoftReference<Activity> sr = map.get(key);
        if (sr != null){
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

    public synchronized void finish(String... tags) {
        for (String tag : tags) {
            Activity o = get(tag);
            if (o != null){
                o.finish();
            }
        }
    }
}
