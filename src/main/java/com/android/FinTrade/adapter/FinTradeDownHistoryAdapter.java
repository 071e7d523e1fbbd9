/*
 * Binds address-style history entries into list rows. onCreateViewHolder inflates one row layout
 * per item. Each holder rounds its row background once at creation and then, in setData, reads the
 * item at the given position from mData. Name and mobile share one justified text view, and the
 * card number fills another. The address line is hidden when the item has no address.
 */
package com.android.FinTrade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;

import com.android.FinTrade.R;
import com.android.FinTrade.bean.FinTradeDownHistoryBean;

public class FinTradeDownHistoryAdapter extends BaseRecyclerAdapter<FinTradeDownHistoryBean.FinTradeDownHistoryItem
        , BaseRecyclerViewHolder> {
    public FinTradeDownHistoryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.fintrade_history_down_item, parent, false));
    }

    /**
     * Each holder styles its background once in the constructor, so rebinding to a new position
     * only changes the text and the address visibility.
     */
    public class ViewHolder extends BaseRecyclerViewHolder {
        private final YLJustifyTextView tv_name;
        private final YLJustifyTextView tv_card;
        private final TextView tv_address;

        public ViewHolder(View itemView) {
            super(itemView);
            BgUtils.setRadiusShape(itemView, 5, R.color.lib_FFF);
            tv_name = itemView.findViewById(R.id.tv_Name);
            tv_card = itemView.findViewById(R.id.tv_Card);
            tv_address = itemView.findViewById(R.id.tv_Address);
        }

        @Override
        public void setData(int position) {
            FinTradeDownHistoryBean.FinTradeDownHistoryItem item = mData.get(position);
            // The name goes on the left and the mobile number on the right of the same view.
            tv_name.setLeftText(item.name);
            tv_name.setRightText(item.mobile);
            tv_card.setRightText(item.cardNo);
            String address = item.address;
            // The address row is hidden when the address is null or empty and shown again
            // otherwise. A recycled row that hid it for one item therefore shows it again for the
            // next.
            if (TextUtils.isEmpty(address)) {
                tv_address.setVisibility(View.GONE);
            } else {
                tv_address.setVisibility(View.VISIBLE);
                tv_address.setText(address);
            }
        }

        @Override
        public void resetView(int position) {

        }
    }
}
