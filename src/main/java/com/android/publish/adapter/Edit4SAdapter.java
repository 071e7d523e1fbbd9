/*
 * Lists 4S payee entries as RecyclerView rows. Each row shows the party name in a plain TextView,
 * and the bank number and bank name as the right-hand text of two YLJustifyTextView fields.
 */
package com.android.publish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.widget.YLJustifyTextView;

import com.android.publish.R;
import com.android.publish.edit.NetWrapper.Edit4S.Edit4SBean;

public class Edit4SAdapter extends BaseRecyclerAdapter<Edit4SBean.Edit4SItem, BaseRecyclerViewHolder> {

    public Edit4SAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.publish_4s_item, parent, false);
        return new ViewHolder(itemView);
    }


    class ViewHolder extends BaseRecyclerViewHolder{

        private final TextView tv_name;
        /**
         * These two fields are the library's YLJustifyTextView, so values go in through
         * setRightText instead of setText. The layout ids must point at that widget type, or the
         * lookup fails with a cast error.
         */
        private final YLJustifyTextView tv_num;
        private final YLJustifyTextView tv_bankName;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_Name);
            tv_num = itemView.findViewById(R.id.tv_Num);
            tv_bankName = itemView.findViewById(R.id.tv_BankName);
        }

        @Override
        public void setData(int position) {
            // Reads the item at position from the base adapter's mData, then maps partyName,
            // bankNumber and bankName onto the name, number and bank views.
            Edit4SBean.Edit4SItem item = mData.get(position);
            tv_name.setText(item.partyName);
            tv_num.setRightText(item.bankNumber);
            tv_bankName.setRightText(item.bankName);
        }

        @Override
        public void resetView(int position) {

        }
    }
}
