/*
 * Keeps a CoordinatorLayout child as a bottom sheet whose top moves between two limits set at
 * layout: edgeHeight, where its bottom meets the parent's bottom, and fitContentHeight, where only
 * the peek height shows. Nested vertical scrolls from a descendant move the sheet first whenever
 * it can take the whole step. Flings continue through the shared Scroller, stepped by Action on
 * animation frames, and any touch intercept stops them. Each move reports the new top to the
 * optional BottomSheetCallback.
 */
package cn.com.belvotra.library.widget.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;

public class YLBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private final Scroller scroller;
    private int childHeight;
    private int parentHeight;
    private int peekHeight;
    private int fitContentHeight;//让整个视图高度能完全显示
    private int edgeHeight;//让顶部视图能接触到顶部

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    /**
     * Starts collapsed; the shown callbacks change it only to DRAGGING when a nested scroll starts
     * and to SETTLING on each pre-scroll, and onLayoutChild reads it to place the child.
     */
    public int curState = 4;

    public YLBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetBehavior_Layout);
        TypedValue value = a.peekValue(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight);
        // The automatic peek height is kept as the raw -1 instead of a pixel size, and an absent
        // attribute also gives -1, so onLayoutChild computes the height from the parent's size.
        if (value != null && value.data == -1) {
            peekHeight = value.data;
        } else {
            peekHeight = a.getDimensionPixelSize(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight, -1);
        }
        a.recycle();
        scroller = new Scroller(context);

    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (ViewCompat.getFitsSystemWindows(parent)) {
            if (!ViewCompat.getFitsSystemWindows(child)) {
                child.setFitsSystemWindows(true);
            }
        }
        // Read before the parent lays the child out again, so a dragged position can be restored
        // after that layout.
        int savedTop = child.getTop();
        // First let the parent lay it out
        parent.onLayoutChild(child, layoutDirection);
        parentHeight = parent.getHeight();
        childHeight = child.getHeight();
        // Highest top allowed: with parent 2000 and child 1200 it is 800, which puts the sheet's
        // bottom on the parent's bottom; a child taller than the parent stops at 0.
        edgeHeight = Math.max(0, parentHeight - childHeight);
        // Top at which only min(childHeight, peekHeight) is visible. An absent or automatic peek
        // height (-1) is BottomSheetBehavior's: the parent less 9/16 of its width, at least its minimum.
        fitContentHeight = parentHeight - Math.min(childHeight, peekHeight != -1 ? peekHeight : Math.max(
                parent.getResources().getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min), parentHeight - parent.getWidth() * 9 / 16));
        //让子View初始显示在最底部
        if (curState == STATE_COLLAPSED) {
            // Added to wherever the parent placed the child; from top 0, with parent 2000, child
            // 1200 and peek 400, it lands at 1600 with 400 pixels showing. STATE_EXPANDED adds no
            // offset.
            ViewCompat.offsetTopAndBottom(child, fitContentHeight);
        } else if (curState == STATE_DRAGGING || curState == STATE_SETTLING) {
            // Moves the child back to its pre-layout top, so a relayout during a drag or fling
            // does not make it jump.
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        // Once aborted, computeScrollOffset returns false, so Action stops reposting itself.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }

        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes,
                                       int type) {
        curState = STATE_DRAGGING;
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        curState = STATE_SETTLING;

        int oldTop = child.getTop();
        int minY = oldTop - dy;
        if (dy > 0) {
            // All or nothing: with top 850, edgeHeight 800 and dy 100, minY is 750, nothing is
            // consumed, and the sheet stays at 850 while the target scrolls.
            if (minY >= edgeHeight) {//表示child可以接收到的事件，不小于edgeHeight（child顶部不能无限的滑出屏幕）
                consumed[1] = dy;
            }
        } else if (dy < 0) {
            // The sheet moves down only after the target has scrolled back to its start.
            if (!target.canScrollVertically(-1)) {//表示target滚动到了最顶端
                if (minY <= fitContentHeight) {//表示child可以接收到的事件，不能大于fitContentHeight（表示整个视图高度能完全显示）
                    consumed[1] = dy;
                }
            }
        }
        ViewCompat.offsetTopAndBottom(child, -consumed[1]);
        //当child移动的时候回调此接口
        if (bottomSheetCallback != null) {
            bottomSheetCallback.onSlide(child, child.getTop());
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        if (!target.canScrollVertically(-1)) {
            int currentTop = child.getTop();
            // A positive velocity raises the sheet; the fling starts at 0 with an open maximum, so
            // only Action's clamps bound the travel.
            if (velocityY > 0 && (currentTop) > edgeHeight) {
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, 0, Integer.MAX_VALUE);
                Action action = new Action(child);
                action.run();
            } else if (velocityY < 0 && (currentTop) < fitContentHeight) {
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, 0);
                Action action = new Action(child);
                action.run();
            }
            // While the fling runs, the base call gets its current speed instead of the starting
            // velocity.
            return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, !scroller.isFinished() ? scroller.getCurrVelocity() : velocityY);
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    /**
     * Applies one fling step per frame by turning the scroller's absolute Y into a delta against
     * oldY, which starts at 0 like the fling.
     */
    private class Action implements Runnable {
        private V child;
        private int oldY;

        public Action(V child) {
            this.child = child;
        }

        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int currentTop = child.getTop();
                // Moves only while the top is strictly between the limits; at either limit the
                // fling is aborted and the loop ends.
                if ((currentTop > edgeHeight) && (currentTop < fitContentHeight)) {
                    int currY = scroller.getCurrY();
                    int dy = currY - oldY;
                    oldY = currY;
                    if (dy > 0) {
                        // Clamped to the distance left: with top 820 and edgeHeight 800, a step of
                        // 50 becomes 20, the top reaches 800, and the next frame aborts.
                        int maxScrollAbleHeight = (currentTop - edgeHeight);
                        if (dy > maxScrollAbleHeight) {
                            dy = maxScrollAbleHeight;
                        }
                    } else if (dy < 0) {
                        // Negative here, so a downward step stops at fitContentHeight.
                        int maxScrollAbleHeight = (currentTop - fitContentHeight);
                        if (dy < maxScrollAbleHeight) {
                            dy = maxScrollAbleHeight;
                        }
                    }
                    ViewCompat.offsetTopAndBottom(child, -dy);
                    //当child移动的时候回调此接口
                    if (bottomSheetCallback != null) {
                        bottomSheetCallback.onSlide(child, child.getTop());
                    }
                    ViewCompat.postOnAnimation(child, this);
                } else {
                    scroller.abortAnimation();
                }

            }
        }
    }



    public interface BottomSheetCallback {

        /**
         * Called when the bottom sheet moves.
         *
         * @param bottomSheet The bottom sheet view.
         * @param slideOffset The current top of the bottom sheet.
         */
        void onSlide(View bottomSheet, float slideOffset);
    }

    BottomSheetCallback bottomSheetCallback;

    public void setBottomSheetCallback(BottomSheetCallback bottomSheetCallback) {
        this.bottomSheetCallback = bottomSheetCallback;
    }

    /**
     * Throws IllegalArgumentException when the view is not a CoordinatorLayout child or carries
     * another behavior type.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> YLBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof YLBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (YLBottomSheetBehavior<V>) behavior;
    }
}
