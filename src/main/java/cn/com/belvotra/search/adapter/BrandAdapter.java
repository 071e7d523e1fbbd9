/*
 * RecyclerView adapter for the brand list. Each row is inflated from the brand item layout into an
 * inner ViewHolder, whose setData reads the brand at that position from the inherited data list
 * and shows its name and logo.
 */
package cn.com.belvotra.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.search.R;
import cn.com.belvotra.search.bean.BrandBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class BrandAdapter extends BaseRecyclerAdapter<BrandBean.Brand, BaseRecyclerViewHolder> {

    public BrandAdapter(Context mContext) {
        super(mContext);
    }

    public BrandAdapter(Context mContext, List<BrandBean.Brand> mData) {
        super(mContext, mData);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so it gets RecyclerView
        // layout params and RecyclerView attaches it itself.
        return new ViewHolder(mInflater.inflate(R.layout.search_brand_item, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        private ImageView iv_brand_icon;
        private TextView tv_brand_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_brand_icon = itemView.findViewById(R.id.iv_brand_icon);
            tv_brand_name = itemView.findViewById(R.id.tv_brand_name);
        }

        @Override
        public void setData(int position) {
            // The position indexes the inherited list directly, so it must lie within the list's
            // current size.
            BrandBean.Brand item = mData.get(position);
            tv_brand_name.setText(item.brandName);
            // Glide loads the logo from brandUrl asynchronously and puts it into the row's image
            // view.
            Glide.with(mContext).load(item.brandUrl).into(iv_brand_icon);
        }

        @Override
        public void resetView(int position) {

        }
    }
}
