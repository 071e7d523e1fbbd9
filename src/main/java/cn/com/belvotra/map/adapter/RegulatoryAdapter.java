/*
 * Lists account rows, each showing a name, a bank number and a bank name. Taps on the edit view
 * are forwarded to the adapter's child click listener together with the row position.
 */
package cn.com.belvotra.map.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.widget.YLJustifyTextView;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.Regulatory.RegulatoryBean;

public class RegulatoryAdapter extends BaseRecyclerAdapter<RegulatoryBean, BaseRecyclerViewHolder> {

    public RegulatoryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.map_regulatory_item, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        private final TextView tv_title;
        private final TextView tv_edit;
        private final YLJustifyTextView tv_bankNumber;
        private final YLJustifyTextView tv_bankName;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_Title);
            tv_edit = itemView.findViewById(R.id.tv_Edit);
            tv_bankNumber = itemView.findViewById(R.id.tv_BankNumber);
            tv_bankName = itemView.findViewById(R.id.tv_BankName);
        }

        @Override
        public void setData(int pos) {
            RegulatoryBean bean = mData.get(pos);
            // Only null triggers the fallback to enterpriseName; an empty accountName is shown as
            // an empty title.
            if (bean.accountName == null) {
                tv_title.setText(bean.enterpriseName);
            } else {
                tv_title.setText(bean.accountName);
            }
            // The values go into the right-hand text of the justified views.
            tv_bankNumber.setRightText(bean.bankNumber);
            tv_bankName.setRightText(bean.bankName);
            // The listener is replaced on every bind, so the captured pos is the position this
            // holder was last bound to; the callback receives the whole row view, the edit view
            // and that position.
            tv_edit.setOnClickListener(v -> {
                childClickListener.onItemChildClick(itemView, tv_edit, pos);
            });

        }

        @Override
        public void resetView(int pos) {

        }
    }
}
