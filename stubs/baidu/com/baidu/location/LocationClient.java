// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves and which needs a device; written from the app's call sites.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device. There is no device to ask here, so each start() and each requestLocation()
 * of a started client reports one network fix at the centre of Beijing, the position the app
 * itself falls back to (39.904211, 116.407394, HomeFragment), with the address "中国北京市东城区东长安街"
 * and the city "北京市" when the option asks for the address. Fixes arrive on the main thread,
 * after the call returns, as real ones would.
 */
public class LocationClient {
    private static final double DEFAULT_LATITUDE = 39.904211;
    private static final double DEFAULT_LONGITUDE = 116.407394;
    private static final String DEFAULT_ADDRESS = "中国北京市东城区东长安街";
    private static final String DEFAULT_CITY = "北京市";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            reportFix();
        }
    }

    public void stop() {
        started = false;
    }

    /** Asks a started client for a new fix; returns 0 when one is coming, 1 when not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        reportFix();
        return 0;
    }

    private void reportFix() {
        final Address address = option.isNeedAddress ? new Address(DEFAULT_ADDRESS, DEFAULT_CITY) : null;
        final BDLocation location = new BDLocation(BDLocation.TypeNetWorkLocation,
                BDLocation.LOCATION_WHERE_IN_CN, DEFAULT_LATITUDE, DEFAULT_LONGITUDE, address);
        mainHandler.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
