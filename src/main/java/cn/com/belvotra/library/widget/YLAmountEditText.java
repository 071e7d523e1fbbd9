/*
 * An EditText for amounts that accepts only digits and '.', then constrains input in two stages.
 * The InputFilter runs before a change is applied: it trims insertions to fit maxLength, rejects
 * dots in NUMBER mode, and in NUMBER_DECIMAL mode trims text typed after the dot beyond decimalNum
 * places. The TextWatcher runs after the change: it clears a lone dot, cuts the text back to the
 * first dot when a second appears, moves the cursor to the end and reports the full text to an
 * optional listener.
 */
package cn.com.belvotra.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import cn.com.belvotra.library.R;

public class YLAmountEditText extends AppCompatEditText implements TextWatcher {

    /**
     * Compared with NUMBER and NUMBER_DECIMAL in the filter; any other value leaves only the
     * length limit in force.
     */
    private int curInputType = 2;
    private int decimalNum = 2; //小数位数
    private int maxLength = Integer.MAX_VALUE; //最大输入位数

    public static final int NUMBER = 1;
    public static final int NUMBER_DECIMAL = 2;

    public YLAmountEditText(Context context) {
        super(context);
        init();
    }

    public YLAmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YLAmountEditText);
        maxLength = typedArray.getInt(R.styleable.YLAmountEditText_maxLengthYL, Integer.MAX_VALUE);
        curInputType = typedArray.getColor(R.styleable.YLAmountEditText_inputTypeYL, NUMBER_DECIMAL);
        decimalNum = typedArray.getInt(R.styleable.YLAmountEditText_decimalYL, NUMBER_DECIMAL);
        typedArray.recycle();
    }

    private void init() {
        KeyListener keyListener = DigitsKeyListener.getInstance("0123456789."); // 输入值
        setKeyListener(keyListener);
        // setFilters replaces the whole filter array, so this filter is the only one kept.
        setFilters(new InputFilter[]{inputFilter});
        addTextChangedListener(this);
    }

    private InputFilter inputFilter = new InputFilter() {
        // start: 新增内容的起始位置
        // end: 新增内容的终止位置 + 1
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source means a deletion; returning null keeps the change as is.
            if (TextUtils.isEmpty(source)) { // 删除等特殊字符，直接返回
                return null;
            }
            String dValue = dest.toString();  // 之前的内容
            String sValue = source.toString(); // 新内容

            // Input that would take the text past maxLength characters is cut to fit.
            int keep = maxLength - (dValue.length() - (dend - dstart));
            if (keep <= 0) {
                return source.subSequence(start, 0);
            }
            // kept stays null when nothing was cut, and returning null accepts the change
            // unchanged, so each branch that returns kept accepts either the whole input or its
            // trimmed part.
            CharSequence kept = null;
            if (end - start > keep) {
                end = start + keep;
                kept = source.subSequence(start, end);
                sValue = kept.toString();
            }

            switch (curInputType) {
                case NUMBER:
                    if (sValue.contains(".")) {
                        return source.subSequence(start, 0);
                    } else {
                        return kept; // 返回null代表全部接受
                    }
                case NUMBER_DECIMAL:
                    String[] splitArray = dValue.split("\\.");// 注意\\.
                    // Only insertions after an existing dot are limited; e.g. dest "3.45",
                    // decimalNum 2, typing "6" → diff = 2 + 1 - 2 = 1, so "6" is trimmed to
                    // nothing.
                    if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {
                        String dotValue = splitArray[1];
                        int diff = dotValue.length() + 1 - decimalNum;
                        if (diff > 0) {
                            return source.subSequence(start, end - diff);
                        }
                    }
                    return kept;
                default:
            }
            return kept;
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (TextUtils.isEmpty(s)) return;
        // A lone leading dot is cleared rather than kept as ".".
        if (s.length() == 1 && s.toString().equals(".")) {
            setText("");
            return;
        }
        //只能输入一个小数点
        int n = counter(s.toString(), '.');
        // setText here calls this method again with the cut text, which holds one dot, so the
        // recursion stops after one round.
        if (n > 1) {
            setText(s.subSequence(0, s.toString().indexOf('.') + 1));
        }
        //设置光标位置在最后
        setSelection(getText().toString().length());
    }

    public int counter(String str, char ch) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == ch) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Sends the whole current text, not just the change, on every edit including deletions.
        if (listener != null)
            listener.onTextChanged(getText().toString());
    }

    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }

    public OnTextChangeListener listener;

    public void setListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 格式 默认NUMBER_DECIMAL = 2
     *
     * @param inputType
     */
    public void setInputType2(int inputType) {
        this.curInputType = inputType;
    }

    public void setDecimalNum(int decimalNum) {
        this.decimalNum = decimalNum;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

}
