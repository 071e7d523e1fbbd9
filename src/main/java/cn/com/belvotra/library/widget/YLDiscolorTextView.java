package cn.com.belvotra.library.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.com.belvotra.library.R;

/**
 * Two-colour text: a label ("before") in the view's own text colour followed by a value
 * ("after") in the highlight colour lib_F92510. The label starts as the text given in the
 * layout, e.g. "授信额度：" with after "50.00" shows "授信额度：50.00" with the amount in red.
 */
public class YLDiscolorTextView extends AppCompatTextView {

    private String beforeText;
    private String afterText = "";
    private int afterColor;

    public YLDiscolorTextView(Context context) {
        this(context, null);
    }

    public YLDiscolorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public YLDiscolorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CharSequence text = getText();
        beforeText = text == null ? "" : text.toString();
        afterColor = ContextCompat.getColor(context, R.color.lib_F92510);
    }

    /**
     * Replaces the label; null counts as empty.
     */
    public void setBeforeText(String beforeText) {
        this.beforeText = beforeText == null ? "" : beforeText;
        refresh();
    }

    /**
     * Replaces the highlighted value; null counts as empty.
     */
    public void setAfterText(String afterText) {
        this.afterText = afterText == null ? "" : afterText;
        refresh();
    }

    private void refresh() {
        SpannableString spannable = new SpannableString(beforeText + afterText);
        spannable.setSpan(new ForegroundColorSpan(afterColor), beforeText.length(), spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }
}
