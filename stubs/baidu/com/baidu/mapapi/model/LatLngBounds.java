// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves and whose renderer is native; written from the app's call sites.
package com.baidu.mapapi.model;

/** The smallest latitude/longitude box around some points. */
public class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    /** The middle of the box, e.g. (30, 110) for the box from (20, 100) to (40, 120). */
    public LatLng getCenter() {
        return new LatLng((northeast.latitude + southwest.latitude) / 2,
                (northeast.longitude + southwest.longitude) / 2);
    }

    /** Collects points; a box built from none is the single point (0, 0). */
    public static final class Builder {
        private double north;
        private double east;
        private double south;
        private double west;
        private boolean empty = true;

        public Builder include(LatLng point) {
            if (point == null) {
                return this;
            }
            if (empty) {
                north = south = point.latitude;
                east = west = point.longitude;
                empty = false;
            } else {
                north = Math.max(north, point.latitude);
                south = Math.min(south, point.latitude);
                east = Math.max(east, point.longitude);
                west = Math.min(west, point.longitude);
            }
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
        }
    }
}
