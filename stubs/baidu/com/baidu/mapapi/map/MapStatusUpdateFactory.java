// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves and whose renderer is native; written from the app's call sites.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** Makes {@link MapStatusUpdate}s. */
public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /** Keeps the centre and sets the zoom. */
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate((current, width, height) ->
                new MapStatus(current.target, Projection.clampZoom(zoom)), false);
    }

    /** Takes the status's centre and zoom; what it leaves unset stays as it is. */
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate((current, width, height) -> new MapStatus(
                status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : Projection.clampZoom(status.zoom)), false);
    }

    /**
     * Shows the whole box inside the map less the given paddings (pixels): the largest zoom at
     * which it fits, centred in the padded area. Before the map has a size it only centres the box.
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
            int paddingRight, int paddingBottom) {
        return new MapStatusUpdate((current, width, height) -> {
            if (width <= 0 || height <= 0) {
                return new MapStatus(bounds.getCenter(), current.zoom);
            }
            LatLng ne = bounds.northeast;
            LatLng sw = bounds.southwest;
            double spanX = Math.abs(Projection.x(ne.longitude, 0) - Projection.x(sw.longitude, 0));
            double spanY = Math.abs(Projection.y(ne.latitude, 0) - Projection.y(sw.latitude, 0));
            double availableX = Math.max(1, width - paddingLeft - paddingRight);
            double availableY = Math.max(1, height - paddingTop - paddingBottom);
            double zoom = Projection.MAX_ZOOM;
            if (spanX > 0) {
                zoom = Math.min(zoom, log2(availableX / spanX));
            }
            if (spanY > 0) {
                zoom = Math.min(zoom, log2(availableY / spanY));
            }
            float fitted = Projection.clampZoom((float) zoom);
            // The box's centre goes to the centre of the padded area, which lies
            // ((left - right) / 2, (top - bottom) / 2) from the map's centre.
            double centreX = (Projection.x(ne.longitude, fitted) + Projection.x(sw.longitude, fitted)) / 2;
            double centreY = (Projection.y(ne.latitude, fitted) + Projection.y(sw.latitude, fitted)) / 2;
            double targetX = centreX - (paddingLeft - paddingRight) / 2.0;
            double targetY = centreY - (paddingTop - paddingBottom) / 2.0;
            return new MapStatus(new LatLng(Projection.latitude(targetY, fitted),
                    Projection.longitude(targetX, fitted)), fitted);
        }, true);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
