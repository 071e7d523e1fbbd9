/*
 * Lays out picture views from an AbsPic9Adapter in a grid, with the adapter's add view kept as the
 * last child. setAdapter must be called first: it clears the children and adds the add view, and
 * addItemView then inserts each item before it, hiding the add view once the item limit is
 * reached. onMeasure sizes square cells from the width and column count, and onLayout places each
 * child by its index.
 */
package cn.com.belvotra.library.widget.pic9;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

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
        int height = heightMeasureSpec;

        int count = getChildCount();
        if (mAdapter != null && count > 0) {
            int spaceH = mAdapter.getSpaceH();
            int spaceV = mAdapter.getSpaceV();

            int column = mAdapter.getColumn();
            // Cells share the width left after padding and column gaps; e.g. width 330, no
            // padding, spaceH 10 and 3 columns give (330 - 20) / 3 = 103.
            int itemWid = (width - getPaddingLeft() - getPaddingRight() - spaceH * (column - 1)) / column;

            measureChildren(
                    MeasureSpec.makeMeasureSpec(itemWid, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemWid, MeasureSpec.EXACTLY));

            // the last child is the add view, so only the others count as items
            int lines = (count - 1) / column;

            height = MeasureSpec.makeMeasureSpec((count - 1 == mAdapter.getMaxCount() ? itemWid * lines + spaceV * lines :
                            itemWid * (lines + 1) + spaceV * lines) + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }
        setMeasuredDimension(widthMeasureSpec, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (mAdapter != null && count > 0) {
            int column = mAdapter.getColumn();
            int spaceH = mAdapter.getSpaceH();
            int spaceV = mAdapter.getSpaceV();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);

                int childWid = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // Position comes only from the child's index and the padding, so the add view falls
                // in the cell after the last item.
                int left = getPaddingLeft() + i % column * (childWid + spaceH);
                int top = getPaddingTop() + i / column * (childHeight + spaceV);

                child.layout(left, top, left + childWid, top + childHeight);
            }
        }
    }

    public void setAdapter(AbsPic9Adapter adapter) {
        this.mAdapter = adapter;
        if (getChildCount() != 0) {
            removeAllViews();
        }
        addView(addView = mAdapter.getAddView(this));
    }

    public void addItemView(List<String> mUrls) {
        if(mAdapter != null) {
            for (int i = 0; i < mUrls.size(); i++) {
                // Index of the add view, so inserting there keeps it last.
                int last = getChildCount() - 1;

                View view = mAdapter.getItemView(this, mUrls.get(i));
                // Checked before the insert: with maxCount - 1 items plus the add view, the item
                // being added reaches the limit, so the add view hides.
                if(getChildCount() == mAdapter.getMaxCount() && addView != null){
                    addView.setVisibility(GONE);
                }
                addView(view,last);
            }
        }
    }

    public void showAddView() {
        // The child count includes the add view, so this passes only while there are at most
        // maxCount - 1 items.
        if (mAdapter != null && getChildCount() <= mAdapter.getMaxCount()) {
            addView.setVisibility(VISIBLE);
        }
    }

}
