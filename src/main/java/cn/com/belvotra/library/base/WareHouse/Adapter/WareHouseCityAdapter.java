/*
 * Binds city items into rows of a recycler list. Each row uses the shared warehouse row layout and
 * shows the item's city name as the left text of the row's text view.
 */
package cn.com.belvotra.library.base.WareHouse.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.Warehouse.City.WareHouseCityBean;
import cn.com.belvotra.library.widget.YLJustifyTextView;

public class WareHouseCityAdapter extends BaseRecyclerAdapter<WareHouseCityBean.WareHouseCityItem,BaseRecyclerViewHolder> {

    public WareHouseCityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false: the parent only supplies layout params, and
        // RecyclerView attaches the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.lib_warehouse_item,parent,false));
    }

    private class ViewHolder extends BaseRecyclerViewHolder{

        private YLJustifyTextView view;

        public ViewHolder(View view) {
            super(view);
            this.view = view.findViewById(R.id.ylJustifyTextView);
        }

        @Override
        public void setData(int position) {
            // mData is the list held by the base adapter, so position must be a valid index into
            // it.
            view.setLeftText(mData.get(position).city);
        }

        @Override
        public void resetView(int position) {

        }
    }

}
