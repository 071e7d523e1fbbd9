/*
 * Binds province items into rows of a recycler list, showing each item's province name as the left
 * text of the row's text view. It uses the same row layout and view id as the city adapter, so
 * both lists look alike.
 */
package cn.com.belvotra.library.base.WareHouse.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.Warehouse.Province.WareHouseProvinceBean;
import cn.com.belvotra.library.widget.YLJustifyTextView;

public class WareHouseProvinceAdapter extends BaseRecyclerAdapter<WareHouseProvinceBean.WareHouseProvinceItem,BaseRecyclerViewHolder> {

    public WareHouseProvinceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView can attach the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.lib_warehouse_item,parent,false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {

        private YLJustifyTextView view;

        public ViewHolder(View view) {
            super(view);
            this.view = view.findViewById(R.id.ylJustifyTextView);
        }

        @Override
        public void setData(int position) {
            // mData comes from the base adapter, and position must index into it.
            view.setLeftText(mData.get(position).province);
        }

        @Override
        public void resetView(int position) {

        }
    }

}
