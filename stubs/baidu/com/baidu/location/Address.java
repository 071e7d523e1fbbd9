// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves and which needs a device; written from the app's call sites.
package com.baidu.location;

/** The address of a location fix. */
public class Address {
    /** The whole address, e.g. "中国北京市东城区东长安街". */
    public final String address;
    /** The city, e.g. "北京市". */
    public final String city;

    Address(String address, String city) {
        this.address = address;
        this.city = city;
    }
}
