/*
 * Draws a thin rectangle under each item of a vertical list, plus a coloured header band with text
 * above each item that starts a group of items sharing a group name. getItemOffsets reserves the
 * space (the line offset's top and bottom for every item, the group offset's top for each group
 * starter). onDraw paints into that space. Both use the same isGroup test on the list given to
 * setData, which is indexed by adapter position. Any orientation other than VERTICAL turns off
 * both offsets and drawing. With the default all-zero offset rects, no space is reserved at all.
 */
package cn.com.belvotra.library.weight.decoration;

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

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类似微信通讯录分散线，自定义颜色，LayoutManager 只提供 LinearLayoutManager
 */
public class YLDividerItemDecoration<T extends YLIGroup> extends RecyclerView.ItemDecoration {
    
    /**
     * These mirror the LinearLayoutManager constants, so setOrientation takes the same values a
     * layout manager uses.
     */
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;
    private Context mContext;
    private Paint mLinePaint;
    private Paint mGroupPaint;
    private TextPaint mGroupTextPaint;
    //分割线高度
    private float mLineHeight;
    //默认 VERTICAL
    private int mOrientation = VERTICAL;
    //分割线颜色
    private int mLineColor;
    //分组背景色
    private int mGroupBgColor;
    //分组文字颜色
    private int mGroupTextColor;
    //分组高度
    private float mGroupHeight;
    //文字大小
    private float textSize;
    // 分割线偏移量
    private Rect lineOffsetRect;
    // 分组偏移量
    private Rect groupOffsetRect;
    /**
     * Scratch rect reused on every drawGroup call to hold the measured text bounds, so drawing
     * allocates no new Rect.
     */
    private Rect mBounds;
    /**
     * Read by adapter position in isGroup and drawGroup, so its order and size must match the
     * adapter's items.
     */
    private List<T> mList;
    private Resources mResources;
    /**
     * Used to turn the dp and sp defaults into pixels in initPaint.
     */
    private final DisplayMetrics displayMetrics;
    
    
    public YLDividerItemDecoration(Context mContext) {
        this.mContext = mContext;
        this.mResources = mContext.getResources();
        // Starts empty, so isGroup returns false and no group bands appear until setData is
        // called.
        this.mList = new ArrayList<>();
        displayMetrics = mResources.getDisplayMetrics();
        initOffsetRect();
        initPaint();
    }
    
    private void initOffsetRect() {
        lineOffsetRect = new Rect();
        groupOffsetRect = new Rect();
        mBounds = new Rect();
    }
    
