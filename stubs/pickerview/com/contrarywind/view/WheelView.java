// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), not served here.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One picker column: a scrolling list of rows, of which one is selected (shown in the centre
 * colour, bold). Tapping a row selects it and tells the listener. Rows show
 * {@link IPickerViewData#getPickerViewText()} when the item has it, integers with two digits, and
 * otherwise toString(); the label, if any, follows each row's text.
 */
public class WheelView extends ScrollView {

    private static final int VISIBLE_ROWS = 5;

    private final LinearLayout mRows;
    private final List<Object> mItems = new ArrayList<>();
    private int mCurrent;
    private String mLabel;
    private OnItemSelectedListener mListener;

    private int mTextColorCenter = Color.parseColor("#FF2A2A2A");
    private int mTextColorOut = Color.parseColor("#FFA8A8A8");
    private float mTextSizeSp = 18;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int rowHeight() {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp * 2.4f,
                getResources().getDisplayMetrics()) + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed height from the parent, the column shows VISIBLE_ROWS rows.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int h = rowHeight() * VISIBLE_ROWS;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Replaces the rows; the selection is kept if it still exists, else it goes to row 0. */
    public void setItems(List<?> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (mCurrent >= mItems.size()) {
            mCurrent = 0;
        }
        rebuild();
    }

    public void setCurrentItem(int index) {
        mCurrent = mItems.isEmpty() ? 0 : Math.max(0, Math.min(index, mItems.size() - 1));
        restyle();
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setLabel(String label) {
        mLabel = label;
        rebuild();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        restyle();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
        restyle();
    }

    public void setTextSize(float sizeSp) {
        if (sizeSp > 0) {
            mTextSizeSp = sizeSp;
            rebuild();
        }
    }

    /** The text a row shows for this item. */
    public String getContentText(Object item) {
        if (item == null) {
            return "";
        } else if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof Integer) {
            return String.format(Locale.getDefault(), "%02d", (Integer) item);
        }
        return item.toString();
    }

    private void rebuild() {
        mRows.removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            String text = getContentText(mItems.get(i));
            row.setText(mLabel == null ? text : text + mLabel);
            final int index = i;
            row.setOnClickListener(v -> select(index));
            mRows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    rowHeight()));
        }
        restyle();
    }

    private void select(int index) {
        setCurrentItem(index);
        if (mListener != null) {
            mListener.onItemSelected(mCurrent);
        }
    }

    private void restyle() {
        for (int i = 0; i < mRows.getChildCount(); i++) {
            TextView row = (TextView) mRows.getChildAt(i);
            boolean selected = i == mCurrent;
            row.setTextColor(selected ? mTextColorCenter : mTextColorOut);
            row.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        if (mCurrent < mRows.getChildCount()) {
            final View row = mRows.getChildAt(mCurrent);
            // Keep the selected row in the middle once the rows are laid out.
            post(() -> scrollTo(0, Math.max(0, row.getTop() - (getHeight() - row.getHeight()) / 2)));
        }
    }
}
