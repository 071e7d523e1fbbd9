// Stand-in for FlowLayout / TagFlowLayout (com.zhy:flowlayout-lib 1.0.x), not served here.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** A {@link FlowLayout} whose children are the views of a {@link TagAdapter}. */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Replaces the children with one view per item, in order. */
    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        if (adapter != null) {
            addTags(adapter);
        }
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        int margin = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (tag.getParent() instanceof ViewGroup) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            if (lp == null) {
                MarginLayoutParams m = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                m.setMargins(margin, margin, margin, margin);
                lp = m;
            }
            addView(tag, lp);
        }
    }
}