    private void initPaint() {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGroupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGroupTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        //分割线颜色
        mLineColor = Color.BLACK;
        mLinePaint.setColor(mLineColor);
        //默认 0.5 dp
        mLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, displayMetrics);
        //分组背景色
        mGroupBgColor = Color.RED;
        mGroupPaint.setColor(mGroupBgColor);
        //默认 30 dp
        mGroupHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, displayMetrics);
        //默认 16 sp
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics);
        mGroupTextPaint.setTextSize(textSize);
        mGroupTextColor = Color.BLUE;
        mGroupTextPaint.setColor(mGroupTextColor);
    }
    
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == HORIZONTAL) {
            return;
        }
        if (mOrientation == VERTICAL) {
            int childCount = parent.getChildCount();
            
            // Only attached children are visited. A child whose adapter position is NO_POSITION
            // still gets its line, but isGroup returns false for it.
            for (int i = 0; i < childCount; i++) {
                View childAt = parent.getChildAt(i);
                int childAdapterPosition = parent.getChildAdapterPosition(childAt);
                
                drawLine(c, childAt, childAdapterPosition);
                if (isGroup(childAdapterPosition)) {
                    drawGroup(c, childAt, childAdapterPosition);
                }
            }
        }
    }
    
    /**
     * Adds nothing beyond the base call, so everything is painted under the items by onDraw.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes outRect, so left and right stay 0 below.
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == HORIZONTAL) {
            return;
        }
        if (mOrientation == VERTICAL) {
            //分组的第一个条目上方留出分组的高度
            outRect.bottom = lineOffsetRect.bottom;
            outRect.top = lineOffsetRect.top;
            // Example: lineOffsetRect bottom 2 and groupOffsetRect top 90. A group starter gets
            // top 90 and bottom 2, while other items get lineOffsetRect.top and bottom 2.
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (isGroup(childAdapterPosition)) {
                outRect.top = groupOffsetRect.top;
            }
        }
    }
    
    private void drawGroup(Canvas c, View childAt, int childAdapterPosition) {
        // top is in parent coordinates, so the band spans from top minus mGroupHeight up to top,
        // inside the space reserved above the child.
        int top = childAt.getTop();
        // The band's right edge uses the child's width rather than its right coordinate, inset by
        // groupOffsetRect.right. Its left edge is groupOffsetRect.left.
        int right = childAt.getWidth();
        c.drawRect(groupOffsetRect.left, top - mGroupHeight, right - groupOffsetRect.right, top, mGroupPaint);
        //获取文字宽度值 使用 mGroupTextPaint.measureText() 有时 获取到的值比实际小很多，建议使用 mGroupTextPaint.getTextBounds
        String name = mList.get(childAdapterPosition).getGroupName();
        mGroupTextPaint.getTextBounds(name, 0, name.length(), mBounds);
        // drawText takes a baseline. It sits half the band height minus half the text height above
        // the child's top. With mGroupHeight 90 and a bounds height of 40, the baseline is top
        // minus 25. x is the child's left padding.
        c.drawText(name, childAt.getPaddingLeft(), childAt.getTop() - ((mGroupHeight / 2) - (mBounds.height() / 2)), mGroupTextPaint);
    }
    
    private void drawLine(Canvas c, View childAt, int childAdapterPosition) {
        int right = childAt.getWidth();
        // The line runs from the child's bottom down by mLineHeight, inset by the line rect's left
        // and right, so it falls in the space reserved by lineOffsetRect.bottom.
        c.drawRect(lineOffsetRect.left, childAt.getBottom(), right - lineOffsetRect.right, childAt.getBottom() + mLineHeight, mLinePaint);
    }
    
    /**
     * 判断是否是组的第一个 , true 是  ，false 否
     */
    private boolean isGroup(int childAdapterPosition) {
        // NO_POSITION, a null list or an empty list never starts a group.
        if (mList == null || mList.size() == 0 || childAdapterPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        // Position 0 starts a group when it is named. An empty name never starts one. A
        // non-empty name starts one after an empty name or a different name.
        boolean isGroup = !TextUtils.isEmpty(mList.get(childAdapterPosition).getGroupName());
        // Example with names A, A, empty, A, B: position 0 is true, 1 is false (same as the
        // previous name), 2 is false (empty), 3 is true (previous name empty), and 4 is true
        // (differs from A).
        if (childAdapterPosition != 0) {
            String lastGroupName = mList.get(childAdapterPosition - 1).getGroupName();
            String primaryKey = mList.get(childAdapterPosition).getGroupName();
            if (TextUtils.isEmpty(primaryKey)) {
                isGroup = false;
            } else if (!TextUtils.isEmpty(lastGroupName)) {
                isGroup = !(primaryKey.equals(lastGroupName));
            }
        }
        return isGroup;
    }
    
    /**
     * Takes a colour resource id and resolves it right away. After this, mLineColor holds the
     * resource id, not a colour value. Every setter returns this for chaining.
     */
    public YLDividerItemDecoration setLineColor(@ColorRes int lineColor) {
        this.mLineColor = lineColor;
        mLinePaint.setColor(mResources.getColor(mLineColor));
        return this;
    }
    
    public YLDividerItemDecoration setGroupBgColor(@ColorRes int groupBgColor) {
        this.mGroupBgColor = groupBgColor;
        mGroupPaint.setColor(mResources.getColor(mGroupBgColor));
        return this;
    }
    
    /**
     * textSize is in pixels and is passed straight to the paint, unlike the 16 sp default, which
     * is converted.
     */
    public YLDividerItemDecoration setGroupText(@ColorRes int groupTextColor, float textSize) {
        this.mGroupTextColor = groupTextColor;
        this.textSize = textSize;
        mGroupTextPaint.setColor(mResources.getColor(mGroupTextColor));
        mGroupTextPaint.setTextSize(textSize);
        return this;
    }
    
    /**
     * 分组偏移量，top 用于分组条目的上方偏移，left/right 用于绘制分组背景
     */
    public YLDividerItemDecoration setGroupOffsetRect(Rect groupOffsetRect) {
        // The caller's Rect is kept by reference, so later edits to it change offsets and drawing
        // on the next layout and draw pass.
        this.groupOffsetRect = groupOffsetRect;
        return this;
    }
    
    /**
     * 分割线偏移量，top/bottom 用于条目偏移，left/right 用于绘制分割线
     */
    public YLDividerItemDecoration setLineOffsetRect(Rect lineRect) {
        this.lineOffsetRect = lineRect;
        return this;
    }
    
    public YLDividerItemDecoration setData(List<T> list) {
        // Stored without copying. Setting null or an empty list makes isGroup false everywhere.
        this.mList = list;
        return this;
    }
    
    public YLDividerItemDecoration setOrientation(int mOrientation) {
        // Any value other than HORIZONTAL or VERTICAL makes onDraw and getItemOffsets do nothing.
        this.mOrientation = mOrientation;
        return this;
    }
    
    public YLDividerItemDecoration setLineHeight(float mLineHeight) {
        // Pixels. This sets only the drawn line thickness; the space comes from
        // lineOffsetRect.bottom.
        this.mLineHeight = mLineHeight;
        return this;
    }
}
