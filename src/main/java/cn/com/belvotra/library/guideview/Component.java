package cn.com.belvotra.library.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Classes that implement this interface denote the components that can render themselves into
 * targets. If you want your component to be auto-stacked or auto-fitted, then you need to feed its
 * anchor, fit position, x and y offsets.
 *
 */

public interface Component {
    public static final int CIRCLE = 1;
    public static final int ROUNDRECT = 0;

    /**
     * Anchors run 1 to 5 and are not bit flags: RIGHT equals LEFT|TOP. Compare them by equality.
     */
    public static final int ANCHOR_LEFT = 1;
    public static final int ANCHOR_TOP = 1<<1;
    public static final int ANCHOR_RIGHT = 3;
    public static final int ANCHOR_BOTTOM = 4;
    public static final int ANCHOR_OVER = 5;

    /**
     * Fit values are 16, 32 and 48, and FIT_END equals FIT_START|FIT_CENTER. Compare them by
     * equality.
     */
    public static final int FIT_START = 1<<4;
    public static final int FIT_CENTER = 1<<5;
    public static final int FIT_END = 48;

    public View getView(LayoutInflater inflater);

    public int getXOffset();

    public int getYOffset();

    public int getAnchor();

    public int getFitPosition();
}
