// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves and which needs a device; written from the app's call sites.
package com.baidu.location;

/** One location fix. */
public class BDLocation {
    /** getLocType() of a fix found from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** getLocationWhere() of a fix inside China. */
    public static final int LOCATION_WHERE_IN_CN = 1;

    private final int locType;
    private final int locationWhere;
    private final double latitude;
    private final double longitude;
    private final Address address;

    BDLocation(int locType, int locationWhere, double latitude, double longitude, Address address) {
        this.locType = locType;
        this.locationWhere = locationWhere;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public int getLocationWhere() {
        return locationWhere;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Null unless the option asked for the address. */
    public Address getAddress() {
        return address;
    }
}
