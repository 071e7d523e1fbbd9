// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves and whose renderer is native; written from the app's call sites.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The map view: a plain land-coloured panel (no tiles, no zoom controls) whose single child
 * is the layer holding the info windows of its {@link BaiduMap}.
 */
public class TextureMapView extends FrameLayout {
    private static final int LAND_COLOR = 0xFFEDEAE2;

    private BaiduMap map;

    public TextureMapView(Context context) {
        super(context);
        init(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(LAND_COLOR);
        InfoWindowLayer layer = new InfoWindowLayer(context);
        addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new BaiduMap(this, layer);
        layer.map = map;
    }

    public BaiduMap getMap() {
        return map;
    }

    /** There are no zoom controls to show or hide. */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Outside the layout pass, since it lays the info windows out again.
        post(() -> map.onSizeChanged());
    }

    /** Lays each info window's view out at its point on the map. */
    static final class InfoWindowLayer extends FrameLayout {
        BaiduMap map;

        InfoWindowLayer(Context context) {
            super(context);
        }

        /** A window's view without layout params takes the size it wants. */
        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int[] corner = map == null ? null : map.place(child, width, height);
                if (corner == null) {
                    child.layout(0, 0, width, height);
                } else {
                    child.layout(corner[0], corner[1], corner[0] + width, corner[1] + height);
                }
            }
        }
    }
}
