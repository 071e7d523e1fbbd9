/*
 * Binds search results to rows holding a title and a price. A row shows the model name with its
 * guidance price, or only the series name when the model name is empty. resetView blanks both text
 * views.
 */
package cn.com.belvotra.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.search.R;
import cn.com.belvotra.search.bean.SearchBean;

/**
 * @Packname cn.com.belvotra.search.adapter
 * @Description 搜索结果显示适配器
 */

public class SearchAdapter extends BaseRecyclerAdapter<SearchBean.SearchResult, BaseRecyclerViewHolder> {

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new SearchAdapter.ViewHolder(mInflater.inflate(R.layout.search_result_item, parent, false));
    }


    class ViewHolder extends BaseRecyclerViewHolder {

        private TextView tv_title;
        private TextView tv_price;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
        }

        @Override
        public void setData(int position) {
            SearchBean.SearchResult searchResult = mData.get(position);
            String carSeriesName = searchResult.model;
            // guidancePrice is a double, so it prints in Java's decimal form: 12.5 gives "12.5万"
            // and 12 gives "12.0万".
            double minPrice = searchResult.guidancePrice;
            //根据车型名称是否为空决定显示效果
            if (TextUtils.isEmpty(carSeriesName)) {//空不显示价格
                // tv_price is not set in this branch, so it keeps whatever text it already held.
                tv_title.setText(searchResult.series);
            } else {//有车型就显示名称价格
                tv_title.setText(carSeriesName);
                tv_price.setText(minPrice +"万");
            }
        }

        @Override
        public void resetView(int position) {
            tv_title.setText("");
            // Clearing the price here matters because setData leaves tv_price untouched for rows
            // without a model name.
            tv_price.setText("");
        }
    }
}
