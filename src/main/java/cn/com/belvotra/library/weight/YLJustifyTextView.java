/*
 * A TextView that paints two extra strings on top of its own drawing, one at the left edge and one
 * at the right, plus optional full-width lines along the top and bottom. The constructor reads
 * texts, colours, sizes, line thickness and the gap from XML attributes. initPaint turns them into
 * paints, and measureText caches the text widths that both onMeasure and onDraw rely on. When the
 * right text would overlap the left one, onDraw pushes it past the left text by the gap. The text
 * setters re-measure and request a layout, while the colour and line setters only redraw.
 */
package cn.com.belvotra.library.weight;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.com.belvotra.library.R;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 左右两端显示文字的自定义TextView
 */

public class YLJustifyTextView extends TextView {
    /**
     * Resources对象
     */
    private final Resources resources;
    /**
     * 左边那一坨文字
     */
    private String leftText = "";
    /**
     * 左边那一坨文字的画笔
     */
    private TextPaint leftPaint;
    /**
     * 左文的大小
     */
    private float leftSize;
    /**
     * 左文的颜色
     */
    private int leftColor;
    /**
     * 左边文字的宽度
     */
    private float leftWidth;


    /**
     * 右边那一坨文字
     */
    private String rightText = "";
    /**
     * 右边那一坨文字的画笔
     */
    private TextPaint rightPaint;
    /**
     * 右文的大小
     */
    private float rightSize;
    /**
     * 右文的颜色
     */
    private int rightColor;
    /**
     * 右边文字的宽度
     */
    private float rightWidth;

    /**
     * 底部的行高
     */
    private float bottomViewLineHeight;
    /**
     * 底部的行色
     */
    private final int bottomViewLineColor;
    /**
     * Paint for the top line; its stroke width is kept equal to topViewLineHeight.
     */
    private Paint topViewLinePaint;
    /**
     * 顶部的行高
     */
    private float topViewLineHeight;
    /**
     * 顶部的行色
     */
    private int topViewLineColor;
    /**
     * Paint for the bottom line; its stroke width is kept equal to bottomViewLineHeight.
     */
    private Paint bottomViewLinePaint;
    
    /**
     * 中间空隙
     */
    private float space;

