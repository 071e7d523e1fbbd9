/*
 * RecyclerView adapter for a car-series list in which each row shows only the series name. Rows
 * are inflated from the series item layout and bound by the inner ViewHolder from the inherited
 * data list.
 */
package cn.com.belvotra.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.search.R;
import cn.com.belvotra.search.bean.SeriesBean;

public class SeriesAdapter extends BaseRecyclerAdapter<SeriesBean.Series, BaseRecyclerViewHolder> {

    public SeriesAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.search_series_item,parent,false));
    }

    class ViewHolder extends BaseRecyclerViewHolder{
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position) {
            // The row's root view is itself the text view, so the item layout's root must be a
            // TextView or this cast throws ClassCastException.
            TextView tipTitle = (TextView) itemView;
            tipTitle.setText(mData.get(position).seriesName);
        }

        @Override
        public void resetView(int position) {

        }
    }
}
