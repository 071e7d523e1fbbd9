/*
 * Pairs a RecyclerView with a flag recording whether a scroll listener was added to it; the
 * single-argument constructor starts the flag as false.
 */
package cn.com.belvotra.library.base.configuration.bean;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewBean {
    public RecyclerView recyclerView;//成列容器
    public boolean isHasScrollListeners;//判断是否在该recyclerView上添加过滚动监听器

    public RecyclerViewBean(RecyclerView recyclerView, boolean isHasScrollListeners) {
        this.recyclerView = recyclerView;
        this.isHasScrollListeners = isHasScrollListeners;
    }
    public RecyclerViewBean(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.isHasScrollListeners=false;
    }
}
