/*
 * Lets a TextView notify one listener each time it finishes drawing, passing itself along.
 */
package cn.com.belvotra.library.weight.libTextView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class DrawNotifyTextView extends TextView {

    private OnDrawFinishListener listener;

    public DrawNotifyTextView(Context context) {
        super(context);
    }

    public DrawNotifyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawNotifyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The listener runs only after super.onDraw has painted the text, and it fires on every
        // draw pass, not just the first.
        super.onDraw(canvas);
        if (listener != null)
            listener.drawFinish(this);
    }

    public interface OnDrawFinishListener {
        void drawFinish(DrawNotifyTextView textView);
    }

    /**
     * Holds a single listener: a new call replaces the previous one, and passing null stops the
     * notifications.
     */
    public void setOnDrawFinishListener(OnDrawFinishListener listener) {
        this.listener = listener;
    }

}
