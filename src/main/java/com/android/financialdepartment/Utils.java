/*
 * Static helper that styles a PagerSlidingTabStrip: tabs stretch across the strip, dividers are
 * transparent, the indicator and selected text are blue, and sizes are converted from dp or sp to
 * pixels with the DisplayMetrics passed in.
 */
package com.android.financialdepartment;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import cn.com.belvotra.library.common.view.PagerSlidingTabStrip;

/**
 * Conversion depends on the metrics given: at density 3.0, the 40 dp padding becomes 120 px and 13
 * sp text at font scale 1.0 becomes 39 px.
 */
public class Utils {

    /**
     * 设置Tab栏的样式
     */
    public static void setTabsValue(PagerSlidingTabStrip pstsTabs, DisplayMetrics dm) {
        // 设置指示器的内边距
        pstsTabs.setIndicatorPadding((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, dm));
        // 设置Tab是自动填充满屏幕的
        pstsTabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        pstsTabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        pstsTabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        pstsTabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        pstsTabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 13, dm));
        //设置指示器的颜色
        pstsTabs.setIndicatorColor(Color.parseColor("#0074F1"));
        //设置字体高亮的颜色
        pstsTabs.setSelectedTextColor(Color.parseColor("#0074F1"));

        //设置Tab背景
        pstsTabs.setTabBackground(0);
    }
}
