/*
 * Applies one fixed style to a PagerSlidingTabStrip: expanded tabs, a transparent divider, a 1dp
 * underline, a 2dp indicator, 13sp titles and a single blue for the indicator and selected text.
 */
package cn.com.belvotra.library.util;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import cn.com.belvotra.library.common.view.PagerSlidingTabStrip;

public class Utils {

    public static void setTabsValue(PagerSlidingTabStrip tabs, DisplayMetrics dm) {
        // Dip and sp sizes are turned into pixels with the caller's DisplayMetrics, so passing the
        // current screen's metrics keeps sizes consistent across densities.
        tabs.setIndicatorPadding((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, dm));
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 13, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#0074F1"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#0074F1"));
        tabs.setTabBackground(0);
    }
}
