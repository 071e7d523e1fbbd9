package cn.com.belvotra.library.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * True when the device's location switch is on, through either satellite or network
     * positioning.
     */
    public static boolean isOpenGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}
