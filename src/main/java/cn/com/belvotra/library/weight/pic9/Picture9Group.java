/*
 * Arranges picture views in a grid of square cells driven by an AbsPic9Adapter, which supplies the
 * columns, gaps, maximum count and views. setAdapter must run first: it adds the add view, which
 * stays last while addItemView inserts pictures before it. onMeasure sizes the children and the
 * group height, and onLayout places the children row by row.
 */
package cn.com.belvotra.library.weight.pic9;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 九宫格图片
 */

public class Picture9Group extends ViewGroup {

    private AbsPic9Adapter mAdapter;
    private View addView;

    public Picture9Group(Context context) {
        super(context);
    }

    public Picture9Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        if (mAdapter != null && childCount > 0) {
            int hSpace = mAdapter.getSpaceH();
            int vSpace = mAdapter.getSpaceV();
            int column = mAdapter.getColumn();
            // The cell side is the inner width minus the gaps between columns, split evenly; e.g.
            // width 330, no padding, hSpace 15 and 3 columns give (330 - 30) / 3 = 100.
            int childSize = (width - getPaddingLeft() - getPaddingRight() - hSpace * (column - 1)) / column;
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
            measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
            //ViewGroup的高度
            int totalHeight = 0;
            // This counts only the pictures, leaving out the add view, and uses integer division,
            // so 4 pictures in 3 columns give 1.
            int rowCount = (childCount - 1) / column;//加号除外
            // At the maximum the add view is gone, so no row is added for it. Otherwise one more
            // row holds the add view or a partial row; e.g. 4 pictures with cell 100 give 2 * 100
            // + 1 * vSpace.
            if (childCount - 1 == mAdapter.getMaxCount()) { //达到最大限制
                totalHeight = rowCount * childSize + vSpace * rowCount;
            } else {
                totalHeight = (rowCount + 1) * childSize + vSpace * rowCount;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(totalHeight + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        if (mAdapter != null && childCount > 0) {
            int column = mAdapter.getColumn();
            int hSpace = mAdapter.getSpaceH();
            int vSpace = mAdapter.getSpaceV();
            // Children are placed in row-major order: cell i goes to column i % column and row i /
            // column, counted from the group's top-left corner inside the padding.
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                int width = childView.getMeasuredWidth();
                int height = childView.getMeasuredHeight();
                int childLeft = getPaddingLeft() + i % column * (width + hSpace);
                int childTop = getPaddingTop() + i / column * (height + vSpace);
                int childRight = childLeft + width;
                int childBottom = childTop + height;
                childView.layout(childLeft, childTop, childRight, childBottom);
            }
        }
    }

    /**
     * Drops all earlier children, pictures included, and makes the new add view the only child;
     * the adapter must be non-null because getAddView is called on it.
     */
    public void setAdapter(AbsPic9Adapter adapter) {
        mAdapter = adapter;
        if (getChildCount() != 0) {
            super.removeAllViews();
        }
        addView = adapter.getAddView(this);
        addView(addView);
    }

    public void addItemView(List<String> str) {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < str.size(); i++) {
            // The insert position is just before the last child, which keeps the add view at the
            // end.
            int index = getChildCount() - 1;
            View view = mAdapter.getItemView(this, str.get(i));
            // The child count here still includes the add view, so equality with the maximum means
            // this insert fills the last free slot.
            if (getChildCount() == mAdapter.getMaxCount()&&addView!=null) {
                addView.setVisibility(GONE);
            }
            addView(view, index);
        }
    }

    public void showAddView() {
        if (mAdapter == null) {
            return;
        }
        // The count includes the add view, so the add view is shown only while the pictures number
        // fewer than the maximum.
        if (getChildCount() <= mAdapter.getMaxCount()) {
            addView.setVisibility(VISIBLE);
        }
    }
}
