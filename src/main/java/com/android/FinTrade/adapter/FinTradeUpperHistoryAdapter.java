/*
 * Binds bank and contact history entries into list rows for a RecyclerView. onCreateViewHolder
 * inflates one row layout per item, and each holder finds its six text views once in its
 * constructor. setData then reads the item at the given position from mData and copies six string
 * fields straight into those views. No field is checked or hidden, so an empty value leaves its
 * row blank. resetView does nothing because setData overwrites every view on each bind.
 */
package com.android.FinTrade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;

import com.android.FinTrade.R;
import com.android.FinTrade.bean.FinTradeUpperHistoryBean;

public class FinTradeUpperHistoryAdapter extends BaseRecyclerAdapter<FinTradeUpperHistoryBean.FinTradeUpperHistoryItem
        , BaseRecyclerViewHolder> {

    public FinTradeUpperHistoryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.fintrade_history_upper_item, parent, false));
    }

    /**
     * The holder keeps references to its six text views, so binding does no view lookups.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        private final TextView tv_upperBankAccount;
        private final TextView tv_upperBankNo;
        private final TextView tv_upperOpenBank;
        private final TextView tv_upperContacts;
        private final TextView tv_upperPhone;
        private final TextView tv_upperAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_upperBankAccount = itemView.findViewById(R.id.tv_upperBankAccount);
            tv_upperBankNo = itemView.findViewById(R.id.tv_upperBankNo);
            tv_upperOpenBank = itemView.findViewById(R.id.tv_upperOpenBank);
            tv_upperContacts = itemView.findViewById(R.id.tv_upperContacts);
            tv_upperPhone = itemView.findViewById(R.id.tv_upperPhone);
            tv_upperAddress = itemView.findViewById(R.id.tv_upperAddress);
        }

        @Override
        public void setData(int position) {
            // Each field maps one-to-one onto a text view of the same name, so adding a field
            // needs a view id, a holder field and a line here.
            FinTradeUpperHistoryBean.FinTradeUpperHistoryItem item = mData.get(position);
            tv_upperBankAccount.setText(item.upperBankAccount);
            tv_upperBankNo.setText(item.upperBankNo);
            tv_upperOpenBank.setText(item.upperOpenBank);
            tv_upperContacts.setText(item.upperContacts);
            tv_upperPhone.setText(item.upperPhone);
            tv_upperAddress.setText(item.upperAddress);
        }

        @Override
        public void resetView(int position) {

        }
    }
}
