// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves and which needs a device; written from the app's call sites.
package com.baidu.location;

/**
 * How a {@link LocationClient} locates. Only whether the address is wanted changes what this
 * client reports; the other settings are accepted and have nothing to act on.
 */
public class LocationClientOption {

    /** The locating mode. */
    public enum LocationMode {
        Battery_Saving
    }

    private LocationMode locationMode = LocationMode.Battery_Saving;
    boolean isNeedAddress;

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIsNeedAltitude(boolean isNeedAltitude) {
    }

    public void setProdName(String prodName) {
    }
}
