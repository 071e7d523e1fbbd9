/*
 * Draws a label on the left and a value on the right of one row, with the value right-aligned and
 * wrapped into as many rows as the width right of the label allows, plus optional rules along the
 * top and bottom edges. The constructor turns styled attributes into paints, and measureText
 * caches text bounds, padding and compound-drawable widths into fields that onMeasure,
 * initTextList and onDraw all read. onMeasure rebuilds the shared row list from the offered width
 * before sizing the view, and onDraw places text from that list, so drawing relies on a measure
 * pass having run. Setters that change text or size rerun measureText and request layout, while
 * colour and rule setters only redraw.
 */
package cn.com.belvotra.library.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.belvotra.library.R;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YLJustifyTextView extends AppCompatTextView {

    private Resources resources;
    /**
     * X offset where the left label ends: left padding plus the label width plus the start
     * compound drawable and its padding. Both the wrap width and the wrap-content width are
     * measured from here.
     */
    private int placeLeft;

    private String leftText = "";
    private Rect leftRect;
    private TextPaint leftPaint;
    private int leftColor;
    private float leftSize;

    private String rightText = "";
    private Rect rightRect;
    private TextPaint rightPaint;
    private int rightColor;
    private float rightSize;

    private Paint bottomViewLinePaint;
    private float bottomViewLineHeight;
    private int bottomViewLineColor;

    private Paint topViewLinePaint;
    private float topViewLineHeight;
    private int topViewLineColor;

    /**
     * Horizontal gap between the end of the left label and the right text; spaceV_YL is the
     * vertical gap added between wrapped rows.
     */
    private float space;
    private float spaceV_YL;
    /**
     * Wrapped rows of rightText, rebuilt by initTextList on each onMeasure and read by onDraw; a
     * non-empty rightText always yields at least one row, which onDraw relies on when it reads row
     * 0.
     */
    private List<TextElement> textList;

    /**
     * Whole-string bound widths and heights from getTextBounds; they keep their last value when
     * the matching text is empty.
     */
    private float leftWidth;
    private float leftHeightSingleLine;
    private float rightWidth;
    private float rightHeightSingleLine;
    /**
     * Width taken by each compound drawable plus the drawable padding, or 0 when that side has
     * none.
     */
    private int drawLeft;
    private int drawTop;
    private int drawRight;
    private int drawBottom;

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public YLJustifyTextView(Context context) {
        this(context, null);
    }

    public YLJustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = context.getResources();
        textList = Collections.synchronizedList(new ArrayList<TextElement>());

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.YLJustifyTextView);
        // getString returns null when the attribute is absent, replacing the empty default; the
        // isEmpty checks elsewhere cover both null and empty.
        leftText = array.getString(R.styleable.YLJustifyTextView_leftText);
        leftColor = array.getColor(R.styleable.YLJustifyTextView_leftTextColor, resources.getColor(R.color.lib_000));
        leftSize = array.getDimension(R.styleable.YLJustifyTextView_leftTextSize, SizeUtils.dp2px(14f));

        rightText = array.getString(R.styleable.YLJustifyTextView_rightText);
        rightColor = array.getColor(R.styleable.YLJustifyTextView_rightTextColor, resources.getColor(R.color.lib_000));
        rightSize = array.getDimension(R.styleable.YLJustifyTextView_rightTextSize, SizeUtils.dp2px(14f));

        topViewLineHeight = array.getDimension(R.styleable.YLJustifyTextView_topViewLineHeight, SizeUtils.dp2px(0f));
        topViewLineColor = array.getColor(R.styleable.YLJustifyTextView_topViewLineColor, resources.getColor(R.color.lib_000));

        bottomViewLineHeight = array.getDimension(R.styleable.YLJustifyTextView_bottomViewLineHeight, SizeUtils.dp2px(0f));
        bottomViewLineColor = array.getColor(R.styleable.YLJustifyTextView_bottomViewLineColor, resources.getColor(R.color.lib_000));


        space = array.getDimension(R.styleable.YLJustifyTextView_space, SizeUtils.dp2px(10f));
        spaceV_YL = array.getDimension(R.styleable.YLJustifyTextView_spaceV_YL, SizeUtils.dp2px(10f));
        array.recycle();
        // Runs after super has applied padding and compound drawables from XML, so measureText
        // sees them.
        initPaint();
    }

    private void initPaint() {
        leftPaint = new TextPaint();
        rightPaint = new TextPaint();
        bottomViewLinePaint = new Paint();
        topViewLinePaint = new Paint();
        leftRect = new Rect();
        rightRect = new Rect();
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


    /**
     * Padding and drawables are copied into fields here, so later changes to them take effect only
     * when a setter calls this again.
     */
    private void measureText() {
        if (!TextUtils.isEmpty(leftText)) {
            leftPaint.getTextBounds(leftText, 0, leftText.length(), leftRect);
            leftWidth = leftRect.right - leftRect.left;
            leftHeightSingleLine = leftRect.bottom - leftRect.top;
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightPaint.getTextBounds(rightText, 0, rightText.length(), rightRect);
            rightWidth = rightRect.right - rightRect.left;
            rightHeightSingleLine = rightRect.bottom - rightRect.top;
        }

        int drawablePadding = getCompoundDrawablePadding();
        Drawable[] drawables = getCompoundDrawables();
        drawLeft = drawables[0] != null ? drawables[0].getMinimumWidth() + drawablePadding : 0;
        drawTop = drawables[1] != null ? drawables[1].getMinimumWidth() + drawablePadding : 0;
        drawRight = drawables[2] != null ? drawables[2].getMinimumWidth() + drawablePadding : 0;
        drawBottom = drawables[3] != null ? drawables[3].getMinimumWidth() + drawablePadding : 0;

        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        // For example, paddingLeft 16, leftWidth 60 and no start drawable give placeLeft 76.
        placeLeft = (int) (paddingLeft + leftWidth + drawLeft);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeW = View.MeasureSpec.getSize(widthMeasureSpec);
        int modeW = View.MeasureSpec.getMode(widthMeasureSpec);
        int sizeH = View.MeasureSpec.getSize(heightMeasureSpec);
        int modeH = View.MeasureSpec.getMode(heightMeasureSpec);
        // Wraps the right text against the full offered width before either dimension is chosen,
        // so textList is current for the height formula and for onDraw.
        initTextList(sizeW);
        int needWidth = sizeW;
        int needHeight = sizeH;

        if (modeW == View.MeasureSpec.AT_MOST || modeW == View.MeasureSpec.UNSPECIFIED) {
            // Wrap-content width fits the label and the unwrapped right text on one line, capped
            // at the offered size; placeLeft 76, space 30, rightWidth 200 and paddingRight 16 give
            // 322.
            needWidth = (int) (placeLeft + space + rightWidth + paddingRight + drawRight);
            needWidth = Math.min(needWidth, sizeW);
        }

        if (modeH == View.MeasureSpec.AT_MOST || modeH == View.MeasureSpec.UNSPECIFIED) {
            // Height counts only right-text rows: 3 rows of height 40 with spaceV_YL 30 give 120 +
            // 60 plus vertical padding. Zero rows leave just the padding, and the left label's
            // height is not considered.
            needHeight = (int) (rightHeightSingleLine * textList.size() + spaceV_YL * Math.max(textList.size() - 1, 0)) + paddingTop + paddingBottom;
        }
        setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(needWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(needHeight, View.MeasureSpec.EXACTLY));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The base TextView draws its own text and compound drawables first; the labels are
        // painted over them.
        super.onDraw(canvas);
        int allWidth = getMeasuredWidth();
        int allHeight = getMeasuredHeight();
        int size = textList.size();
        int leftPlace = paddingLeft + drawLeft;

        // With several rows the left label lines up with the first row at the top; a single row
        // (or none) is centred vertically instead.
        if (size > 1) {//许多行

            if (!TextUtils.isEmpty(leftText)) {//左
                Paint.FontMetrics fontMetrics = leftPaint.getFontMetrics();
                float top = fontMetrics.top;//为基线到字体上边框的距离
                float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
                // Centres the font box (top is negative, bottom positive) within the label's bound
                // height below paddingTop; the cast applies before the division, so it divides an
                // int by 2.
                int baseLineY = (int) (leftHeightSingleLine - top - bottom) / 2 + paddingTop;//基线中间点的y轴计算公式
                canvas.drawText(leftText, leftPlace, baseLineY, leftPaint);
            }

            if (!TextUtils.isEmpty(rightText)) {//右
                Paint.FontMetrics fontMetrics = rightPaint.getFontMetrics();
                float top = fontMetrics.top;
                float bottom = fontMetrics.bottom;

                int start = 0;
                while (start < size) {
                    TextElement element = textList.get(start);
                    // Row n is shifted down by n times (row height + spaceV_YL): with row height
                    // 20, top -24, bottom 6, spaceV_YL 10 and paddingTop 5, row 0 sits at 24 and
                    // row 1 at 54.
                    int baseLineY = (int) ((rightHeightSingleLine - top - bottom) / 2 + (rightHeightSingleLine + spaceV_YL) * start) + paddingTop;//基线中间点的y轴计算公式
                    // Right-aligns each row against the right padding and end drawable, using the
                    // width stored for that row.
                    canvas.drawText(element.text, allWidth - element.textWidth - paddingRight - drawRight, baseLineY, rightPaint);
                    start++;
                }
            }

        } else {//只有一行
            if (!TextUtils.isEmpty(leftText)) {//左
                Paint.FontMetrics fontMetrics = leftPaint.getFontMetrics();
                float top = fontMetrics.top;//为基线到字体上边框的距离
                float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
                // Centres the left label in the whole measured height, ignoring vertical padding.
                int baseLineY = (int) (allHeight - top - bottom) / 2;//基线中间点的y轴计算公式

                canvas.drawText(leftText, leftPlace, baseLineY, leftPaint);
            }

            if (!TextUtils.isEmpty(rightText)) {//右
                Paint.FontMetrics fontMetrics = rightPaint.getFontMetrics();
                float top = fontMetrics.top;//为基线到字体上边框的距离
                float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
                int baseLineY = (int) ((allHeight - top - bottom) / 2f);//基线中间点的y轴计算公式
                TextElement element = textList.get(0);
                canvas.drawText(element.text, allWidth - element.textWidth - paddingRight - drawRight, baseLineY, rightPaint);
            }

        }

        // A height of 0 turns a rule off; the top rule is stroked along y = 0 with its stroke
        // centred on that line.
        if (topViewLineHeight != 0)
            canvas.drawLine(0, 0, allWidth, 0, topViewLinePaint);
        if (bottomViewLineHeight != 0) {
            // With height 4 and a view 100 tall, y is 96 and the centred stroke covers 94 to 98.
            float y = allHeight - bottomViewLineHeight;
            canvas.drawLine(0, y, allWidth, y, bottomViewLinePaint);
        }
    }

    public void setRightText(String rightText) {
        // Empty or null text is ignored, so the right text cannot be cleared through this setter.
        if (TextUtils.isEmpty(rightText)) return;
        this.rightText = rightText;
        measureText();
        requestLayout();
        invalidate();
    }

    public void setRightSize(float rightSize) {
        // Size 0 is ignored; a new size changes bounds and row widths, hence the re-measure and
        // relayout.
        if (rightSize == 0) return;
        this.rightSize = rightSize;
        rightPaint.setTextSize(rightSize);
        measureText();
        requestLayout();
    }

    public void setRightTextColor(int rightTextColor) {
        // Colour affects neither bounds nor wrapping, so a redraw is enough.
        this.rightColor = rightTextColor;
        rightPaint.setColor(rightTextColor);
        invalidate();
    }

    public void setLeftText(String leftText) {
        if (TextUtils.isEmpty(leftText)) return;
        this.leftText = leftText;
        measureText();
        requestLayout();
        invalidate();
    }

    public void setLeftSize(float leftSize) {
        if (leftSize == 0) return;
        this.leftSize = leftSize;
        leftPaint.setTextSize(leftSize);
        measureText();
        requestLayout();

    }

    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
        leftPaint.setColor(leftColor);
        invalidate();
    }

    /**
     * The rules do not enter onMeasure, so only a redraw is needed; 0 hides the rule.
     */
    public void setBottomViewLineHeight(float bottomViewLineHeight) {
        this.bottomViewLineHeight = bottomViewLineHeight;
        bottomViewLinePaint.setStrokeWidth(bottomViewLineHeight);
        invalidate();
    }

    public void setBottomViewLineColor(int bottomViewLineColor) {
        this.bottomViewLineColor = bottomViewLineColor;
        bottomViewLinePaint.setColor(bottomViewLineColor);
        invalidate();
    }

    public void setTopViewLineHeight(float topViewLineHeight) {
        this.topViewLineHeight = topViewLineHeight;
        topViewLinePaint.setStrokeWidth(topViewLineHeight);
        invalidate();
    }

    public void setTopViewLineColor(int topViewLineColor) {
        this.topViewLineColor = topViewLineColor;
        topViewLinePaint.setColor(topViewLineColor);
        invalidate();
    }

    public String getLeftText() {
        return leftText;
    }


    public String getRightText() {
        return rightText;
    }

    /**
     * Breaks rightText greedily into rows, each the longest prefix whose width stays below the
     * space left of the left label, or a single character when none fits. The list is cleared
     * and rebuilt on every measure pass.
     */
    private List<TextElement> initTextList(int needWidth) {
        // Drops the rows of the previous pass before rebuilding.
        if (textList.size() != 0) textList.clear();
        if (TextUtils.isEmpty(rightText)) return textList;

        // Narrows the offered width to the room right of the label; this can reach 0 or below, and
        // then every prefix longer than one character is rejected, giving one row per character.
        needWidth = (int) (needWidth - placeLeft - space - paddingRight - drawRight);
        float smallWidth = 0;
        int textLength = rightText.length();

        int start = 0;
        int end = 1;
        String smallStr = "";

        // i counts accepted steps: each acceptance moves end on by one, while a rejection undoes
        // the i++ so the loop still reaches the last character.
        for (int i = 0; i < textLength; i++) {
            String theText = rightText.substring(start, end);
            float width = rightPaint.measureText(theText);
            // Strict less-than, so a prefix exactly as wide as the room starts a new row, and a
            // single character is always taken so the loop advances. With 10px characters, room 25
            // and text abcd: ab is kept, abc fails so ab is emitted and start moves to c, then cd
            // reaches the end and is emitted.
            if (width < needWidth || end - start == 1) {
                if (end == textLength) {
                    textList.add(new TextElement(width, theText));
                    break;
                }
                end++;
                smallStr = theText;
                smallWidth = width;
            } else {
                // Restarts at the character that overflowed; the last accepted prefix and its
                // width become a row.
                start = end - 1;
                i--;
                textList.add(new TextElement(smallWidth, smallStr));
            }
        }

        return textList;
    }


    /**
     * One wrapped row and its measured width, which onDraw uses to right-align it.
     */
    private static class TextElement {
        public float textWidth;
        public String text;

        public TextElement(float textWidth, String text) {
            this.textWidth = textWidth;
            this.text = text;
        }
    }


}
