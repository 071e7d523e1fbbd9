/*
 * Binds ManagerCarItem entries into RecyclerView rows with title, price, guide price, four tag
 * texts, update time, and delete, take-off and edit buttons. Type-6 rows show a tappable iv_Icon
 * in place of the delete button; all other types show delete. Every tap calls the base adapter's
 * listener.onItemClick with the tapped view and the bound position. Unlike the offline list, there
 * is no status badge, and take-off stays visible for all types.
 */
package com.android.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.extension.CarExtensionKt;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.ToolUtils;

import com.android.publish.R;
import com.android.publish.bean.ManagerCarItemBean;

//发布或者下架的车辆
public class OnLineAdapter extends BaseRecyclerAdapter<ManagerCarItemBean.ManagerCarItem, BaseRecyclerViewHolder> {

    /**
     * Rows built from manager_car_online_item. Taps on tv_delete, tv_off, tv_edit and a cloud car's
     * iv_Icon go to listener.onItemClick with the tapped view, so the caller tells them apart by that view.
     */
    public OnLineAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.manager_car_online_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Hides the view for null or empty text, and otherwise sets the text and shows the view. The
     * view must be a TextView.
     */
    private void setItemFlag(View view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }


    class ViewHolder extends BaseRecyclerViewHolder{

        /**
         * There is only one icon here, with no offline badge, so no view is left for resetView to
         * clear.
         */
        private final ImageView iv_Icon;
        private final TextView car_item_title;
        private final TextView car_item_price;
        private final TextView car_item_advice_price;
        private final LinearLayout ll_car_item_flag;
        private final TextView flag0;
        private final TextView flag1;
        private final TextView flag2;
        private final TextView flag3;
        private final TextView tv_updateTime;
        private final TextView tv_delete;
        private final TextView tv_off;
        private final TextView tv_edit;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_Icon = itemView.findViewById(R.id.iv_Icon);
            car_item_title = itemView.findViewById(R.id.car_item_title);
            car_item_price = itemView.findViewById(R.id.car_item_price);
            car_item_advice_price = itemView.findViewById(R.id.car_item_advice_price);
            ll_car_item_flag = itemView.findViewById(R.id.ll_car_item_flag);
            // The first four children of the flag row are read by index, so the layout needs at
            // least four TextView children, in the order colors, location, production time,
            // invoice type.
            flag0 = (TextView) ll_car_item_flag.getChildAt(0);
            flag1 = (TextView) ll_car_item_flag.getChildAt(1);
            flag2 = (TextView) ll_car_item_flag.getChildAt(2);
            flag3 = (TextView) ll_car_item_flag.getChildAt(3);
            tv_updateTime = itemView.findViewById(R.id.tv_UpdateTime);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_off = itemView.findViewById(R.id.tv_off);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            // Gives the delete and take-off buttons a rounded lib_F2F2F2 background of radius 5,
            // once per holder.
            BgUtils.setRadiusShape(tv_delete,5, R.color.lib_F2F2F2);
            BgUtils.setRadiusShape(tv_off,5,R.color.lib_F2F2F2);
        }

        @Override
        public void setData(int position) {
            ManagerCarItemBean.ManagerCarItem item = mData.get(position);

            // Each branch sets the visibility of both iv_Icon and tv_delete. tv_delete gets its
            // listener only for non-type-6 rows, and iv_Icon gets its listener only for type-6
            // rows.
            if (item.type != 6) {
                iv_Icon.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
                // Captures this bind's position, so the tap reports the index from the last bind.
                tv_delete.setOnClickListener(v -> listener.onItemClick(v,position));
            } else {
                iv_Icon.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.GONE);
                // A cloud-warehouse car's icon opens the dialog that changes its cloud prices.
                iv_Icon.setOnClickListener(v -> listener.onItemClick(v, position));
            }

            car_item_title.setText(item.carsourcebasedataCarInformation);
            // A price of 0 shows the fixed label; anything else gets a "¥ " prefix and is
            // formatted by ToolUtils.dataFormat.
            car_item_price.setText(item.price == 0 ? "电议" : "¥ " + ToolUtils.dataFormat(item.price));
            // The library's setGuidePrice extension fills car_item_advice_price from the guide
            // price and carSourceFloat.
            CarExtensionKt.setGuidePrice(car_item_advice_price, Double.valueOf(item.guidancePrice), item.carSourceFloat);


            // Both colors present gives "outColor/inColor". Otherwise the non-null parts are
            // joined, so outColor "White" with inColor null gives "White", and both null leaves an
            // empty but visible tag.
            if (!TextUtils.isEmpty(item.outColor) && !TextUtils.isEmpty(item.inColor)) {
                flag0.setText(item.outColor + "/" + item.inColor);
            } else {
                flag0.setText((item.outColor == null ? "" : item.outColor) + (item.inColor == null ? "" : item.inColor));
            }

            // The three remaining tags are each hidden when empty and shown otherwise, so reused
            // rows carry no stale tags.
            if (TextUtils.isEmpty(item.carLocation)) {
                flag1.setVisibility(View.GONE);
            } else {
                flag1.setVisibility(View.VISIBLE);
                flag1.setText(item.carLocation);
            }

            if (TextUtils.isEmpty(item.productTime)) {
                flag2.setVisibility(View.GONE);
            } else {
                flag2.setVisibility(View.VISIBLE);
                flag2.setText(item.productTime);
            }

            if (TextUtils.isEmpty(item.invoiceType)) {
                flag3.setVisibility(View.GONE);
            } else {
                flag3.setVisibility(View.VISIBLE);
                flag3.setText(item.invoiceType);
            }
            tv_updateTime.setText(item.otherTime);

            // Take-off and edit are wired on every row, whatever the type.
            tv_off.setOnClickListener(v -> listener.onItemClick(v,position));
            tv_edit.setOnClickListener(v -> listener.onItemClick(v,position));
        }

        /**
         * Left empty because setData sets every visibility it changes in both branches, so a
         * reused row carries no leftover state.
         */
        @Override
        public void resetView(int position) {

        }
    }
}
