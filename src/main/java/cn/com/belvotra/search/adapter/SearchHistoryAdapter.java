/*
 * Lists search history strings, or a single placeholder row when the list is null or empty.
 * getItemCount and getItemViewType use the same emptiness test. An empty list therefore gives one
 * VIEW_TYPE_EMPTY row, and a list of n strings gives n VIEW_TYPE_ITEM rows.
 */
package cn.com.belvotra.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.search.R;

/**
 * @Packname cn.com.belvotra.search.adapter
 * @Description 搜索历史界面适配器
 */

public class SearchHistoryAdapter extends BaseRecyclerAdapter<String, BaseRecyclerViewHolder> {

    /**
     * item的类型
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default case also builds a history row, so an unknown view type still gets a text
        // row.
        switch (viewType) {
            case VIEW_TYPE_EMPTY:
                return new SearchHistoryAdapter.EmptyViewHolder(mInflater.inflate(R.layout.search_history_empty_item, parent, false));
            case VIEW_TYPE_ITEM:
                return new SearchHistoryAdapter.ViewHolder(mInflater.inflate(R.layout.search_history_item, parent, false));
            default:
                return new SearchHistoryAdapter.ViewHolder(mInflater.inflate(R.layout.search_history_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Only history rows reach the base binding; the placeholder has no data to bind.
        if (holder instanceof ViewHolder) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null || mData.size() == 0) {
            // Reports one row even without data so the placeholder appears. For example, a null
            // mData gives 1 and three strings give 3.
            return 1;
        } else {
            return mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        // This must match the emptiness test in getItemCount, or position 0 of an empty list would
        // be treated as a history row.
        if (mData == null || mData.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * 空布局类型
     */
    class EmptyViewHolder extends BaseRecyclerViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position) {

        }

        @Override
        public void resetView(int position) {

        }
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        /**
         * This is the item view itself, so the search_history_item layout's root must be a
         * TextView or the cast below fails.
         */
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView;
        }

        @Override
        public void setData(int position) {
            // setText replaces the previous text on every bind, so resetView has nothing to clear.
            textView.setText(mData.get(position));
        }

        @Override
        public void resetView(int position) {

        }
    }
}
