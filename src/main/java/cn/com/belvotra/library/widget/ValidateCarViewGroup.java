/*
 * Measures and lays out children in a fixed three-column grid with 10dp gaps. onMeasure and
 * onLayout walk the children in the same order and both skip GONE ones, so each position matches
 * the size measured for it.
 */
package cn.com.belvotra.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Grid of inspection photo tiles: children are placed left to right, three per row, each as wide
 * as a third of the width (less the gaps); a row is as tall as its tallest tile. Children keep
 * their add order, which the detail screens use as the photo index.
 */
public class ValidateCarViewGroup extends ViewGroup {

    private static final int COLUMNS = 3;
    private final int columnGap;
    private final int rowGap;

    public ValidateCarViewGroup(Context context) {
        this(context, null);
    }

    public ValidateCarViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnGap = SizeUtils.dp2px(10);
        rowGap = SizeUtils.dp2px(10);
    }

    /**
     * Column width comes from the total width: padding and the two gaps are removed, and the rest
     * is split three ways, rounded down and never negative. Example: width 1080px, no padding and
     * a 30px gap give (1080 - 60) / 3 = 340.
     */
    private int itemWidth(int width) {
        int content = width - getPaddingLeft() - getPaddingRight();
        return Math.max(0, (content - (COLUMNS - 1) * columnGap) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemWidth = itemWidth(width);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int column = 0;
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            // A positive layout height is applied exactly; MATCH_PARENT, WRAP_CONTENT or zero let
            // the child choose its own height.
            int childHeightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            visible++;
            column++;
            if (column == COLUMNS) {
                height += rowHeight + rowGap;
                rowHeight = 0;
                column = 0;
            }
        }
        // A partial last row adds its height with no gap after it. With no visible children the
        // height is just the padding.
        if (column > 0) {
            height += rowHeight;
        } else if (visible > 0) {
            // The gap after the last full row is not needed.
            height -= rowGap;
        }
        // resolveSize lets an exact or at-most parent height override or cap the computed grid
        // height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int itemWidth = itemWidth(r - l);
        int top = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each tile keeps its measured size; the left edge moves one column width plus gap per
            // column.
            int left = getPaddingLeft() + column * (itemWidth + columnGap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column++;
            if (column == COLUMNS) {
                // Rows advance by the tallest tile of the row just placed, the same sum onMeasure
                // used.
                top += rowHeight + rowGap;
                rowHeight = 0;
                column = 0;
            }
        }
    }
}
