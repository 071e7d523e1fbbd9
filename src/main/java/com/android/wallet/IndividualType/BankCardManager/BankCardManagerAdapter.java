/*
 * Binds each linked bank card to a list row. onCreateViewHolder inflates the card item layout, and
 * the ViewHolder looks up its four views once. setData then reads the card at the given position
 * from the adapter's mData and shows its bank logo, bank name and shortened card number.
 */
package com.android.wallet.IndividualType.BankCardManager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.Wallet.Individual.IndividualBankCards.IndividualBankCardsBean;

import com.android.wallet.R;
import com.bumptech.glide.Glide;

public class BankCardManagerAdapter extends BaseRecyclerAdapter<IndividualBankCardsBean.AccountBankCard, BaseRecyclerViewHolder> {
    private int[] bgs = new int[]{R.mipmap.wallet_bank_card_bg_0, R.mipmap.wallet_bank_card_bg_1, R.mipmap.wallet_bank_card_bg_2};

    public BankCardManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.wallet_bank_card_item, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        private final ImageView iv_bg;
        private final ImageView iv_icon;
        private final TextView tv_bankName;
        private final TextView tv_cardNum;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_bg = itemView.findViewById(R.id.iv_BG);
            iv_icon = itemView.findViewById(R.id.iv_BankIcon);
            tv_bankName = itemView.findViewById(R.id.tv_BankName);
            tv_cardNum = itemView.findViewById(R.id.tv_CardNum);
        }

        @Override
        public void setData(int position) {
            IndividualBankCardsBean.AccountBankCard accountBankCard = mData.get(position);
            // Glide loads the logo from a fixed server base with the card's logo_url appended as
            // the path.
            Glide.with(mContext).load("https://www.wallet-server.example:9090/" + accountBankCard.logo_url).into(iv_icon);
            tv_bankName.setText(accountBankCard.linked_brbankname);
            String linked_acctno = accountBankCard.linked_acctno;
            // Only the last four characters are shown, so 6222020200112233 becomes 2233. The
            // number needs at least four characters, or substring throws.
            tv_cardNum.setText(linked_acctno.substring(linked_acctno.length() - 4));
        }

        @Override
        public void resetView(int position) {

        }
    }
}
