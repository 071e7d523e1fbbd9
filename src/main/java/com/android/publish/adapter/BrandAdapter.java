/*
 * Shows brands as RecyclerView rows inflated from publish_brand_item, each with the brand name as
 * text and an icon that Glide loads from the brand's URL. The base adapter owns the data list
 * (mData), the inflater (mInflater) and the context (mContext), and the inner holder reads all
 * three when it binds a position.
 */
package com.android.publish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;

import com.android.publish.R;
import com.android.publish.bean.BrandBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class BrandAdapter extends BaseRecyclerAdapter<BrandBean.Brand, BaseRecyclerViewHolder> {

    public BrandAdapter(Context context) {
        super(context);
    }

    /**
     * Takes an initial brand list as the adapter's data, so rows can be bound without a separate
     * set call.
     */
    public BrandAdapter(Context context, List<BrandBean.Brand> data) {
        super(context, data);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView, not the inflater, adds the row to
        // parent.
        View itemView = mInflater.inflate(R.layout.publish_brand_item, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseRecyclerViewHolder{

        private ImageView iv_brand_icon;
        private TextView tv_brand_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_brand_icon = itemView.findViewById(R.id.iv_brand_icon);
            tv_brand_name = itemView.findViewById(R.id.tv_brand_name);
        }


        @Override
        public void setData(int position) {
            // position must lie within mData; brandName fills the label and brandUrl the icon.
            BrandBean.Brand item = mData.get(position);
            tv_brand_name.setText(item.brandName);
            // Glide loads brandUrl asynchronously, tied to the adapter's context, and binds the
            // result to the icon when it arrives.
            Glide.with(mContext).load(item.brandUrl).into(iv_brand_icon);
        }

        @Override
        public void resetView(int position) {

        }
    }
}
