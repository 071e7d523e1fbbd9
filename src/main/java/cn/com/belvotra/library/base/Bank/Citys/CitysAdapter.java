/*
 * Binds each city entry to a row showing its name. The list it binds is the one the activity
 * passes in through setData, and it is read back by position as mData.
 */
package cn.com.belvotra.library.base.Bank.Citys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;

public class CitysAdapter extends BaseRecyclerAdapter<CitysBean.Region.RegionEntity, BaseRecyclerViewHolder> {
    public CitysAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.lib_citys_item, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        private final TextView tvCityName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCityName = itemView.findViewById(R.id.tvCityName);
        }

        @Override
        public void setData(int position) {
            // position indexes mData, the same list the activity's onItemClick reads from, so a
            // row and its click refer to the same city.
            CitysBean.Region.RegionEntity regionEntity = mData.get(position);
            tvCityName.setText(regionEntity.region);
        }

        @Override
        public void resetView(int position) {

        }
    }
}
