/*
 * Lists JsonBean entries as single-text RecyclerView rows from publish_car_location_item, the
 * layout the city list also uses. The row root is the label, and it shows each entry's cityName.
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

public class ProvincesAdapter extends BaseRecyclerAdapter<JsonBean, BaseRecyclerViewHolder> {

    public ProvincesAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.publish_car_location_item, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseRecyclerViewHolder{


        public ViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * Casts the row root to TextView, so that layout must keep a TextView as its top element.
         * The text is the cityName field of the JsonBean itself.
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
