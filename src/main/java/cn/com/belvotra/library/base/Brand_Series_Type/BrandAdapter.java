/*
 * Shows each brand as one list row with its name and logo in a RecyclerView, and is used by the
 * brand picker screen. The outer adapter inflates the row layout, and the inner holder binds the
 * brand at a given position from the adapter's data list. The logo loads through Glide, with the
 * library's logo shown as a placeholder until the image arrives.
 */
package cn.com.belvotra.library.base.Brand_Series_Type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.Brand_Seres_Type.brand.BrandBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Holds BrandBean.Brand items and creates one ViewHolder per row.
 */
public class BrandAdapter extends BaseRecyclerAdapter<BrandBean.Brand, BaseRecyclerViewHolder> {

    public BrandAdapter(Context context) {
        super(context);
    }

    public BrandAdapter(Context context, List<BrandBean.Brand> dataList) {
        super(context, dataList);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because the RecyclerView attaches the view
        // itself.
        View view = mInflater.inflate(R.layout.lib_brand_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder{
        private TextView tv_brand_name;
        private ImageView iv_brand_icon;
        /**
         * Looks up the child views once per holder so that rebinding only updates text and image.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_brand_icon = itemView.findViewById(R.id.iv_brand_icon);
            tv_brand_name = itemView.findViewById(R.id.tv_brand_name);
        }
        @Override
        public void setData(int position) {
            // The brand is read from the adapter's list by position, so this list must stay in
            // step with the one the activity indexes on click.
            BrandBean.Brand brand = mData.get(position);
            tv_brand_name.setText(brand.brandName);
            // Glide loads the image against the adapter's context, and the placeholder fills the
            // icon while the brand URL loads or if it is missing.
            Glide.with(mContext).load(brand.brandUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.lib_ic_logo))
                    .into(iv_brand_icon);
        }
        @Override
        public void resetView(int position) {

        }
    }
}
