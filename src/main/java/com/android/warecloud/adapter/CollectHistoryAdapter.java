/*
 * Binds collect-history items to rows of a RecyclerView. onCreateViewHolder inflates the item
 * layout into the inner ViewHolder, and setData reads the item at the row position from the
 * adapter's mData list and fills the name, mobile, card number and address views. The address view
 * is hidden when the address is null or empty.
 */
package com.android.warecloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.WareCloud.CollectHistory.CollectHistoryBean;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;

import com.android.warecloud.R;

public class CollectHistoryAdapter extends BaseRecyclerAdapter<CollectHistoryBean.CollectHistoryItem,BaseRecyclerViewHolder>{
	
	public CollectHistoryAdapter(Context context) {
		super(context);
	}
	
	@Override
	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CollectHistoryAdapter.ViewHolder(mInflater.inflate(R.layout.ware_collect_history_item, parent, false));
	}
	
	
	public class ViewHolder extends BaseRecyclerViewHolder{
		
		private final YLJustifyTextView tv_name;
		private final YLJustifyTextView tv_card;
		private final TextView tv_address;
		
		public ViewHolder(View itemView) {
			super(itemView);
			
			// The rounded white background is applied once, when the holder is created, rather
			// than on every bind.
			BgUtils.setRadiusShape(itemView,5, R.color.lib_FFF);
			
			tv_name = itemView.findViewById(R.id.tv_Name);
			tv_card = itemView.findViewById(R.id.tv_Card);
			tv_address= itemView.findViewById(R.id.tv_Address);
		}
		
		@Override
		public void resetView(int p) {

		}
		
		@Override
		public void setData(int p) {
			CollectHistoryBean.CollectHistoryItem  data = mData.get(p);
			
			tv_name.setLeftText(data.name);
			tv_name.setRightText(data.mobile);
			tv_card.setRightText(data.cardNo);
			
			String address = data.address;
			// Both branches set visibility because holders are reused: without resetting VISIBLE,
			// a row that once hid its address would stay hidden for the next item.
			if (TextUtils.isEmpty(address)){
				tv_address.setVisibility(View.GONE);
			}
			else{
				tv_address.setVisibility(View.VISIBLE);
				tv_address.setText(address);
			}
		}
	}
}
