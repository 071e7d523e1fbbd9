/*
 * Keeps two lists in step: the source items, whose tags initSourceDatas fills and sorts, and
 * mIndexDatas, the letters drawn, which initIndexDatas rebuilds. Letters are spaced by mGapHeight,
 * the inner height divided by the letter count, recomputed whenever the letters or the size
 * change; touch uses the same spacing to map a y position back to a letter. The setters return
 * this for chaining. setNeedRealIndex rebuilds the letters at once, but
 * setSourceDatasAlreadySorted only takes effect on the next setmSourceDatas.
 */
package cn.com.belvotra.library.widget.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.belvotra.library.widget.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Vertical letter index beside a list. Touching or dragging over a letter shows it in the pressed
 * hint TextView and scrolls the list's LinearLayoutManager to the first item with that index tag.
 * With needRealIndex the letters are the tags present in the data (in list order), otherwise
 * A-Z and #. Tags come from each item's getBaseIndexTag, filled from the first letter of
 * getTarget where the item has none; unless the data is marked as already sorted, it is sorted by
 * tag (# last) in place.
 */
public class LibIndexBar extends View {

    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Starts as A-Z and #, so a bar with no data set still draws the full alphabet.
     */
    private final List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    /**
     * Sorted in place by initSourceDatas; onIndexPressed's loop index is used directly as the
     * scroll position.
     */
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private boolean isNeedRealIndex;
    private boolean isSourceDatasAlreadySorted;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private final int mPressedBackground = 0x39000000;
    /**
     * Height of one letter slot in pixels. It is not positive before the view has a size or when
     * there are no letters, and that turns off touch selection.
     */
    private int mGapHeight;
    private int mWidth;
    private int mHeight;

    public LibIndexBar(Context context) {
        this(context, null);
    }

    public LibIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LibIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPaint.setColor(Color.parseColor("#666666"));
    }

    public LibIndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        this.mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public LibIndexBar setNeedRealIndex(boolean needRealIndex) {
        this.isNeedRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public LibIndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        return this;
    }

    public LibIndexBar setSourceDatasAlreadySorted(boolean alreadySorted) {
        this.isSourceDatasAlreadySorted = alreadySorted;
        return this;
    }

    /**
     * Takes the list shown by the RecyclerView (the same instance, so positions match). Call
     * requestLayout afterwards to redraw the letters.
     */
    public LibIndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.mSourceDatas = sourceDatas;
        initSourceDatas();
        return this;
    }

    private void initSourceDatas() {
        if (mSourceDatas == null || mSourceDatas.isEmpty()) {
            initIndexDatas();
            return;
        }
        for (BaseIndexPinyinBean bean : mSourceDatas) {
            // Only empty tags are filled, so a tag that is already set is kept.
            if (bean != null && isEmpty(bean.getBaseIndexTag())) {
                bean.setBaseIndexTag(tagOf(bean.getTarget()));
            }
        }
        if (!isSourceDatasAlreadySorted) {
            // Tags compare as strings, with # after every letter; for example B, #, A sorts to A,
            // B, #. Collections.sort is stable, so items with equal tags keep their relative
            // order.
            Collections.sort(mSourceDatas, (a, b) -> {
                String ta = tagOf(a), tb = tagOf(b);
                if ("#".equals(ta) && !"#".equals(tb)) return 1;
                if ("#".equals(tb) && !"#".equals(ta)) return -1;
                return ta.compareTo(tb);
            });
        }
        // Letters are rebuilt after sorting so that a real index lists its tags in the sorted
        // order.
        initIndexDatas();
    }

    private void initIndexDatas() {
        mIndexDatas.clear();
        // A real index holds each distinct tag once, in the order it is first met in the list;
        // with no data the bar has no letters.
        if (isNeedRealIndex) {
            if (mSourceDatas != null) {
                for (BaseIndexPinyinBean bean : mSourceDatas) {
                    String tag = tagOf(bean);
                    if (!mIndexDatas.contains(tag)) {
                        mIndexDatas.add(tag);
                    }
                }
            }
        } else {
            mIndexDatas.addAll(Arrays.asList(INDEX_STRING));
        }
        // The slot height depends on the letter count, so it is recomputed here as well as on
        // resize.
        computeGapHeight();
        invalidate();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static String tagOf(BaseIndexPinyinBean bean) {
        if (bean == null) return "#";
        String tag = bean.getBaseIndexTag();
        // A bean with no stored tag falls back to its target's first letter, so lookups work even
        // before a tag is stored; a null bean counts as #.
        return isEmpty(tag) ? tagOf(bean.getTarget()) : tag;
    }

    /**
     * First letter of the text in upper case, "#" when it does not start with a Latin letter.
     */
    private static String tagOf(String target) {
        if (isEmpty(target)) return "#";
        // Leading spaces are skipped: "  zhang" gives Z, while "3D", a non-Latin first character
        // or an all-space string give #.
        char c = Character.toUpperCase(target.trim().isEmpty() ? '#' : target.trim().charAt(0));
        return (c >= 'A' && c <= 'Z') ? String.valueOf(c) : "#";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        int textHeight = 0;
        for (String index : mIndexDatas) {
            mPaint.getTextBounds(index, 0, index.length(), mTextBounds);
            textWidth = Math.max(textWidth, mTextBounds.width());
            textHeight = Math.max(textHeight, mTextBounds.height());
        }
        // Width is the widest letter plus padding, with half the text size added as margin.
        int width = textWidth + getPaddingLeft() + getPaddingRight() + (int) (mPaint.getTextSize() / 2);
        // Each letter gets 1.8 times the tallest letter's height; for example 27 letters 16px tall
        // need 777px before padding.
        int height = (int) (mIndexDatas.size() * textHeight * 1.8f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        computeGapHeight();
    }

    private void computeGapHeight() {
        if (mIndexDatas.isEmpty()) {
            mGapHeight = 0;
            return;
        }
        // Example: 545px of inner height over 27 letters gives 20px slots, and the 5px left over
        // stays empty at the bottom.
        mGapHeight = (mHeight - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String index = mIndexDatas.get(i);
            // Centres the text vertically in slot i: fm.top is negative and fm.bottom positive, so
            // this baseline puts the middle of the font's extent at the middle of the slot.
            float baseline = top + mGapHeight * i + (mGapHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(index, mWidth / 2f - mPaint.measureText(index) / 2, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(mPressedBackground);
                // fall through: the touched letter is selected right away
            case MotionEvent.ACTION_MOVE:
                if (mGapHeight > 0 && !mIndexDatas.isEmpty()) {
                    // Maps the touch y to a slot and clamps it, so dragging above or below the bar
                    // selects the first or last letter. Example: y 105 with top padding 5 and 20px
                    // slots gives slot 5, the sixth letter.
                    int pressI = (int) ((event.getY() - getPaddingTop()) / mGapHeight);
                    pressI = Math.max(0, Math.min(pressI, mIndexDatas.size() - 1));
                    onIndexPressed(mIndexDatas.get(pressI));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Any other action also resets the bar, as on release.
            default:
                setBackgroundResource(android.R.color.transparent);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Returning true keeps the rest of the gesture, including moves outside the bar, coming to
        // this view.
        return true;
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(text);
        }
        // The hint still shows when there is no layout manager or data; only scrolling is skipped.
        if (mLayoutManager == null || mSourceDatas == null) return;
        // Scrolls to the first item whose tag matches and puts it at the top. A letter with no
        // items shows the hint but does not scroll.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (text.equals(tagOf(mSourceDatas.get(i)))) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
