/*
 * Draws a line under each visible row and a header band with its group name above each row that
 * starts a group, for vertical lists only. getItemOffsets reserves lineOffsetRect's top and bottom
 * for every row, and on group starts it uses groupOffsetRect's top instead. onDraw then paints
 * into that space. isGroup finds group starts by comparing neighbouring names in the setData list
 * by adapter position, so that list must follow the adapter's order. Setters return the decoration
 * for chaining.
 */
package cn.com.belvotra.library.widget.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class YLDividerItemDecoration<T extends YLIGroup> extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private int mOrientation = VERTICAL;
    private int mGroupBgColor;
    private int mGroupTextColor;
    private Paint mGroupPaint;
    private TextPaint mGroupTextPaint;
    private int mLineColor;
    private float mLineHeight;
    private float mGroupHeight;
    private float textSize;
    private Paint mLinePaint;
    private Resources mResources;
    private List<T> mList;
    private Context mContext;
    private final DisplayMetrics displayMetrics;
    private Rect mBounds;

    public YLDividerItemDecoration(Context context) {
        mContext = context;
        mResources = context.getResources();
        mList = new ArrayList<>();
        displayMetrics = mResources.getDisplayMetrics();
        initOffsetRect();
        initPaint();
    }

    /**
     * Both start empty, so until setters supply insets no line is drawn and no space is reserved.
     */
    private Rect lineOffsetRect, groupOffsetRect;

    private void initOffsetRect() {
        lineOffsetRect = new Rect();
        groupOffsetRect = new Rect();
        mBounds = new Rect();
    }

    private void initPaint() {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGroupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGroupTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // The defaults are color values, while the color setters below take resource ids.
        mLineColor = Color.BLACK;
        mLinePaint.setColor(Color.BLACK);
        mLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, displayMetrics);
        mGroupBgColor = Color.RED;
        mGroupPaint.setColor(Color.RED);
        mGroupHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, displayMetrics);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics);
        mGroupTextPaint.setTextSize(textSize);
        mGroupTextColor = Color.BLUE;
        mGroupTextPaint.setColor(Color.BLUE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == VERTICAL) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                // A row with no adapter position gives -1, which isGroup rejects, so only its line
                // is drawn.
                int position = parent.getChildAdapterPosition(view);
                drawLine(c, view, position);
                if (isGroup(position)) {
                    drawGroup(c, view, position);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == VERTICAL) {
            outRect.bottom = lineOffsetRect.bottom;
            outRect.top = lineOffsetRect.top;
            int position = parent.getChildAdapterPosition(view);
            if (isGroup(position)) {
                // The band is drawn mGroupHeight tall however much top space is reserved here.
                outRect.top = groupOffsetRect.top;
            }
        }
    }

    private void drawGroup(Canvas c, View view, int position) {
        int top = view.getTop();
        int right = view.getWidth();
        float left = ((0) + groupOffsetRect.left);
        c.drawRect(left, top - mGroupHeight, right - groupOffsetRect.right, top, mGroupPaint);
        String mText = mList.get(position).getGroupName();
        mGroupTextPaint.getTextBounds(mText, 0, mText.length(), mBounds);
        int textHeight = mBounds.height();
        if (mText.contains("(")) {//用汉字替换括号后再测量文字高度
            Rect textBounds = new Rect();
            String text = mText.replace("(", "\u4fdd").replace(")", "\u4fdd");
            mGroupTextPaint.getTextBounds(text, 0, text.length(), textBounds);
            textHeight = textBounds.height();
        }
        // The baseline sits half the text height below the band's middle: with mGroupHeight 90 and
        // textHeight 40 it is 25 above the row top, so the glyphs span 65 to 25 above it,
        // centered. x is the row's left padding, not the inset.
        c.drawText(mText, view.getPaddingLeft(), view.getTop() - (mGroupHeight / 2f - (textHeight) / 2), mGroupTextPaint);
    }

    private void drawLine(Canvas c, View view, int position) {
        int right = view.getWidth();
        int top = view.getBottom();
        // Draws only when some inset is non-zero; the line is mLineHeight tall from the row's
        // bottom, whatever gap is reserved.
        if ((lineOffsetRect.left + lineOffsetRect.top + lineOffsetRect.right + lineOffsetRect.bottom) != 0) {
            c.drawRect(lineOffsetRect.left, top, right - lineOffsetRect.right, top + mLineHeight, mLinePaint);
        }
    }

    /**
     * 获取是否是分类
     */
    private boolean isGroup(int position) {
        // Names A, A, B, empty, B give starts at 0, 2 and 4: a named row starts a group when its
        // name differs from the previous row's or that row is unnamed.
        if (mList == null || mList.size() == 0) return false;
        if (position < 0 || position >= mList.size()) return false;
        // A non-empty list starts with a header when its first item is named.
        if (position == 0) return !TextUtils.isEmpty(mList.get(0).getGroupName());
        String preGroupName = mList.get(position - 1).getGroupName();
        String currentGroupName = mList.get(position).getGroupName();
        if (TextUtils.isEmpty(currentGroupName)) return false;
        if (TextUtils.isEmpty(preGroupName)) return true;
        if (!currentGroupName.equals(preGroupName)) return true;
        return false;
    }

    /**
     * Takes a color resource id and resolves it through Resources.getColor.
     */
    public YLDividerItemDecoration setLineColor(int lineColor) {
        mLineColor = lineColor;
        mLinePaint.setColor(mResources.getColor(mLineColor));
        return this;
    }

    public YLDividerItemDecoration setGroupBgColor(int groupBgColor) {
        mGroupBgColor = groupBgColor;
        mGroupPaint.setColor(mResources.getColor(mGroupBgColor));
        return this;
    }

    /**
     * textSize is in pixels and goes straight to the paint.
     */
    public YLDividerItemDecoration setGroupText(int groupTextColor, float textSize) {
        mGroupTextColor = groupTextColor;
        this.textSize = textSize;
        mGroupTextPaint.setColor(mResources.getColor(mGroupTextColor));
        mGroupTextPaint.setTextSize(textSize);
        return this;
    }

    /**
     * Keeps the given Rect itself, so later edits to it change the next layout and draw.
     */
    public YLDividerItemDecoration setGroupOffsetRect(Rect groupOffsetRect) {
        this.groupOffsetRect = groupOffsetRect;
        return this;
    }

    public YLDividerItemDecoration setLineOffsetRect(Rect lineOffsetRect) {
        this.lineOffsetRect = lineOffsetRect;
        return this;
    }

    public YLDividerItemDecoration setData(List<T> data) {
        this.mList = data;
        return this;
    }

    /**
     * Any value other than VERTICAL turns off both offsets and drawing.
     */
    public YLDividerItemDecoration setOrientation(int orientation) {
        this.mOrientation = orientation;
        return this;
    }

    /**
     * Sets only the drawn line's height, not the gap taken from lineOffsetRect.
     */
    public YLDividerItemDecoration setLineHeight(float lineHeight) {
        this.mLineHeight = lineHeight;
        return this;
    }
}
