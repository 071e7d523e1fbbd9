/*
 * Lists car source search results and highlights one selected row. setData fills the title, price,
 * guide price, four tag views and a time text from each bean. resetView picks the row background
 * by comparing the bound position with curSelectPosition, which setSelectItem stores.
 */
package cn.com.belvotra.map.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.extension.CarExtensionKt;
import cn.com.belvotra.library.extension.MixExtensionKt;
import cn.com.belvotra.library.global.map.SearchResultMap.SearchResultMapBean;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.map.R;

public class SearchResultMapAdapter extends BaseRecyclerAdapter<SearchResultMapBean.ListBean.ListCarSourceBean, BaseRecyclerViewHolder> {
    /**
     * -1 matches no position, so no row is highlighted until setSelectItem is called.
     */
    private int curSelectPosition = -1;

    public SearchResultMapAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.search_result_list_item, parent, false));
    }

    public void setSelectItem(int curSelectPosition) {
        // Only stores the index; a row changes background when resetView next runs for it, which
        // this method does not trigger.
        this.curSelectPosition = curSelectPosition;
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        private final TextView car_item_title;
        private final TextView car_item_price;
        private final TextView car_item_advice_price;
        private final TextView car_item_distance;
        private final TextView car_item_logistics_price;
        private final TextView tag0;
        private final TextView tag1;
        private final TextView tag2;
        private final TextView tag3;
        private final TextView car_item_dealers_time;

        public ViewHolder(View itemView) {
            super(itemView);

            car_item_title = itemView.findViewById(R.id.car_item_title);
            car_item_price = itemView.findViewById(R.id.car_item_price);
            car_item_advice_price = itemView.findViewById(R.id.car_item_advice_price);
            car_item_distance = itemView.findViewById(R.id.car_item_distance);
            car_item_logistics_price = itemView.findViewById(R.id.car_item_logistics_price);
            LinearLayout ll_car_item_flag = itemView.findViewById(R.id.ll_car_item_flag);
            // The four tags are the first four children of ll_car_item_flag, taken by index, so
            // the layout must hold at least four TextView children in that order.
            tag0 = (TextView) ll_car_item_flag.getChildAt(0);
            tag1 = (TextView) ll_car_item_flag.getChildAt(1);
            tag2 = (TextView) ll_car_item_flag.getChildAt(2);
            tag3 = (TextView) ll_car_item_flag.getChildAt(3);
            car_item_dealers_time = itemView.findViewById(R.id.car_item_dealers_time);
        }

        @Override
        public void setData(int pos) {
            SearchResultMapBean.ListBean.ListCarSourceBean listBean = mData.get(pos);

            car_item_title.setText(listBean.carInformation);
            // A zero price skips the update and leaves the price text as it was.
            if (listBean.price != 0)
                car_item_price.setText(MixExtensionKt.toPriceForShow(Double.valueOf(listBean.price)));
            CarExtensionKt.setGuidePrice(car_item_advice_price, Double.valueOf(listBean.guidancePrice), listBean.carSourceFloat);
            String outColor = listBean.outColor;
            String inColor = listBean.inColor;
            // When both colours are present the tag reads "out/in", for example "white/black";
            // otherwise nulls become "", so "white" with a null inner colour gives "white", and
            // two nulls give "", which setItemFlag hides.
            if (!TextUtils.isEmpty(outColor) && !TextUtils.isEmpty(inColor)) {
                setItemFlag(tag0, listBean.outColor + "/" + listBean.inColor);
            } else {
                setItemFlag(tag0, (outColor == null ? "" : outColor) + (inColor == null ? "" : inColor));
            }
            setItemFlag(tag1, listBean.cityName);
            setItemFlag(tag2, listBean.productionTime);
            setItemFlag(tag3, listBean.invoiceMothod);
            car_item_dealers_time.setText(listBean.otherTime);
        }

        @Override
        public void resetView(int pos) {
            if (pos != curSelectPosition) {
                // Rows that are not selected get the lib_FFF fill and the selected row gets
                // lib_E8E8E8, both with the same 5f and 1f arguments.
                BgUtils.setRadiusShape(itemView, 5f, 1f, R.color.lib_FFF);
            } else {
                BgUtils.setRadiusShape(itemView, 5f, 1f, R.color.lib_E8E8E8);
            }
        }

        /**
         * Null or empty text hides the tag with GONE so it takes no space; otherwise the text is
         * set and the tag is shown again, undoing a GONE left from an earlier bind.
         */
        private void setItemFlag(View textView, String desc) {
            if (TextUtils.isEmpty(desc)) {
                textView.setVisibility(View.GONE);
            } else {
                ((TextView) textView).setText(desc);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }
}
