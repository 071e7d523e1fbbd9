/*
 * Gives YLDragView the row holders to shift and the id of the draggable child view inside each
 * row.
 */
package cn.com.belvotra.library.widget.drag;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface IDragAdapter {
    List<RecyclerView.ViewHolder> getViewHolderList();
    int getDragID();
}
