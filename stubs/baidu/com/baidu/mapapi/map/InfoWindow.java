// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves and whose renderer is native; written from the app's call sites.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * A view pinned to a point of the map: its bottom centre sits on the point, moved down by
 * yOffset pixels (negative moves it up). Once shown it is a child view of the map, so it is
 * drawn and clicked like any other view.
 */
public class InfoWindow {
    View view;
    final LatLng position;
    final int yOffset;
    /** The map that shows it, or null. */
    BaiduMap map;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    /** Shows view in place of the current one (the same view is just laid out again). */
    public void setView(View view) {
        View old = this.view;
        this.view = view;
        if (map != null) {
            map.replaceView(old, view);
        }
    }
}
