/*
 * Verification-code input drawn as a row of boxes. The constructor reads the box count, spacing,
 * text size, colour and line drawable from XML attributes. onMeasure sizes the view exactly from
 * these values, and onDraw paints one line bitmap per box with each typed char centred above it.
 * Input is capped at the box count, and when the text reaches that length the soft keyboard is
 * hidden and OnMaxLengthListener is notified.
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
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.util.ToolUtils;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 简单的验证码输入框
 */
public class EditCodeView extends EditText {

    //线的图片资源
    private Bitmap bitmapLine;

    //画笔
    private Paint mBitPaint;

    //字的画笔
    private Paint textPaint;

    /**
     * Reused in onDraw for text bounds, so no Rect is allocated per char.
     */
    private Rect mRect = new Rect();

    //编辑框数量
    private int lineNumber;

    //编辑框间距
    private int lineSpace;

    //线
    private int editCodeLine;
    //选中状态背景
    private int editCodeLineCur;

    //字体大小
    private int codeSize;
    //字体颜色
    private int codeColor;
    //字底部、线顶部间距
    private int codeSapce;

    private Resources resources;

    //边框宽度
    private int outWidth;
    //边框高度
    private int outHeight;

    /**
     * 达到最大值回调
     */
    public interface OnMaxLengthListener {
        /**
         * Called each time the text length becomes equal to the box count.
         */
        void onMaxLength();
    }

    private OnMaxLengthListener onMaxLengthListener;

    public void setOnMaxLengthListener(OnMaxLengthListener onMaxLengthListener) {
        this.onMaxLengthListener = onMaxLengthListener;
    }

    public EditCodeView(Context context) {
        this(context, null);
    }

    public EditCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        resources = context.getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditCodeView);

        // When attributes are absent, the defaults are four boxes, 7dp spacing, 24dp text and an
        // 8dp gap.
        lineNumber = typedArray.getInteger(R.styleable.EditCodeView_lineNumber, 4);
        lineSpace = (int) typedArray.getDimension(R.styleable.EditCodeView_lineSpace, SizeUtils.dp2px(7));

        editCodeLine = typedArray.getResourceId(R.styleable.EditCodeView_lineDrawable, R.drawable.lib_edit_code_line);
        editCodeLineCur = typedArray.getResourceId(R.styleable.EditCodeView_lineDrawableCur, R.drawable.lib_edit_code_line_cur);
        codeSize = (int) typedArray.getDimension(R.styleable.EditCodeView_codeSize, SizeUtils.dp2px(24));
        codeColor = typedArray.getColor(R.styleable.EditCodeView_codeColor, resources.getColor(R.color.lib_333));
        codeSapce = (int) typedArray.getDimension(R.styleable.EditCodeView_codeSpace, SizeUtils.dp2px(8));
        typedArray.recycle();

        //初始化线
        bitmapLine = ToolUtils.drawableToBitmap(resources.getDrawable(editCodeLine));
        // Box size comes from the drawable's bitmap, so the line drawable alone sets each box's
        // width and height.
        outWidth = bitmapLine.getWidth();
        outHeight = bitmapLine.getHeight();
        //图片画笔
        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);

        //文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(codeColor);
        textPaint.setTextSize(codeSize);


        // The length filter keeps the text from exceeding lineNumber chars, so onDraw never places
        // a char past the last box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(lineNumber)});
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        // The cursor is hidden and the background made transparent because onDraw supplies all the
        // visuals.
        setCursorVisible(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Parent constraints are ignored, and spacing is added before the first box and after the
        // last. With 4 boxes of 40px and 7px spacing, width is 4*40 + 7*5 = 195.
        int width = outWidth * lineNumber + lineSpace * (lineNumber + 1);
        // Height stacks two gaps and the text size above the line bitmap's height.
        int height = codeSapce * 2 + codeSize + outHeight;
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * 画多个框和字体
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw does not call super, so the EditText's own text is never drawn; only these boxes
        // and chars appear.
        for (int i = 0; i < lineNumber; i++) {
            Rect boxRect = new Rect(0, 0, outWidth, outHeight);
            // Box i starts at lineSpace*(i+1) + outWidth*i; with the numbers above, box 1 spans x
            // 54 to 94. Every box sits at the bottom, below the text area.
            Rect outRect = new Rect(lineSpace * (i + 1) + outWidth * i, codeSapce * 2 + codeSize
                    , lineSpace * (i + 1) + outWidth * i + outWidth, getMeasuredHeight());
            canvas.drawBitmap(bitmapLine, boxRect, outRect, mBitPaint);
        }

        Editable editable = getEditableText();
        for (int i = 0; i < editable.length(); i++) {
            // Each char is centred horizontally by subtracting its bounds centre from the box
            // middle. The baseline at half height plus half the glyph height centres it vertically
            // in the view.
            String string = String.valueOf(editable.charAt(i));
            // 算出文本字符串的矩形框，注意是文本字符串，不是文字大小
            textPaint.getTextBounds(string, 0, 1, mRect);
            // 参数顺序：字符串、字符串的起点x、字符串的基线y、画笔
            canvas.drawText(string, lineSpace * (i + 1) + outWidth * i + outWidth / 2 - mRect.centerX()
                    , getMeasuredHeight() / 2 + mRect.height() / 2, textPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        int length = text.length();
        // The test is equality, not a crossing check, so deleting and retyping the last char fires
        // the listener again.
        if (length == lineNumber) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            if (onMaxLengthListener != null) {
                onMaxLengthListener.onMaxLength();
            }
        }
    }
}
