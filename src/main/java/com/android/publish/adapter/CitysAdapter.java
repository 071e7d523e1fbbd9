/*
 * Lists the CityBean entries of a JsonBean as single-text RecyclerView rows. The root view of
 * publish_car_location_item is itself the label, and setData writes each city's cityName into it.
 */
package com.android.publish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;

import com.android.publish.R;

public class CitysAdapter extends BaseRecyclerAdapter<JsonBean.CityBean, BaseRecyclerViewHolder> {

    public CitysAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.publish_car_location_item, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseRecyclerViewHolder{


        /**
         * No child views are looked up, because the holder uses itemView itself as the label.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * Casts the row root to TextView, so the layout's top element must be a TextView or
         * binding throws ClassCastException.
         */
        @Override
        public void setData(int position) {
           ((TextView)itemView).setText(mData.get(position).cityName);

        }

        @Override
        public void resetView(int position) {

        }
    }
}
