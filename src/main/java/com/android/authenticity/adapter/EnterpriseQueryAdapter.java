/*
 * RecyclerView adapter that shows each enterprise search result as one line of text.
 * onCreateViewHolder inflates the item layout without attaching it to the parent. Each
 * ViewHolder's setData reads the entry at its position from the base adapter's mData and displays
 * only its name.
 */
package com.android.authenticity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;

import com.android.authenticity.R;
import com.android.authenticity.bean.EnterpriseQueryBean;

public class EnterpriseQueryAdapter extends BaseRecyclerAdapter<EnterpriseQueryBean.EnterpriseQuery, BaseRecyclerViewHolder> {

    public EnterpriseQueryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.authentic_enterprise_query_activity_item,parent,false));
    }



    class ViewHolder extends BaseRecyclerViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position) {


            // The cast requires the item layout's root view to be a TextView; any other root would
            // throw ClassCastException here.
            TextView itemView = (TextView) this.itemView;

            EnterpriseQueryBean.EnterpriseQuery enterpriseQuery = mData.get(position);

            itemView.setText(enterpriseQuery.name);

        }

        @Override
        public void resetView(int position) {

        }
    }
}
