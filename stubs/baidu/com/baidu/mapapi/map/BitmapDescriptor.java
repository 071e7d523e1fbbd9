// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves and whose renderer is native; written from the app's call sites.
package com.baidu.mapapi.map;

/** A marker icon. The app only passes the type around; nothing here makes one. */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
