// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves and whose renderer is native; written from the app's call sites.
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a {@link TextureMapView}: what it shows (centre and zoom) and the info windows on
 * it. No tiles are drawn; the info windows are placed by a Mercator projection of their points.
 * Status changes take effect at once (there is no animation).
 */
public class BaiduMap {
    /** Where a new map looks: the centre of Beijing at zoom 12. */
    private static final MapStatus DEFAULT_STATUS = new MapStatus(new LatLng(39.904211, 116.407394), 12);

    private final TextureMapView mapView;
    private final ViewGroup layer;
    private final UiSettings uiSettings = new UiSettings();
    private final List<InfoWindow> infoWindows = new ArrayList<>();
    private MapStatus status = DEFAULT_STATUS;
    /** The last size-dependent change made before the map had a size; applied again once it has. */
    private MapStatusUpdate pendingUpdate;

    BaiduMap(TextureMapView mapView, ViewGroup layer) {
        this.mapView = mapView;
        this.layer = layer;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        boolean sized = mapView.getWidth() > 0 && mapView.getHeight() > 0;
        pendingUpdate = update.needsSize && !sized ? update : null;
        status = update.change.apply(status, mapView.getWidth(), mapView.getHeight());
        layer.requestLayout();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The map draws no location layer, so this changes nothing. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** Adds the windows to the map (a window already shown stays once). */
    public void showInfoWindows(List<InfoWindow> windows) {
        if (windows == null) {
            return;
        }
        for (InfoWindow window : windows) {
            if (window == null || infoWindows.contains(window)) {
                continue;
            }
            if (window.map != null) {
                window.map.remove(window);
            }
            window.map = this;
            infoWindows.add(window);
            attach(window.view);
        }
        layer.requestLayout();
    }

    /** Removes every info window. */
    public void clear() {
        for (InfoWindow window : infoWindows) {
            window.map = null;
        }
        infoWindows.clear();
        layer.removeAllViews();
    }

    void onSizeChanged() {
        if (pendingUpdate != null) {
            setMapStatus(pendingUpdate);
        }
    }

    void replaceView(View old, View view) {
        if (old == view) {
            layer.requestLayout();
            return;
        }
        if (old != null && old.getParent() == layer) {
            layer.removeView(old);
        }
        attach(view);
    }

    /** The top-left corner of window's view in the map, for a view of the given size. */
    int[] place(View view, int width, int height) {
        InfoWindow window = windowOf(view);
        if (window == null || window.position == null || status.target == null) {
            return null;
        }
        float zoom = status.zoom;
        double x = Projection.x(window.position.longitude, zoom) - Projection.x(status.target.longitude, zoom);
        double y = Projection.y(window.position.latitude, zoom) - Projection.y(status.target.latitude, zoom);
        int left = (int) Math.round(mapView.getWidth() / 2.0 + x - width / 2.0);
        int top = (int) Math.round(mapView.getHeight() / 2.0 + y + window.yOffset - height);
        return new int[]{left, top};
    }

    private InfoWindow windowOf(View view) {
        for (InfoWindow window : infoWindows) {
            if (window.view == view) {
                return window;
            }
        }
        return null;
    }

    private void remove(InfoWindow window) {
        infoWindows.remove(window);
        window.map = null;
        if (window.view != null && window.view.getParent() == layer) {
            layer.removeView(window.view);
        }
    }

    private void attach(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup && view.getParent() != layer) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getParent() == null) {
            layer.addView(view);
        }
    }
}
