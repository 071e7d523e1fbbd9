package cn.com.belvotra.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Layout that reports the soft keyboard opening and closing. It compares the window's visible
 * area with the root view's height after each layout pass; a gap of more than a quarter of the
 * root height counts as the keyboard.
 */
public class SoftListenLayout extends LinearLayout {

    private OnSoftKeyboardListener listener;
    private boolean isKeyboardShown;

    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int rootHeight = getRootView().getHeight();
        int keyboardHeight = rootHeight - visible.bottom;
        boolean shown = keyboardHeight > rootHeight / 4;
        // Only changes are reported, so one opening gives one softKeyboardPop call.
        if (shown != isKeyboardShown) {
            isKeyboardShown = shown;
            if (listener != null) {
                if (shown) {
                    listener.softKeyboardPop(keyboardHeight);
                } else {
                    listener.softKeyboardClose();
                }
            }
        }
    };

    public SoftListenLayout(Context context) {
        super(context);
    }

    public SoftListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftListenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnSoftKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    public interface OnSoftKeyboardListener {

        /**
         * h is the keyboard height in pixels.
         */
        void softKeyboardPop(int h);

        void softKeyboardClose();
    }
}
