package cn.com.belvotra.library.guideview;

import android.view.ViewGroup;

/**
 * The guide overlay. Only its LayoutParams is used here (Common.componentToView): where a
 * Component's view goes against the target.
 */
class MaskView {

    /**
     * Placement of a child against the target. targetAnchor takes Component.ANCHOR_* and
     * targetParentPosition Component.FIT_*; offsetX/offsetY are in dp.
     */
    static class LayoutParams extends ViewGroup.LayoutParams {

        int targetAnchor;
        int targetParentPosition;
        int offsetX;
        int offsetY;

        LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
