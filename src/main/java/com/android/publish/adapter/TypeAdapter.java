/*
 * Lists car model types as one-line RecyclerView rows from publish_type_item. The root view of
 * each row is the TextView that shows the type's modelName, with the items kept in the base
 * adapter's mData.
 */
package com.android.publish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;

import com.android.publish.R;

public class TypeAdapter extends BaseRecyclerAdapter<TypeBean.Type, BaseRecyclerViewHolder> {

    public TypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.publish_type_item, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseRecyclerViewHolder{


        public ViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * Writes through a cast of itemView, so the layout's root must be a TextView or binding
         * throws ClassCastException; the holder keeps no view fields.
         */
        @Override
        public void setData(int position) {
           ((TextView)itemView).setText(mData.get(position).modelName);
        }

        @Override
        public void resetView(int position) {

        }
    }
}
