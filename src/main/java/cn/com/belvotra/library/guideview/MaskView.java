package cn.com.belvotra.library.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * Guide overlay: dims the whole view except a hole over the target rect, and lays out each child
 * (a Component's view) next to the target, as its LayoutParams say: the anchor side of the
 * target, the fit position along that side, then the x/y offsets.
 */
class MaskView extends ViewGroup {

    private final RectF mTargetRect = new RectF();
    private final RectF mOverlayRect = new RectF();
    private final Paint mFullingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEraser = new Paint(Paint.ANTI_ALIAS_FLAG);

    MaskView(Context context) {
        super(context);
        setWillNotDraw(false);
        // The hole is cleared from the dim layer, which needs an offscreen layer to work.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mFullingPaint.setColor(Color.BLACK);
        mFullingPaint.setAlpha(150);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void setTargetRect(Rect rect) {
        mTargetRect.set(rect);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        mOverlayRect.set(0, 0, w, h);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != null) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final float density = getResources().getDisplayMetrics().density;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            float left = 0;
            float top = 0;
            switch (lp.targetAnchor) {
                case LayoutParams.ANCHOR_LEFT:
                    left = mTargetRect.left - cw;
                    top = fitVertical(lp.targetParentPosition, ch);
                    break;
                case LayoutParams.ANCHOR_TOP:
                    top = mTargetRect.top - ch;
                    left = fitHorizontal(lp.targetParentPosition, cw);
                    break;
                case LayoutParams.ANCHOR_RIGHT:
                    left = mTargetRect.right;
                    top = fitVertical(lp.targetParentPosition, ch);
                    break;
                case LayoutParams.ANCHOR_OVER:
                    left = mTargetRect.left + (mTargetRect.width() - cw) / 2;
                    top = mTargetRect.top + (mTargetRect.height() - ch) / 2;
                    break;
                case LayoutParams.ANCHOR_BOTTOM:
                default:
                    top = mTargetRect.bottom;
                    left = fitHorizontal(lp.targetParentPosition, cw);
                    break;
            }
            // Offsets are given in dp.
            left += lp.offsetX * density;
            top += lp.offsetY * density;
            child.layout((int) left, (int) top, (int) left + cw, (int) top + ch);
        }
    }

    private float fitHorizontal(int fit, int childWidth) {
        switch (fit) {
            case LayoutParams.PARENT_START:
                return mTargetRect.left;
            case LayoutParams.PARENT_END:
                return mTargetRect.right - childWidth;
            case LayoutParams.PARENT_CENTER:
            default:
                return mTargetRect.left + (mTargetRect.width() - childWidth) / 2;
        }
    }

    private float fitVertical(int fit, int childHeight) {
        switch (fit) {
            case LayoutParams.PARENT_START:
                return mTargetRect.top;
            case LayoutParams.PARENT_END:
                return mTargetRect.bottom - childHeight;
            case LayoutParams.PARENT_CENTER:
            default:
                return mTargetRect.top + (mTargetRect.height() - childHeight) / 2;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The dim layer with its hole goes under the children.
        canvas.drawRect(mOverlayRect, mFullingPaint);
        canvas.drawRect(mTargetRect, mEraser);
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    /**
     * Placement of a child against the target. targetAnchor takes Component.ANCHOR_* and
     * targetParentPosition Component.FIT_*; offsetX/offsetY are in dp.
     */
    static class LayoutParams extends ViewGroup.LayoutParams {

        static final int ANCHOR_LEFT = Component.ANCHOR_LEFT;
        static final int ANCHOR_TOP = Component.ANCHOR_TOP;
        static final int ANCHOR_RIGHT = Component.ANCHOR_RIGHT;
        static final int ANCHOR_BOTTOM = Component.ANCHOR_BOTTOM;
        static final int ANCHOR_OVER = Component.ANCHOR_OVER;

        static final int PARENT_START = Component.FIT_START;
        static final int PARENT_CENTER = Component.FIT_CENTER;
        static final int PARENT_END = Component.FIT_END;

        int targetAnchor = ANCHOR_BOTTOM;
        int targetParentPosition = PARENT_CENTER;
        int offsetX = 0;
        int offsetY = 0;

        LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
