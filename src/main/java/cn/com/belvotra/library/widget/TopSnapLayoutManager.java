/*
 * A LinearLayoutManager whose smooth scrolls end with the target item aligned to the start edge
 * (top, or left when horizontal) instead of LinearSmoothScroller's default of scrolling just far
 * enough to show it. Each smoothScrollToPosition call builds a fresh scroller for the position and
 * hands it to startSmoothScroll.
 */
package cn.com.belvotra.library.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：列表滚动置顶
 */
public class TopSnapLayoutManager extends LinearLayoutManager {
    public TopSnapLayoutManager(Context context) {
        super(context);
    }

    public TopSnapLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        TopSnapSmoothScroller scroller = new TopSnapSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public class TopSnapSmoothScroller extends LinearSmoothScroller {
        public TopSnapSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Both preferences return SNAP_TO_START, so the same alignment applies in either
         * orientation.
         */
        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
