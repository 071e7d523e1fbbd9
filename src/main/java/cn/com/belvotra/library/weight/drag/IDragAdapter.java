/*
 * Gives a drag list the adapter's view holders and each item's draggable child id.
 */
package cn.com.belvotra.library.weight.drag;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface IDragAdapter {
    
    List<RecyclerView.ViewHolder> getViewHolderList();
    
    int getDragID();
    
}
