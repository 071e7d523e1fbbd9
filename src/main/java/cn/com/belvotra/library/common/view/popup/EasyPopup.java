package cn.com.belvotra.library.common.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * Small builder around a PopupWindow: create(), setContentView(context, layout), options, apply(),
 * then showAtAnchorView places the content around an anchor view.
 * <p>
 * Vertical gravity of showAtAnchorView: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom.
 * Horizontal gravity: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right.
 */
public class EasyPopup implements PopupWindow.OnDismissListener {

    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mContentView;
    private int mLayoutId;
    private boolean mFocusAndOutsideEnable = true;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    /**
     * The layout is inflated right away, so getContentView can be used before apply. A null
     * context leaves the popup without content.
     */
    public EasyPopup setContentView(Context context, @LayoutRes int layoutId) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mContentView = null;
        if (context != null && layoutId != 0) {
            mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        return this;
    }

    /**
     * True makes the popup focusable and dismissed by a touch outside it (or back).
     */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.mFocusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.mOnDismissListener = listener;
        return this;
    }

    /**
     * Builds the PopupWindow from the options set so far.
     */
    public EasyPopup apply() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
        }
        if (mContentView == null && mContext != null && mLayoutId != 0) {
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        // A background is needed for outside touches to dismiss on older platforms.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public View getContentView() {
        return mContentView;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        if (mPopupWindow == null) {
            apply();
        }
        if (anchor == null || mContentView == null) return;
        // The content is measured first so it can be placed relative to the anchor.
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = mContentView.getMeasuredWidth();
        int h = mContentView.getMeasuredHeight();
        int offsetX = calculateX(anchor, xGravity, w, 0);
        int offsetY = calculateY(anchor, yGravity, h, 0);
        // showAsDropDown positions relative to the anchor's bottom-left corner.
        mPopupWindow.showAsDropDown(anchor, offsetX, offsetY);
    }

    private int calculateY(View anchor, int yGravity, int measuredH, int y) {
        switch (yGravity) {
            case 1: // above
                y -= measuredH + anchor.getHeight();
                break;
            case 4: // align bottom
                y -= measuredH;
                break;
            case 0: // centre
                y -= anchor.getHeight() / 2 + measuredH / 2;
                break;
            case 3: // align top
                y -= anchor.getHeight();
                break;
            case 2: // below
            default:
                break;
        }
        return y;
    }

    private int calculateX(View anchor, int xGravity, int measuredW, int x) {
        switch (xGravity) {
            case 1: // left of the anchor
                x -= measuredW;
                break;
            case 4: // align right
                x -= measuredW - anchor.getWidth();
                break;
            case 0: // centre
                x += anchor.getWidth() / 2 - measuredW / 2;
                break;
            case 2: // right of the anchor
                x += anchor.getWidth();
                break;
            case 3: // align left
            default:
                break;
        }
        return x;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }
}
