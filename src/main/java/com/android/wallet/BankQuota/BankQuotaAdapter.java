/*
 * Binds each bank limit entry from the shared mData list to a row. The row shows a one-based
 * index, the bank name, the single-transaction limit and the daily limit, with zero shown as a
 * no-limit label.
 */
package com.android.wallet.BankQuota;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.Wallet.Account.BankQuota.BankQuotaBean;

import com.android.wallet.R;

public class BankQuotaAdapter extends BaseRecyclerAdapter<BankQuotaBean.BankQuotaBeanItem, BaseRecyclerViewHolder> {


    public BankQuotaAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.wallet_bank_quota_item, parent, false));
        return viewHolder;
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        private final TextView tv_position;
        private final TextView tv_bankName;
        private final TextView tv_singleNum;
        private final TextView tv_singleDay;

        public ViewHolder(View view) {
            super(view);
            tv_position = view.findViewById(R.id.tv_Position);
            tv_bankName = view.findViewById(R.id.tv_BankName);
            tv_singleNum = view.findViewById(R.id.tv_SingleNum);
            tv_singleDay = view.findViewById(R.id.tv_SingleDay);
        }

        @Override
        public void resetView(int currentPosition) {

        }

        @Override
        public void setData(int currentPosition) {
            BankQuotaBean.BankQuotaBeanItem bankQuotaBeanItem = mData.get(currentPosition);

            // Addition runs left to right, so the number is incremented before it becomes text:
            // position 0 shows "1" and position 9 shows "10".
            tv_position.setText(currentPosition + 1 + "");
            tv_bankName.setText(bankQuotaBeanItem.bankName);

            // A limit of 0 is treated as unlimited and shown as "不限". Any other value is shown in
            // its string form, and the daily limit below follows the same rule.
            tv_singleNum.setText( bankQuotaBeanItem.singleQuota == 0 ? "不限":bankQuotaBeanItem.singleQuota + "");
            tv_singleDay.setText( bankQuotaBeanItem.singleDayQuota == 0 ? "不限":bankQuotaBeanItem.singleDayQuota + "");
        }
    }
}
