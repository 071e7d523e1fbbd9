// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves and whose renderer is native; written from the app's call sites.
package com.baidu.mapapi.map;

/** A change of what the map shows, made by {@link MapStatusUpdateFactory}. */
public final class MapStatusUpdate {

    /** Works out the new status from the current one and the map's size in pixels. */
    interface Change {
        MapStatus apply(MapStatus current, int width, int height);
    }

    final Change change;
    /** Whether the result depends on the map's size, so it is worked out again once the map is laid out. */
    final boolean needsSize;

    MapStatusUpdate(Change change, boolean needsSize) {
        this.change = change;
        this.needsSize = needsSize;
    }
}
