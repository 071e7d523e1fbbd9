/*
 * TextView that calls one registered listener after each of its draw passes, once the normal text
 * drawing has finished, so outside code can react to every redraw.
 */
package cn.com.belvotra.library.widget.libTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawNotifyTextView extends TextView {
    public DrawNotifyTextView(Context context) {
        super(context);
    }

    public DrawNotifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawNotifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing runs before the callback so the listener sees fully drawn text; with no listener
        // this is a plain TextView.
        super.onDraw(canvas);
        if (listener != null) {
            listener.drawFinish(this);
        }
    }

    public void setOnDrawFinishListener(OnDrawFinishListener onDrawFinishListener) {
        this.listener = onDrawFinishListener;
    }

    /**
     * Only one listener is held; setting another replaces it, and passing null stops the
     * callbacks.
     */
    private OnDrawFinishListener listener;


    public interface OnDrawFinishListener {

        void drawFinish(DrawNotifyTextView drawNotifyTextView);

    }
}
