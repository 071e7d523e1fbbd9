/*
 * Binds SeriesBean.Series items into rows that show only the series name, using the base adapter's
 * mData and mInflater.
 */
package cn.com.belvotra.library.base.Brand_Series_Type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;

public class SeriesAdapter extends BaseRecyclerAdapter<SeriesBean.Series, BaseRecyclerViewHolder> {

    public SeriesAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.lib_series_item, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * itemView is cast straight to TextView, so the root of lib_series_item must be a TextView
         * or binding throws ClassCastException.
         */
        @Override
        public void setData(int position) {
            ((TextView) itemView).setText(mData.get(position).seriesName);
        }

        @Override
        public void resetView(int position) {

        }

    }
}
