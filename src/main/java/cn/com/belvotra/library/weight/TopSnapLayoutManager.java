/*
 * A LinearLayoutManager whose smooth scrolling moves the target item to the start edge of the list
 * rather than just into view. Each smoothScrollToPosition call builds an inner scroller whose snap
 * preference is the start, on both axes.
 */
package cn.com.belvotra.library.weight;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TopSnapLayoutManager extends LinearLayoutManager {



    public TopSnapLayoutManager(Context context) {
        super(context);
    }

    public TopSnapLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is made for each request; startSmoothScroll stops any scroll already
        // running before it starts this one.
        TopSnapSmoothScroller topSnapSmoothScroller = new TopSnapSmoothScroller(recyclerView.getContext());
        topSnapSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSnapSmoothScroller);
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing layout manager.
     */
    public class TopSnapSmoothScroller extends LinearSmoothScroller {

        public TopSnapSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START aligns the item's top with the list's top even when the item is
            // already fully visible, so visible items still move.
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }

}
