/*
 * Helpers for the guide overlay. componentToView turns a Component into a view whose MaskView
 * layout params are built from the component's offsets, anchor and fit position. getViewAbsRect
 * gives a view's bounds in window coordinates, shifted by two given amounts.
 */
package cn.com.belvotra.library.guideview;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class Common {
    static View componentToView(LayoutInflater inflater, Component component) {
        View view = component.getView(inflater);
        MaskView.LayoutParams lp = new MaskView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);// wrap content by default.
        lp.offsetX = component.getXOffset();
        lp.offsetY = component.getYOffset();
        lp.targetAnchor = component.getAnchor();
        lp.targetParentPosition = component.getFitPosition();
        view.setLayoutParams(lp);
        return view;
    }

    static Rect getViewAbsRect(View view, int maskWidth, int maskHeight) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Rect re = new Rect();
        re.set(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1]
                + view.getMeasuredHeight());
        // Shifts the rect up and left by the given values. For example, a 50x20 view at window
        // (100, 300) with values 0 and 75 gives (100, 225, 150, 245). Measured sizes are 0 until
        // the view has been measured.
        re.offset(-maskWidth, -maskHeight);
        return re;
    }
}
