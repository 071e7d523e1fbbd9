/*
 * Base RecyclerView holder that subclasses extend with two position-keyed hooks: one that resets
 * the item views and one that binds data.
 */
package cn.com.belvotra.library.base.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void resetView(int pos);
    public abstract void setData(int pos);
}
