/*
 * A RelativeLayout with only the two standard view constructors and an onMeasure that passes
 * straight through, so it measures and places its children exactly as RelativeLayout does.
 */
package cn.com.belvotra.library.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class YLTabBar extends RelativeLayout{

    public YLTabBar(Context context) {
        super(context);
    }

    public YLTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defers to RelativeLayout's own measuring of its children.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
