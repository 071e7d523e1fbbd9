/*
 * Draws sticky group titles for a vertical RecyclerView. getItemOffsets reserves mTitleHeight
 * above each item where isGroupStart holds, and onDraw paints that item's tag bar into the gap.
 * onDrawOver then paints the first visible item's tag over the list top. All three read the shared
 * list through tagAt, so adapter positions must index mDatas directly. The setters chain and only
 * change fields that are read on the next layout or draw.
 */
package cn.com.belvotra.library.widget.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Group headers for a vertical list of ISuspensionInterface items: a title bar with the item's
 * suspension tag above the first item of each tag, and the current group's title pinned to the
 * top of the list, pushed up by the next group's title. The list is the adapter's own list, so
 * positions match; setmDatas replaces it.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read by position only; when it is null, tagAt returns null for every position, so no gaps or
     * titles appear.
     */
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    /**
     * Pixels: the default 30dp is 90 px at density 3, and setmTitleHeight takes raw pixels.
     */
    private int mTitleHeight;
    private int mColorTitleBg = 0xFFF7F7F7;
    private int mColorTitleFont = 0xFF999999;
    private final int mTextPaddingLeft;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        super();
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mTextPaddingLeft = (int) (12 * density);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        this.mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        this.mColorTitleFont = colorTitleFont;
        return this;
    }

    /**
     * Raw pixels, unlike the constructor's 14sp.
     */
    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        this.mDatas = datas;
        return this;
    }

    private String tagAt(int position) {
        // Also covers -1 (NO_POSITION), which onDrawOver may pass in.
        if (mDatas == null || position < 0 || position >= mDatas.size()) return null;
        ISuspensionInterface item = mDatas.get(position);
        // Items hidden by isShowSuspension have no tag, so with tags A, hidden, A the third item
        // starts a new group.
        if (item == null || !item.isShowSuspension()) return null;
        return item.getSuspensionTag();
    }

    /**
     * The first item of a group: its tag is set and differs from the previous item's.
     */
    private boolean isGroupStart(int position) {
        String tag = tagAt(position);
        if (tag == null) return false;
        // With tags A, A, B, positions 0 and 2 start groups and position 1 does not.
        return position == 0 || !tag.equals(tagAt(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isGroupStart(position)) {
            // This top offset is the gap that onDraw fills with the title bar.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isGroupStart(position)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps the bar attached to an item that is being animated.
            int bottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
            drawTitle(c, left, right, bottom - mTitleHeight, bottom, tagAt(position));
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only a LinearLayoutManager (or a subclass) reports a first visible position.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String tag = tagAt(first);
        if (tag == null) return;
        // Layout position, matching what findFirstVisibleItemPosition returns.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        if (holder == null) return;
        View child = holder.itemView;
        int top = parent.getPaddingTop();
        // The pinned title is pushed up while the next group's title scrolls into its place.
        boolean pushed = false;
        // If the next item starts a group and this item's bottom is above mTitleHeight, the bar is
        // shifted up to sit on that bottom. Example: height 100, top -40, title 90 gives 60 < 90,
        // so it translates by -30.
        if (isGroupStart(first + 1) && child.getHeight() + child.getTop() < mTitleHeight) {
            c.save();
            pushed = true;
            c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                top, top + mTitleHeight, tag);
        if (pushed) {
            // Restores only the save made for the shift.
            c.restore();
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        // The background is still drawn for a null tag.
        if (tag == null) return;
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // Centres the text: with a 90 px bar and 30 px text bounds, the baseline sits 30 px above
        // bottom. Both callers pass bars exactly mTitleHeight tall.
        c.drawText(tag, left + mTextPaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
    }
}
