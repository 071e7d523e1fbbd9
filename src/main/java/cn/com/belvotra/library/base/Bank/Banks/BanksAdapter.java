/*
 * Binds bank items to rows that show a logo and a name, using the data list and inflater held by
 * BaseRecyclerAdapter. The activity replaces that list through setData after each load or search,
 * and ViewHolder.setData reads the item at the bound position from whatever list is current.
 */
package cn.com.belvotra.library.base.Bank.Banks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;

import com.bumptech.glide.Glide;

public class BanksAdapter extends BaseRecyclerAdapter<BanksBean.BanksType.BankItem, BaseRecyclerViewHolder> {

    public BanksAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.lib_banks_item, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        private final ImageView iv_bankIcon;
        private final TextView tv_bankName;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_bankIcon = itemView.findViewById(R.id.iv_BankIcon);
            tv_bankName = itemView.findViewById(R.id.tv_BankName);
        }

        @Override
        public void setData(int pos) {
            final BanksBean.BanksType.BankItem bankItem = mData.get(pos);
            // Glide loads the logo from a fixed image host prefix followed by the item's logo_url
            // as the path.
            Glide.with(mContext).load("https://images.example:9090/" + bankItem.logo_url).into(iv_bankIcon);
            tv_bankName.setText(bankItem.bank_name);
        }

        @Override
        public void resetView(int pos) {

        }
    }
}
