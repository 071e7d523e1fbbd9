// Stand-in for HeaderViewAdapter (com.github.donkingliang:HeaderViewAdapter 1.x), not served here.
package com.donkingliang.headerviewadapter.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before its items: position i < getHeadersCount() is
 * header i, every later position is the wrapped adapter's item (position - getHeadersCount()).
 * Changes the wrapped adapter announces are passed on shifted by the header count.
 * <p>
 * Each header is shown inside a holder's own frame, so a header that is removed and added again
 * at once (while the list may still hold its old row) is moved into the new row.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of header rows; the wrapped adapter's own types are passed through. */
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();

    public HeaderViewAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves of several items have no single notification; the whole list is redrawn.
                notifyDataSetChanged();
            }
        });
    }

    /** Adds a header after the existing ones; a view already added is not added twice. */
    public void addHeaderView(View view) {
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        mHeaderViews.add(view);
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    /** Removes a header; returns false when the view was not one. */
    public boolean removeHeaderView(View view) {
        int index = mHeaderViews.indexOf(view);
        if (index < 0) {
            return false;
        }
        mHeaderViews.remove(index);
        notifyItemRemoved(index);
        return true;
    }

    private int getHeadersCount() {
        return mHeaderViews.size();
    }

    private boolean isHeader(int position) {
        return position < mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : mAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public long getItemId(int position) {
        return isHeader(position) ? RecyclerView.NO_ID : mAdapter.getItemId(position - mHeaderViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderHolder(frame);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).show(mHeaderViews.get(position));
        } else {
            mAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
            @NonNull List<Object> payloads) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).show(mHeaderViews.get(position));
        } else {
            mAdapter.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderHolder)) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderHolder)) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderHolder)) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    private static final class HeaderHolder extends RecyclerView.ViewHolder {
        private final FrameLayout frame;

        HeaderHolder(FrameLayout frame) {
            super(frame);
            this.frame = frame;
        }

        void show(View header) {
            if (header.getParent() == frame) {
                return;
            }
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            frame.removeAllViews();
            frame.addView(header);
        }
    }
}
