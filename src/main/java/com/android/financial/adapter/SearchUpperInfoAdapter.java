package com.android.financial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.Financial.FinEdit.SearchUpperInfo.SearchUpperInfoBean;

/**
 * The drop-down under the seller's account name on the finance application form: one row per
 * seller account the search returned (account name, then bank and account number). A row click
 * goes to the item click listener, which fills the form from the chosen account.
 */
public class SearchUpperInfoAdapter extends BaseRecyclerAdapter<SearchUpperInfoBean.UpperInfoItem, BaseRecyclerViewHolder> {

    public SearchUpperInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A plain text row, built here: the list has no layout of its own.
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mResources.getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setBackgroundColor(Color.WHITE);
        return new ViewHolder(textView);
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        private final TextView tv_upperInfo;

        ViewHolder(TextView itemView) {
            super(itemView);
            tv_upperInfo = itemView;
        }

        @Override
        public void setData(int position) {
            SearchUpperInfoBean.UpperInfoItem item = mData.get(position);
            StringBuilder text = new StringBuilder(item.upperBankAccount == null ? "" : item.upperBankAccount);
            StringBuilder bank = new StringBuilder();
            if (!TextUtils.isEmpty(item.upperBankName)) {
                bank.append(item.upperBankName);
            }
            if (!TextUtils.isEmpty(item.upperBankNo)) {
                if (bank.length() > 0) {
                    bank.append(" ");
                }
                bank.append(item.upperBankNo);
            }
            if (bank.length() > 0) {
                text.append("\n").append(bank);
            }
            tv_upperInfo.setText(text);
        }

        @Override
        public void resetView(int position) {
        }
    }
}
