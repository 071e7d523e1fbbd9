/*
 * Binds each Brand to a row with its name, logo and checkbox. The checkbox is set from
 * Brand.isSelect on every bind, so the selection BrandActivity keeps on the beans survives view
 * recycling.
 */
package cn.com.belvotra.map.p5_market.brand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.map.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BrandAdapter extends BaseRecyclerAdapter<BrandBean.Brand, BaseRecyclerViewHolder> {

    public BrandAdapter(Context mContext) {
        super(mContext);
    }

    public BrandAdapter(Context mContext, List<BrandBean.Brand> mData) {
        super(mContext, mData);
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.map_market_brand_item, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        private ImageView iv_brand_icon;//品牌logo
        private TextView tv_brand_name;//品牌名称
        private CheckBox checkBox;//选择器

        public ViewHolder(View itemView) {
            super(itemView);
            iv_brand_icon = itemView.findViewById(R.id.iv_brand_icon);
            tv_brand_name = itemView.findViewById(R.id.tv_brand_name);

            checkBox = itemView.findViewById(R.id.checkbox);
        }

        @Override
        public void setData(int position) {
            BrandBean.Brand brand = mData.get(position);

            tv_brand_name.setText(brand.brandName);

            // The placeholder logo shows while the brand image loads.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.lib_ic_logo);
            Glide.with(mContext).load(brand.brandUrl).apply(options).into(iv_brand_icon);

            // Set on every bind so a recycled row never keeps the previous brand's checked state.
            checkBox.setChecked(brand.isSelect);
        }

        @Override
        public void resetView(int position) {

        }
    }

}
