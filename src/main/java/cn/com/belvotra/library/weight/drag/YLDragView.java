/*
 * A list that slides one child view, found by id, horizontally in every row at once, while
 * vertical gestures keep normal list scrolling. A gesture detector fixes each gesture as
 * horizontal or vertical on its first scroll. Horizontal moves update a shared offset clamped to
 * the range 0 to maxOffsetX, and alignItem scrolls every holder's child and an optional title view
 * to that offset. Flings run through a Scroller that computeScroll steps each frame. The adapter
 * must implement IDragAdapter, and maxOffsetX is measured lazily on the first align.
 */
package cn.com.belvotra.library.weight.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class YLDragView extends RecyclerView {
    
    private GestureDetectorCompat gestureDetector;
    private Scroller mScroller;
    /**
     * Current gesture phase. onTouchEvent resets it to NONE on up or cancel.
     */
    private MOTIONSTATUS curMotionStatus = MOTIONSTATUS.NONE;
    private Context mContext;
    private IDragAdapter dataAdapter;
    /**
     * Read on every align, so only holders present in this list are moved.
     */
    private List<ViewHolder> viewHolderList;
    private boolean isFling;
    /**
     * -1 means no adapter is set, and alignItem then does nothing.
     */
    private int dragID = -1;
    private int curOffsetX = 0;
    /**
     * Stays 0 until the first align measures it, and is not re-measured once it is non-zero.
     */
    private int maxOffsetX = 0;
    private View dragTitleView;
    
    
    public YLDragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public YLDragView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    private void init(Context context) {
        mContext = context;
        mScroller = new Scroller(mContext);
        gestureDetector = new GestureDetectorCompat(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false keeps the down event from being intercepted, so children can
                // still receive taps.
                curMotionStatus = MOTIONSTATUS.DOWN;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                
                return false;
            }
            
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (curMotionStatus == MOTIONSTATUS.DOWN) {
                    // Direction is locked once per gesture from the first scroll step. For
                    // example, dx 12 and dy 3 gives SCROLL_X.
                    curMotionStatus = Math.abs(distanceX) > Math.abs(distanceY) ? MOTIONSTATUS.SCROLL_X : MOTIONSTATUS.SCROLL_Y;
                }
                if (curMotionStatus == MOTIONSTATUS.SCROLL_X) {
                    // distanceX is positive when the finger moves left, so content reveals to the
                    // right. Below 0, the offset is clamped to 0.
                    curOffsetX += (int) distanceX;
                    if (curOffsetX < 0) {
                        curOffsetX = 0;
                    }
                    // Before measurement maxOffsetX is 0, so the first move leaves the offset at 0
                    // while alignItem measures.
                    if (curOffsetX > maxOffsetX) {
                        curOffsetX = maxOffsetX;
                    }
                    // A finger drag stops any fling still running.
                    if (!mScroller.isFinished()) {
                        mScroller.abortAnimation();
                    }
                    alignItem();
                    invalidate();
                    return true;
                }
                return false;
            }
            
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (curMotionStatus == MOTIONSTATUS.SCROLL_X) {
                    isFling = true;
                    // Velocity is negated because the offset grows as the finger moves left, and
                    // the fling is bounded to the range 0 to maxOffsetX.
                    mScroller.fling(curOffsetX, 0, (int) -velocityX, 0, 0, maxOffsetX, 0, 0);
                    invalidate();
                    return true;
                }
                return false;
            }
        });
    }
    
    private void alignItem() {
        if (dataAdapter == null || dragID == -1 || viewHolderList == null) {
            return;
        }
        
        int size = viewHolderList.size();
        if (size > 0 && maxOffsetX == 0) {
            // 以不受限的宽度重新测量，得到可拖动的最大距离
            View dragView = getChildAt(0).findViewById(dragID);
            int beforeW = dragView.getMeasuredWidth();
            dragView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxOffsetX = dragView.getMeasuredWidth() - beforeW;
            if (maxOffsetX < 0) {
                maxOffsetX = 0;
            }
        }
        for (int i = 0; i < size; i++) {
            ViewHolder viewHolder = viewHolderList.get(i);
            View dragView = viewHolder.itemView.findViewById(dragID);
            // scrollTo shifts the drag view's content while its own bounds stay put.
            dragView.scrollTo(curOffsetX, 0);
        }
        
        if (dragTitleView != null) {
            dragTitleView.scrollTo(curOffsetX, 0);
        }
        
        
    }
    
    @Override
    public void computeScroll() {
        // Each call advances the fling one step, re-aligns and invalidates to request the next
        // frame until the Scroller finishes.
        if (dataAdapter != null && mScroller.computeScrollOffset()) {
            curOffsetX = mScroller.getCurrX();
            if (curOffsetX < 0) {
                curOffsetX = 0;
            }
            alignItem();
            invalidate();
        }
        if (!mScroller.computeScrollOffset() && isFling) {
            if (dataAdapter != null) {
                isFling = false;
            }
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the detector reports a handled horizontal scroll or fling, the stream is taken from
        // the children.
        if (gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int actionMasked = event.getAction();
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            curMotionStatus = MOTIONSTATUS.NONE;
        }
        // While scrolling horizontally, RecyclerView's own handling is skipped, so the list does
        // not also scroll vertically.
        if (curMotionStatus == MOTIONSTATUS.SCROLL_X) {
            return true;
        }
        return super.onTouchEvent(event);
        
    }
    
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A null adapter clears the drag state.
        if (adapter != null && !(adapter instanceof IDragAdapter)) {
            throw new RuntimeException("adapter 需要实现 IDragAdapter");
        }
        this.dataAdapter = (IDragAdapter) adapter;
        // The list is fetched once here, so the adapter must keep filling this same instance for
        // alignItem to see new holders.
        this.viewHolderList = dataAdapter == null ? null : dataAdapter.getViewHolderList();
        this.dragID = dataAdapter == null ? -1 : dataAdapter.getDragID();
        super.setAdapter(adapter);
    }
    
    enum MOTIONSTATUS {
        NONE, DOWN, SCROLL_X, SCROLL_Y
    }
    
    public void setDragTitleView(View dragTitleView) {
        // Aligned with the rows in alignItem but never measured for maxOffsetX.
        this.dragTitleView = dragTitleView;
    }
    
    
}
