/*
 * Base RecyclerView adapter that keeps a list of items, the context's resources and inflater, and
 * optional click listeners. Subclasses create the view holders; binding drives holders of type
 * BaseRecyclerViewHolder through resetView and then setData, and the list methods here change
 * mData and send the matching change notification.
 */
package cn.com.belvotra.library.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected Resources mResources;
    protected LayoutInflater mInflater;
    protected List<E> mData;
    protected OnItemClickListener listener;
    protected OnItemChildClickListener childClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mResources = context.getResources();
        this.mInflater = LayoutInflater.from(context);
    }

    public BaseRecyclerAdapter(Context context, List<E> data) {
        this(context);
        this.mData = data;
    }

    public void setData(List<E> data) {
        // Replaces the reference outright; a null list is allowed, and getItemCount then reports
        // 0.
        this.mData = data;
        notifyDataSetChanged();
    }

    public List<E> getData() {
        return mData;
    }

    public void addData(List<E> data) {
        if (data != null) {
            // When no list is held yet, the passed list itself becomes mData, so later additions
            // also change the caller's list.
            if (this.mData == null) {
                this.mData = data;
            } else {
                this.mData.addAll(data);
            }
            // The new items sit at the end: with 5 items held and 3 added, the size is 8 and the
            // range starts at 8 - 3 = 5 for 3 items.
            notifyItemRangeInserted(mData.size() - data.size(), data.size());
        }
    }
    public void removeItemData(E itemData) {
        if (mData != null) {
            mData.remove(itemData);
            notifyDataSetChanged();
        }
    }
    public void removeItemData(int index) {
        // Indices at or beyond the current size are ignored.
        if (mData != null &&  index < mData.size()){
            mData.remove(index);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {

        if (holder instanceof BaseRecyclerViewHolder) {
            BaseRecyclerViewHolder oh = (BaseRecyclerViewHolder) holder;
            oh.resetView(position);
            oh.setData(position);
        }
        // The click listener is wired only at bind time, so it must be set before rows are bound
        // for those rows to report clicks.
        if (listener != null) {
            holder.itemView.setOnClickListener(view -> {
                listener.onItemClick(view, position);
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.childClickListener = onItemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, View childView, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
