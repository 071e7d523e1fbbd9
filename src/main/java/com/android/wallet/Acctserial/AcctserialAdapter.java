/*
 * Binds account ledger entries to rows of a RecyclerView list. onCreateViewHolder inflates one row
 * layout per holder. setData reads the entry at the given position from the shared mData list and
 * fills three text views: a category label derived from txn_type, a converted transaction time,
 * and a signed, coloured amount chosen by flag_dc.
 */
package com.android.wallet.Acctserial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.Wallet.Account.Acctserial.AcctserialList.AcctserialListBean;
import cn.com.belvotra.library.util.ToolUtils;

import com.android.wallet.R;

public class AcctserialAdapter extends BaseRecyclerAdapter<AcctserialListBean.AcctserialItem, BaseRecyclerViewHolder> {


    public AcctserialAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.wallet_acct_serial_item, parent, false));
        return viewHolder;
    }

    /**
     * Inner, non-static class, so it can read the adapter's mData and mResources. The three view
     * references are looked up once here and reused each time the row is rebound.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        private final TextView tv_serialType;
        private final TextView tv_serialTime;
        private final TextView tv_serialNum;

        public ViewHolder(View view) {
            super(view);
            tv_serialType = view.findViewById(R.id.tv_SerialType);
            tv_serialTime = view.findViewById(R.id.tv_SerialTime);
            tv_serialNum = view.findViewById(R.id.tv_SerialNum);
        }

        @Override
        public void resetView(int currentPosition) {

        }

        @Override
        public void setData(int currentPosition) {
            AcctserialListBean.AcctserialItem acctserialItem = mData.get(currentPosition);
            //描述（充值、消费、转账、退款、提现、手续费）
            String txn_type = acctserialItem.txn_type;
            // This fallback label is kept when txn_type matches none of the cases below. txn_type
            // must be non-null, because switching on a null String throws NullPointerException.
            String txn_typeStr = "明细类型";

            switch (txn_type) {
                // Several codes fall through to one label; for example, USER_TOPUP and MCH_TOPUP
                // both display the same top-up text.
                case "USER_TOPUP"://用户充值
                case "MCH_TOPUP"://企业充值
                    txn_typeStr = "充值";
                    break;
                case "ACCT_CASH_OUT": //提现
                    txn_typeStr = "提现";
                    break;
                case "SERVICE_FEE": //手续费收取
                    txn_typeStr = "手续费收取";
                    break;
                case "GENERAL_CONSUME":  //普通消费
                case "SECURED_CONSUME":  //担保消费
                    txn_typeStr = "消费";
                    break;
                // The two literals join into one constant expression, so this case matches the
                // full code just as a single literal would.
                case "OUTER_FUND_EXCHA"+"NGE":  //外部资金兑换
                case "INNER_FUND_EXCHA"+"NGE":  //内部资金兑换
                    txn_typeStr = "转账";
                    break;
            }
            tv_serialType.setText(txn_typeStr);
            tv_serialTime.setText(ToolUtils.dateConvertion(acctserialItem.txn_time));
            String flag_dc = acctserialItem.flag_dc;
            // Chooses the sign and colour from the debit/credit flag: a DEBIT entry with amt
            // "12.50" shows "-12.50" in lib_2DAF31, and a CREDIT one shows "+12.50" in lib_FF5B33.
            // Any other value leaves the amount view's text and colour as they were, and a null
            // flag throws NullPointerException.
            switch (flag_dc) {
                case "DEBIT"://支出

                    tv_serialNum.setTextColor(mResources.getColor(R.color.lib_2DAF31));
                    tv_serialNum.setText("-" + acctserialItem.amt);
                    break;
                case "CREDIT"://收入
                    tv_serialNum.setTextColor(mResources.getColor(R.color.lib_FF5B33));
                    tv_serialNum.setText("+" + acctserialItem.amt);
                    break;
            }
        }
    }
}
