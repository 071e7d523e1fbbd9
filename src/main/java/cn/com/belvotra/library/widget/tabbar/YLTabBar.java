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
     * The body is empty, so RelativeLayout's own measuring of its children never runs here.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    }
}
