/*
 * A PassGuardEdit subclass that shows its input as a row of fixed slots. The constructor reads the
 * slot count, spacing, line drawable, text size and colour from XML attributes, turns the line
 * drawable into a bitmap whose size drives all layout, and passes the slot count to the base class
 * as its maximum length. onMeasure sizes the view from that bitmap and the spacings rather than
 * from the incoming specs. onDraw paints one line bitmap per slot and an asterisk above each
 * entered character. onTextChanged notifies an optional listener when the length equals the slot
 * count.
 */
package cn.com.belvotra.library.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.util.ToolUtils;
import cn.passguard.PassGuardEdit;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 描述：快速验证码输入框
 */
public class SafeEditText extends PassGuardEdit {
    private Paint mBitPaint; // 画笔
    private int lineNumber; // 位数
    private int lineSpace; //线 左右间隙
    private int editCodeLine; //线 数字下方图片
    private int editCodeLineCur;//当前 数字下方图片
    private int codeSize; //数字大小
    private int codeColor; //数字颜色
    private int codeSapce; //数字上下间隙
    private Resources resources;

    private Bitmap bitmapLine; //线 数字下方图片 转Bitmap
    private int outWidth; // 图片宽
    private int outHeight;// 图片高
    private Rect mRect = new Rect();
    private Paint textPaint;

    public SafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        resources = context.getResources();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SafeEditText);
        lineNumber = typedArray.getInteger(R.styleable.SafeEditText_sLineNumber, 4);
        lineSpace = (int) typedArray.getDimension(R.styleable.SafeEditText_sLineSpace, SizeUtils.dp2px(7));
        // This holds a resource id, not an image; it is decoded once below, so later changes to
        // the drawable are not picked up.
        editCodeLine = typedArray.getResourceId(R.styleable.SafeEditText_sLineDrawable, R.drawable.lib_edit_code_line);
        editCodeLineCur = typedArray.getResourceId(R.styleable.SafeEditText_sLineDrawableCur, R.drawable.lib_edit_code_line_cur);
        codeSize = (int) typedArray.getDimension(R.styleable.SafeEditText_sCodeSize, SizeUtils.dp2px(24));
        codeColor = typedArray.getColor(R.styleable.SafeEditText_sCodeColor, resources.getColor(R.color.lib_333));
        codeSapce = (int) typedArray.getDimension(R.styleable.SafeEditText_sCodeSpace, SizeUtils.dp2px(8));
        typedArray.recycle();

        //图片
        bitmapLine = ToolUtils.drawableToBitmap(resources.getDrawable(editCodeLine));
        outWidth = bitmapLine.getWidth();
        outHeight = bitmapLine.getHeight();

        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);// 防抖动

        //字符
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(codeColor);
        textPaint.setTextSize(codeSize);

        // onDraw does not call super, so the slots and asterisks it paints are the only content;
        // the background is made transparent and the cursor hidden to match.
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);

        setMaxLength(lineNumber);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //图片外的右间隙
        int injRight = lineSpace;
        //图片宽
        int bitmapWidth = outWidth;
        // 数字上下间隙
        int numberSpace = codeSapce * 2;
        // 数字大小
        int numberSize = codeSize;
        // 图片高
        int bitmapHeight = outHeight;

        // lineNumber bitmaps with a lineSpace gap before each and one after the last; e.g. 4
        // slots, 40px bitmap, 7px gap → 4*40 + 5*7 = 195. Height stacks the digit size, twice
        // codeSapce and the bitmap.
        int width = lineNumber * bitmapWidth + (lineNumber+1) * injRight;
        int height = bitmapHeight + numberSpace + numberSize;
        int widthMode = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightMode = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMode, heightMode);
    }

    /**
     * 绘制
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {

        int injRight = lineSpace;
        int bitmapWidth = outWidth;
        int numberSpace = codeSapce * 2;
        int numberSize = codeSize;
        for (int i = 0; i < lineNumber; i++) {
            Rect mBitFrom = new Rect(0, 0, outWidth, outHeight);
            // Each bitmap is stretched into the band from numberSpace+numberSize down to the
            // view's bottom; its left edge is i bitmaps plus i+1 gaps, e.g. slot 2 with 40px and
            // 7px → 2*40 + 3*7 = 101.
            Rect mBitTo = new Rect(i * bitmapWidth + injRight * (i + 1), numberSpace + numberSize, bitmapWidth + i * bitmapWidth + injRight * (i + 1), getMeasuredHeight());
            canvas.drawBitmap(bitmapLine, mBitFrom, mBitTo, mBitPaint);
        }

        // With no text only the lines are drawn.
        if (getEditableText().length() == 0) return;
        Editable etext = getEditableText();
        for (int i = 0; i < etext.length(); i++) {
            //字符
            String codeStr = "*";
            textPaint.getTextBounds(codeStr, 0, 1, mRect);
            // x starts at the middle of slot i and subtracts the glyph bounds' centre to centre
            // the asterisk; y puts the baseline half the glyph height below the view's vertical
            // middle.
            canvas.drawText(codeStr, ((i+1) * injRight + i * bitmapWidth + (bitmapWidth / 2) - (mRect.centerX())), ((getMeasuredHeight() / 2) + (mRect.height() / 2)), textPaint);
        }

    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires on every change after which the length equals lineNumber, not only on the change
        // that first reaches it.
        if (text.length() == lineNumber && onMaxLengthListener != null) {
            onMaxLengthListener.onMaxLength();
        }

    }

    public interface OnMaxLengthListener {
        void onMaxLength();
    }

    /**
     * Null until setOnMaxLengthListener is called; the null check in onTextChanged makes it
     * optional.
     */
    private OnMaxLengthListener onMaxLengthListener;

    public void setOnMaxLengthListener(OnMaxLengthListener listener) {
        onMaxLengthListener = listener;
    }
}
