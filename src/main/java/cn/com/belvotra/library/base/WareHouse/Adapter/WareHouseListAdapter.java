/*
 * Binds warehouse items into list rows. Each row shows a title built from the province and city
 * names given at construction, then the item's address and price. The title is the same on every
 * row; only the address and price change with position.
 */
package cn.com.belvotra.library.base.WareHouse.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.Warehouse.List.WareHouseBean;

public class WareHouseListAdapter extends BaseRecyclerAdapter<WareHouseBean.WareHouseItem,BaseRecyclerViewHolder> {

    /**
     * Both names default to empty so the equals check and the concatenation in setData never meet
     * null.
     */
    private String provinceName = "";
    private String cityName = "";

    public WareHouseListAdapter(Context context,String provinceName,String cityName) {
        super(context);
        // A null or empty argument keeps the empty default. For example, province null and city ""
        // leaves both as "", so equals is true and the title is "".
        if (!TextUtils.isEmpty(provinceName)) this.provinceName = provinceName;
        if (!TextUtils.isEmpty(cityName)) this.cityName = cityName;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.lib_warehouse_list_item,parent,false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder{

        private final TextView tv_WareHouseName;
        private final TextView tv_wareHouseAddress;
        private final TextView tv_wareHousePrice;

        public ViewHolder(View view) {
            super(view);
            tv_WareHouseName = view.findViewById(R.id.tv_WareHouseName);
            tv_wareHouseAddress = view.findViewById(R.id.tv_WareHouseAddress);
            tv_wareHousePrice = view.findViewById(R.id.tv_WareHousePrice);
        }

        @Override
        public void setData(int position) {
            WareHouseBean.WareHouseItem item = mData.get(position);
            // Province name alone when it equals the city name, otherwise province followed by city
            tv_WareHouseName.setText(provinceName.equals(cityName) ? provinceName : provinceName + cityName);
            tv_wareHouseAddress.setText(item.address);
            // The price is concatenated unformatted between the currency sign and the unit suffix,
            // so a price of 30 shows as "¥30元/台/天".
            tv_wareHousePrice.setText("¥" + item.price + "元/台/天");
        }

        @Override
        public void resetView(int position) {

        }
    }
}
