/*
 * Renders market quote rows whose middle section scrolls sideways, and keeps every created row
 * holder in a shared list so the drag-scroll side, reached through IDragAdapter, can get at each
 * row. onCreateViewHolder inflates a row, and the holder's constructor copies the horizontal
 * offset of the first listed row before the new holder is itself added to the list. setData fills
 * the series, model and guide price, then passes the five regional quote prices through setView,
 * which picks the text, colour and arrow from the sign of each price.
 */
package cn.com.belvotra.map.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.widget.drag.IDragAdapter;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.bean.MarketBean;

import java.util.ArrayList;
import java.util.List;

public class MarketAdapter extends BaseRecyclerAdapter<MarketBean, BaseRecyclerViewHolder> implements IDragAdapter {

    /**
     * Grows by one for each holder created and is handed out as is by getViewHolderList; nothing
     * in this class removes entries.
     */
    private List<RecyclerView.ViewHolder> viewHolderList;

    public MarketAdapter(Context mContext) {
        super(mContext);
        viewHolderList = new ArrayList<>();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder constructor runs before the add below, so it sees only rows created earlier;
        // the very first row finds the list empty and stays at offset zero.
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.map_market_item, parent, false));
        viewHolderList.add(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Binding is left entirely to the base adapter.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Formats one signed quote: zero shows "--" with the arrow INVISIBLE, so the column keeps its
     * width; a negative value shows its magnitude with the down arrow and the lib_01AC19 colour; a
     * positive one uses the up arrow and lib_F92510. Example: price -1.5 with unit "万" gives the
     * text "1.5万", while a whole value such as 2.0 prints as "2.0万", because concatenating a
     * double in Java keeps the ".0".
     */
    private void setView(double price, TextView tv, ImageView iv, String unit) {
        if (price == 0) {
            tv.setText("--");
            iv.setVisibility(View.INVISIBLE);
            tv.setTextColor(mResources.getColor(R.color.lib_666));
        } else if (price < 0) {
            // The sign is shown by the arrow icon and colour, so the text drops the minus.
            price = -price;
            iv.setImageResource(R.mipmap.map_market_down);
            iv.setVisibility(View.VISIBLE);
            tv.setTextColor(mResources.getColor(R.color.lib_01AC19));
            tv.setText(price + unit);
        } else {
            iv.setImageResource(R.mipmap.map_market_up);
            iv.setVisibility(View.VISIBLE);
            tv.setTextColor(mResources.getColor(R.color.lib_F92510));
            tv.setText(price + unit);
        }
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        private final LinearLayout ll_dragLinearLayout;
        private final TextView tv_series;
        private final TextView tv_model;
        private final TextView tv_guidancePrice;
        private final TextView tv_country;
        private final ImageView iv_country;
        private final TextView tv_east;
        private final ImageView iv_east;
        private final TextView tv_west;
        private final ImageView iv_west;
        private final TextView tv_south;
        private final ImageView iv_south;
        private final TextView tv_north;
        private final ImageView iv_north;

        public ViewHolder(View itemView) {
            super(itemView);

            // Looks up the first listed row's drag container by getDragID and reads its
            // getScrollX; only the x offset is copied, and y is forced to 0.
            ll_dragLinearLayout = itemView.findViewById(R.id.ll_DragLinearLayout);
            // new rows start at the same horizontal scroll offset as the existing ones
            if (viewHolderList.size() > 0)
                ll_dragLinearLayout.scrollTo(viewHolderList.get(0).itemView.findViewById(getDragID()).getScrollX(), 0);

            tv_series = itemView.findViewById(R.id.tv_Series);
            tv_model = itemView.findViewById(R.id.tv_Model);
            tv_guidancePrice = itemView.findViewById(R.id.tv_GuidancePrice);
            tv_country = itemView.findViewById(R.id.tv_Country);
            iv_country = itemView.findViewById(R.id.iv_Country);
            tv_east = itemView.findViewById(R.id.tv_East);
            iv_east = itemView.findViewById(R.id.iv_East);
            tv_west = itemView.findViewById(R.id.tv_West);
            iv_west = itemView.findViewById(R.id.iv_West);
            tv_south = itemView.findViewById(R.id.tv_South);
            iv_south = itemView.findViewById(R.id.iv_South);
            tv_north = itemView.findViewById(R.id.tv_North);
            iv_north = itemView.findViewById(R.id.iv_North);
        }

        @Override
        public void setData(int pos) {
            MarketBean bean = mData.get(pos);
            tv_series.setText(bean.seriesName);
            tv_model.setText(bean.modelName);
            // The guide price always gets a fixed "万" suffix, whereas the regional quotes use the
            // bean's own unit.
            tv_guidancePrice.setText(bean.guidingPrice + "万");

            setView(bean.countryQuotationPrice, tv_country, iv_country, bean.unit);
            setView(bean.eastQuotationPrice, tv_east, iv_east, bean.unit);
            setView(bean.westQuotationPrice, tv_west, iv_west, bean.unit);
            setView(bean.southQuotationPrice, tv_south, iv_south, bean.unit);
            setView(bean.northQuotationPrice, tv_north, iv_north, bean.unit);
        }

        @Override
        public void resetView(int pos) {

        }
    }

    @Override
    public List<RecyclerView.ViewHolder> getViewHolderList() {
        return viewHolderList;
    }

    @Override
    public int getDragID() {
        return R.id.ll_DragLinearLayout;
    }
}