    public YLJustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        resources = context.getResources();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YLJustifyTextView);

        // getString gives null when the attribute is unset, replacing the "" default; every later
        // use goes through TextUtils.isEmpty, which accepts null.
        leftText = typedArray.getString(R.styleable.YLJustifyTextView_leftText);
        leftColor =typedArray.getColor(R.styleable.YLJustifyTextView_leftTextColor,resources.getColor(R.color.lib_000));
        // The default is 14dp converted to pixels, so on a density-3 screen it is 42px.
        leftSize = typedArray.getDimension(R.styleable.YLJustifyTextView_leftTextSize, SizeUtils.dp2px(14));

        rightText = typedArray.getString(R.styleable.YLJustifyTextView_rightText);
        rightColor =typedArray.getColor(R.styleable.YLJustifyTextView_rightTextColor,resources.getColor(R.color.lib_000));
        rightSize = typedArray.getDimension(R.styleable.YLJustifyTextView_rightTextSize, SizeUtils.dp2px(14));

        // A thickness of 0, the default, means the line is not drawn at all.
        topViewLineHeight = typedArray.getDimension(R.styleable.YLJustifyTextView_topViewLineHeight,SizeUtils.dp2px(0));
        topViewLineColor =typedArray.getColor(R.styleable.YLJustifyTextView_topViewLineColor,resources.getColor(R.color.lib_000));
        bottomViewLineHeight = typedArray.getDimension(R.styleable.YLJustifyTextView_bottomViewLineHeight,SizeUtils.dp2px(0));
        bottomViewLineColor =typedArray.getColor(R.styleable.YLJustifyTextView_bottomViewLineColor,resources.getColor(R.color.lib_000));
        
        // The gap is used only when the right text has to be pushed past the left one.
        space = typedArray.getDimension(R.styleable.YLJustifyTextView_space,0);

        typedArray.recycle();
        // This must run after the attributes are read, because the paints copy the sizes and
        // colours at this point.
        initPaint();
    }


    /**
     * 初始化画笔
     */
    private void initPaint() {

        leftPaint = new TextPaint();
        rightPaint = new TextPaint();
        bottomViewLinePaint = new Paint();
        topViewLinePaint = new Paint();

        //Set
        leftPaint.setAntiAlias(true);
        leftPaint.setTextSize(leftSize);
        leftPaint.setColor(leftColor);

        rightPaint.setAntiAlias(true);
        rightPaint.setTextSize(rightSize);
        rightPaint.setColor(rightColor);

        bottomViewLinePaint.setAntiAlias(true);
        bottomViewLinePaint.setStrokeWidth(bottomViewLineHeight);
        bottomViewLinePaint.setColor(bottomViewLineColor);

        topViewLinePaint.setAntiAlias(true);
        topViewLinePaint.setStrokeWidth(topViewLineHeight);
        topViewLinePaint.setColor(topViewLineColor);

        measureText();
    }


    private void measureText() {
        // An empty or null text leaves its width unchanged, which is 0 before any text has been
        // set.
        if (!TextUtils.isEmpty(leftText)) {
            leftWidth = leftPaint.measureText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightWidth = rightPaint.measureText(rightText);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取Mode
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        int finalWidth = 0;
        int finalHeight = 0;


        // The wrap width is the two text widths plus horizontal padding, without drawables or the
        // gap; for example, 100 + 60 + 16 + 16 = 192, which AT_MOST 150 would cap at 150.
        if (widthMode == View.MeasureSpec.AT_MOST || widthMode == View.MeasureSpec.UNSPECIFIED) {

            finalWidth = (int) (leftWidth + rightWidth) + getPaddingLeft() + getPaddingRight();
            if (widthMode == View.MeasureSpec.AT_MOST) {
                finalWidth = Math.min(finalWidth, widthSize);
            }

        } else if (widthMode == View.MeasureSpec.EXACTLY) {
            finalWidth = widthSize;
        }

        if (heightMode == View.MeasureSpec.AT_MOST || heightMode == View.MeasureSpec.UNSPECIFIED) {

            finalHeight = (int) (Math.max(leftSize, rightSize)) + getPaddingTop() + getPaddingBottom();

        } else if (heightMode == View.MeasureSpec.EXACTLY) {
            finalHeight = heightSize;
        }

        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 读取整个View的高度和宽度
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();

        // 扣除左右图标所占的宽度
        int leftDrawableWidth = 0, rightDrawableWidth = 0;
        // The array is ordered left, top, right, bottom, so index 0 is the left drawable and index
        // 2 the right one.
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (compoundDrawables[0] != null) {
            leftDrawableWidth = compoundDrawables[0].getMinimumWidth();
        }
        if (compoundDrawables[2] != null) {
            rightDrawableWidth = compoundDrawables[2].getMinimumWidth();
        }
        int compoundDrawablePadding = getCompoundDrawablePadding();

        int paddingLeft = getPaddingLeft();

        // The left text starts after the padding, and also after the drawable and its padding when
        // a left drawable exists.
        float leftLeft = leftDrawableWidth != 0 ? paddingLeft + leftDrawableWidth + compoundDrawablePadding : paddingLeft;
        int leftRight  = (int) (leftLeft + leftWidth);

        // The right text ends at the right padding; for example, width 300, text 60 and padding 16
        // give a start of 224, which is moved further left for a drawable and clamped at 0.
        int rightLeft = (int) (measuredWidth - rightWidth - getPaddingRight());
        rightLeft = rightDrawableWidth != 0 ? rightLeft - (rightDrawableWidth + compoundDrawablePadding) : rightLeft;
        rightLeft = rightLeft >= 0 ? rightLeft : 0;


        if (!TextUtils.isEmpty(leftText)) {
            Paint.FontMetrics fontMetrics = leftPaint.getFontMetrics();
            // This centres the glyph box vertically on the baseline; top is negative, so height
            // 48, top -40 and bottom 10 give (48 + 40 - 10) / 2 = 39.
            float leftDrawY = (int) ((measuredHeight - fontMetrics.top - fontMetrics.bottom) / 2);
            canvas.drawText(leftText, leftLeft, leftDrawY, leftPaint);
        }

        if (!TextUtils.isEmpty(rightText)) {
            Paint.FontMetrics fontMetrics =  rightPaint.getFontMetrics();
            float rightDrawY = (int) ((measuredHeight - fontMetrics.top - fontMetrics.bottom) / 2);
            // On overlap the right text starts at the left text's end plus the gap; for example,
            // leftRight 200, rightLeft 180 and space 8 give 208, and the text may then run past
            // the view.
            float rightTextLeft = rightLeft < leftRight ? (int) (leftRight + space) :rightLeft;
            canvas.drawText(rightText, rightTextLeft, rightDrawY, rightPaint);

        }
        if(topViewLineHeight != 0){
            // The stroke is centred on y = 0, the view's top edge.
            canvas.drawLine(0,0, measuredWidth,0, topViewLinePaint);
        }
        if(bottomViewLineHeight != 0){
            // The stroke is centred one thickness above the bottom; thickness 2 on a height of 48
            // centres it at 46, covering 45 to 47.
            canvas.drawLine(0, measuredHeight - bottomViewLineHeight, measuredWidth, measuredHeight - bottomViewLineHeight, bottomViewLinePaint);
        }

    }

/*************************动态设置start*******************************/

    /**
     * 设置右标题内容
     *
     * @param rightText
     */
    public void setRightText(String rightText) {
        // Empty or null input is ignored, so this setter cannot clear the text.
        if(TextUtils.isEmpty(rightText)){
            return;
        }
        this.rightText = rightText;
        // The cached width must be refreshed before relayout, because the wrap-content width and
        // the right text's position depend on it.
        measureText();
        requestLayout();
        invalidate();
    }

    /**
     * 设置右标题颜色内容
     *
     * @param rightColor
     */
    public void setRightTextColor(int rightColor) {
        // Colour does not affect size, so only a redraw is requested.
        this.rightColor = rightColor;
        rightPaint.setColor(rightColor);
        invalidate();
    }

    /**
     * 设置左标题颜色
     *
     * @param leftColor
     */
    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
        leftPaint.setColor(leftColor);
        invalidate();
    }

    /**
     * 设置左面标题内容
     *
     * @param leftText
     */
    public void setLeftText(String leftText) {
        if(TextUtils.isEmpty(leftText)){
            return;
        }
        this.leftText = leftText;
        measureText();
        requestLayout();
        invalidate();
    }


    /**
     * 设置底部高度
     *
     * @param bottomViewLineHeight
     */
    public void setBottomViewLineHeight(float bottomViewLineHeight) {
        // This moves the bottom line or hides it at 0, and sets its stroke width.
        this.bottomViewLineHeight = bottomViewLineHeight;
        // Line thickness does not feed into onMeasure, so a redraw is enough and no relayout is
        // requested.
        bottomViewLinePaint.setStrokeWidth(bottomViewLineHeight);
        invalidate();
    }

    /**
     * 设置顶部部高度
     *
     * @param topViewLineHeight
     */
    public void setTopViewLineHeight(float topViewLineHeight) {
        // This decides whether the top line is drawn (0 hides it) and sets its stroke width.
        this.topViewLineHeight = topViewLineHeight;
        topViewLinePaint.setStrokeWidth(topViewLineHeight);
        invalidate();
    }

/*************************动态设置end*******************************/
}
