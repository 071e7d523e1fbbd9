/*
 * Scroll listener that unregisters itself from its RecyclerView once scrolling settles to idle;
 * the method is final, so subclasses cannot keep it attached.
 */
package cn.com.belvotra.library.base.configuration;

import androidx.recyclerview.widget.RecyclerView;

public class SelfRemovingOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE){//若当前滑动速度为空闲状态，则删除监听器

            recyclerView.removeOnScrollListener(this);
        }

    }
}
