// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves and whose renderer is native; written from the app's call sites.
package com.baidu.mapapi.map;

/**
 * Web Mercator pixels: at zoom z the world is 256 * 2^z pixels wide, x grows east from
 * longitude -180 and y grows south from the top edge.
 */
final class Projection {
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 21;

    private Projection() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double x(double longitude, float zoom) {
        return (longitude + 180) / 360 * worldSize(zoom);
    }

    static double y(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    static double longitude(double x, float zoom) {
        return x / worldSize(zoom) * 360 - 180;
    }

    static double latitude(double y, float zoom) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize(zoom)))));
    }
}
