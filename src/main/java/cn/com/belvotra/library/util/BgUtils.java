package cn.com.belvotra.library.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Gives a view a rounded-rectangle background drawn in code. Radius and stroke width are in dp;
 * colors are color resource ids.
 */
public class BgUtils {

    /**
     * Solid fill, no border.
     */
    public static void setRadiusShape(View view, float radiusDp, int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(SizeUtils.dp2px(radiusDp));
        drawable.setColor(ContextCompat.getColor(view.getContext(), colorRes));
        view.setBackground(drawable);
    }

    /**
     * Border only: the inside stays transparent.
     */
    public static void setRadiusShape(View view, float radiusDp, float strokeWidthDp, int strokeColorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(SizeUtils.dp2px(radiusDp));
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(SizeUtils.dp2px(strokeWidthDp), ContextCompat.getColor(view.getContext(), strokeColorRes));
        view.setBackground(drawable);
    }

    /**
     * Border in strokeColorRes around a fill in solidColorRes.
     */
    public static void setRadiusShape(View view, float radiusDp, float strokeWidthDp, int strokeColorRes, int solidColorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(SizeUtils.dp2px(radiusDp));
        drawable.setColor(ContextCompat.getColor(view.getContext(), solidColorRes));
        drawable.setStroke(SizeUtils.dp2px(strokeWidthDp), ContextCompat.getColor(view.getContext(), strokeColorRes));
        view.setBackground(drawable);
    }
}
