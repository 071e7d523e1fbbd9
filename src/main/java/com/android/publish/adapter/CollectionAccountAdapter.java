/*
 * Renders collection accounts as RecyclerView rows showing the account name, bank name and bank
 * number, with a check icon that mirrors each item's isCheck flag. The icon is set only in
 * setData, so a changed isCheck appears only after that row is bound again. The base adapter
 * supplies the item list and the inflater.
 */
package com.android.publish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.PublishCar.CollectionAccountItem;

import com.android.publish.R;

public class CollectionAccountAdapter extends BaseRecyclerAdapter<CollectionAccountItem, BaseRecyclerViewHolder> {

    public CollectionAccountAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.publish_collection_item, parent, false);
        return new ViewHolder(itemView);
    }


    class ViewHolder extends BaseRecyclerViewHolder{

        /**
         * The four views are looked up once per holder and then reused for every item bound to it.
         */
        private final ImageView iv_icon;
        private final TextView tv_collectionAccountName;
        private final TextView tv_collectionAccountBranch;
        private final TextView tv_collectionAccountNum;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon =  itemView.findViewById(R.id.iv_Icon);
            tv_collectionAccountName = itemView.findViewById(R.id.tv_CollectionAccountName);
            tv_collectionAccountBranch = itemView.findViewById(R.id.tv_CollectionAccountBranch);
            tv_collectionAccountNum = itemView.findViewById(R.id.tv_CollectionAccountNum);
        }

        @Override
        public void setData(int position) {
            CollectionAccountItem item = mData.get(position);
            tv_collectionAccountName.setText(item.collectionAccountName);
            // The branch view receives collectionBankName and the number view receives
            // collectionBankNumber.
            tv_collectionAccountBranch.setText(item.collectionBankName);
            tv_collectionAccountNum.setText(item.collectionBankNumber);
            // Picks the library's checked mipmap when isCheck is true and the unchecked one
            // otherwise; both resources come from the shared library's R class, not this module's.
            iv_icon.setImageResource(item.isCheck? cn.com.belvotra.library.R.mipmap.lib_22_check_s:cn.com.belvotra.library.R.mipmap.lib_22_check_n);
        }

        @Override
        public void resetView(int position) {

        }
    }
}
