/*
 * A RecyclerView that shifts one inner view per row sideways when the user swipes horizontally,
 * and scrolls normally when the user swipes vertically. The inner view is found by the adapter's
 * drag id, and an optional title view moves with the rows. A gesture detector sets each gesture's
 * direction on its first scroll event. Horizontal moves change curOffsetX, kept within
 * 0..maxOffsetX, and flings hand the offset to a Scroller that computeScroll polls on each frame.
 * alignItem applies that one offset everywhere and measures maxOffsetX the first time it is
 * needed. Nothing moves until setAdapter receives an IDragAdapter.
 */
package cn.com.belvotra.library.widget.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Description: 可左右拖拽的recyclerview
 */
public class YLDragView extends RecyclerView {

    private Context mContext;
    /**
     * NONE between gestures and DOWN after touch-down. The first scroll event then fixes it to
     * SCROLL_X or SCROLL_Y until onTouchEvent sees ACTION_UP or ACTION_CANCEL.
     */
    private MOTIONSTATUS curMotionStatus = MOTIONSTATUS.NONE;
    private GestureDetectorCompat gestureDetector;

    //可水平滑动控件的id
    private int dragID = -1;
    /**
     * Fetched once in setAdapter. alignItem walks this list rather than the attached children, so
     * only rows in it are shifted.
     */
    private List<ViewHolder> viewHolderList;
    private IDragAdapter dataAdapter;
    private int curOffsetX = 0;//当前点
    /**
     * Zero also means "not measured yet", so while it stays 0 alignItem measures again on every
     * call.
     */
    private int maxOffsetX = 0;//首次对齐时测量得到的最大scroll距离

    private Scroller mScroller;
    private View dragTitleView;

    enum MOTIONSTATUS {
        NONE,
        DOWN,
        SCROLL_X,
        SCROLL_Y
    }

    public YLDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YLDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mScroller = new Scroller(mContext);

        gestureDetector = new GestureDetectorCompat(mContext, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                curMotionStatus = MOTIONSTATUS.DOWN;
                // A new touch stops a running fling at its current offset.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (curMotionStatus == MOTIONSTATUS.DOWN) {
                    // The direction is decided once per gesture: distanceX 12 and distanceY 5 give
                    // SCROLL_X, and later vertical movement in that gesture is ignored. distanceX
                    // is previous minus current x, so dragging the finger left raises the offset.
                    curMotionStatus = Math.abs(distanceX) > Math.abs(distanceY)?MOTIONSTATUS.SCROLL_X:MOTIONSTATUS.SCROLL_Y;
                }
                if (curMotionStatus == MOTIONSTATUS.SCROLL_X) {
                    curOffsetX += (int) distanceX;
                    // With maxOffsetX 100 and curOffsetX 40, a distanceX of -55 gives -15, clamped
                    // to 0; a distanceX of 70 gives 110, clamped to 100.
                    if (curOffsetX <= 0) {//滑动到最左侧
                        curOffsetX = 0;
                    } else if (curOffsetX > maxOffsetX) {
                        curOffsetX = maxOffsetX;
                    }
                    if (!mScroller.isFinished()) {
                        mScroller.abortAnimation();
                    }
                    alignItem();
                    invalidate();
                    // Returning true makes onInterceptTouchEvent take the gesture from the child
                    // views.
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (curMotionStatus == MOTIONSTATUS.SCROLL_X) {
                    isFling = true;
                    // The velocity is negated because the offset grows opposite to the finger's
                    // motion. x is bounded to 0..maxOffsetX and y stays at 0.
                    mScroller.fling(curOffsetX, 0, (int) -velocityX, 0, 0, maxOffsetX, 0, 0);
                    invalidate();
                    return true;
                }
                return false;
            }
        });
    }

    private boolean isFling = false;

    private void alignItem() {
        if (dataAdapter == null || dragID == -1)
            return;
        if (viewHolderList == null)
            return;
        final int childCount = viewHolderList.size();
        // Compares the first attached child's laid-out width with its unconstrained width. Laid
        // out at 300 and wanting 480 gives maxOffsetX 180.
        if (childCount > 0 && maxOffsetX == 0) {
            View view = getChildAt(0).findViewById(dragID);
            int contentSizeWithoutMargin = view.getMeasuredWidth();
            int widthSpecForAllChild = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpecForAllChild = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(widthSpecForAllChild, heightSpecForAllChild);
            int contentSize = view.getMeasuredWidth();
            maxOffsetX = contentSize - contentSizeWithoutMargin;
            if (maxOffsetX < 0) {
                maxOffsetX = 0;
            }
        }

        for (int i = 0; i < childCount; i++) {
            // Every holder gets the same offset, so the columns stay lined up across rows.
            viewHolderList.get(i).itemView.findViewById(dragID).scrollTo(curOffsetX, 0);
        }

        // The title view scrolls together with the rows so the header matches the columns.
        if (dragTitleView != null) dragTitleView.scrollTo(curOffsetX, 0);
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame takes its next x, realigns the rows and calls
        // invalidate to request another frame.
        if (dataAdapter != null && mScroller.computeScrollOffset()) {
            curOffsetX = mScroller.getCurrX();  //get current x
            if (curOffsetX < 0) {
                curOffsetX = 0;
            }
            //位移各行及标题中的可滑动控件
            alignItem();
            invalidate();
        }
        if (!mScroller.computeScrollOffset() && isFling && dataAdapter != null) {
            isFling = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts once the detector reports a horizontal scroll or fling. Taps and vertical
        // moves return false here and stay with the children.
        if (gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is fed to the detector; an up or cancel event then clears the direction for
        // the next gesture.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                curMotionStatus = MOTIONSTATUS.NONE;
                break;
        }
        // A horizontal drag is consumed here so RecyclerView does not also scroll vertically.
        if (curMotionStatus == MOTIONSTATUS.SCROLL_X) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Null is accepted and clears the drag state; any other adapter must implement
        // IDragAdapter.
        if (adapter != null && !(adapter instanceof IDragAdapter)) {
            throw new RuntimeException("adapter 需要实现 IDragAdapter");
        }
        dataAdapter = (IDragAdapter) adapter;
        viewHolderList = dataAdapter == null ? null : dataAdapter.getViewHolderList();
        dragID = dataAdapter == null ? -1 : dataAdapter.getDragID();
        super.setAdapter(adapter);
    }


    public void setDragTitleView(View dragTitleView) {
        this.dragTitleView = dragTitleView;
    }
}
