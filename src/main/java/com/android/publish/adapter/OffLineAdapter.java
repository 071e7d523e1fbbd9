/*
 * Binds ManagerCarItem entries into RecyclerView rows showing title, price, guide price, up to
 * four tag texts and an update time, plus delete, put-on and edit buttons. Two fields decide what
 * is visible: type 6 shows iv_Icon and hides delete and put-on, and status 3 shows the offline
 * badge and hides put-on. Button taps go to the base adapter's childClickListener with the row
 * view, the tapped view and the bound position. setData only ever turns the offline badge on, and
 * resetView is the one place that turns it off.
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
public class OffLineAdapter extends BaseRecyclerAdapter<ManagerCarItemBean.ManagerCarItem, BaseRecyclerViewHolder> {

    /**
     * Rows built from manager_car_off_item. Taps on tv_delete, tv_on and tv_edit go to childClickListener
     * with the row, the tapped view and the position.
     */
    public OffLineAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.manager_car_off_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Hides the view when text is null or empty; otherwise it sets the text and shows the view.
     * The view must be a TextView.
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
         * iv_Icon marks type-6 items; iv_OfflineIcon is the badge for status-3 items.
         */
        private final ImageView iv_Icon;
        private final ImageView iv_OfflineIcon;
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
        private final TextView tv_on;
        private final TextView tv_edit;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_Icon = itemView.findViewById(R.id.iv_Icon);
            iv_OfflineIcon = itemView.findViewById(R.id.iv_OfflineIcon);
            car_item_title = itemView.findViewById(R.id.car_item_title);
            car_item_price = itemView.findViewById(R.id.car_item_price);
            car_item_advice_price = itemView.findViewById(R.id.car_item_advice_price);
            ll_car_item_flag = itemView.findViewById(R.id.ll_car_item_flag);
            // The flag row's first four children are taken by index, so the layout must keep at
            // least four TextView children in this order: colors, location, production time and
            // invoice type.
            flag0 = (TextView) ll_car_item_flag.getChildAt(0);
            flag1 = (TextView) ll_car_item_flag.getChildAt(1);
            flag2 = (TextView) ll_car_item_flag.getChildAt(2);
            flag3 = (TextView) ll_car_item_flag.getChildAt(3);
            tv_updateTime = itemView.findViewById(R.id.tv_UpdateTime);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_on = itemView.findViewById(R.id.tv_on);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            // Both side buttons get a rounded lib_F2F2F2 background of radius 5, applied once when
            // the holder is created.
            BgUtils.setRadiusShape(tv_delete, 5, R.color.lib_F2F2F2);
            BgUtils.setRadiusShape(tv_on, 5, R.color.lib_F2F2F2);

        }

        @Override
        public void setData(int position) {
            ManagerCarItemBean.ManagerCarItem item = mData.get(position);

            // Type-6 rows show iv_Icon instead of the delete and put-on buttons, and no listeners
            // are set on those buttons. Every other type shows both buttons and wires them to
            // childClickListener.
            if (item.type != 6) {
                iv_Icon.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
                tv_on.setVisibility(View.VISIBLE);

                // The lambda captures the position passed to this bind, so a tap reports the index
                // the row had when it was last bound.
                tv_delete.setOnClickListener(v -> childClickListener.onItemChildClick(itemView, v, position));

                tv_on.setOnClickListener(v -> childClickListener.onItemChildClick(itemView, v, position));

            } else {
                iv_Icon.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.GONE);
                tv_on.setVisibility(View.GONE);
            }

            car_item_title.setText(item.carsourcebasedataCarInformation);
            // A price of 0 shows the fixed label instead of a number; any other price gets a "¥ "
            // prefix and is formatted by ToolUtils.dataFormat.
            car_item_price.setText(item.price == 0 ? "电议" : "¥ " + ToolUtils.dataFormat(item.price));
            // Passes the guide price and the item's carSourceFloat to the library's setGuidePrice
            // extension, which fills car_item_advice_price.
            CarExtensionKt.setGuidePrice(car_item_advice_price, Double.valueOf(item.guidancePrice), item.carSourceFloat);


            // With both colors present the tag reads "outColor/inColor". Otherwise whatever is
            // non-null is joined: outColor "Black" with inColor "" gives "Black", and both null
            // gives an empty tag that still stays visible.
            if (!TextUtils.isEmpty(item.outColor) && !TextUtils.isEmpty(item.inColor)) {
                flag0.setText(item.outColor + "/" + item.inColor);
            } else {
                flag0.setText((item.outColor == null ? "" : item.outColor) + (item.inColor == null ? "" : item.inColor));
            }

            // Location, production time and invoice type each hide their tag when empty and show
            // it otherwise, so a reused row never keeps an old item's tag text.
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
            // Edit is wired for every type, unlike delete and put-on.
            tv_edit.setOnClickListener(v -> childClickListener.onItemChildClick(itemView, v, position));

            //如果存在审核状态为3，表示该车已经下架
            if(item.status == 3)
            {
                // This check runs after the type branch, so status 3 overrides it. For example,
                // type 1 with status 3 ends up showing delete and the badge but no put-on button.
                iv_OfflineIcon.setVisibility(View.VISIBLE);
                tv_on.setVisibility(View.GONE);
            }
        }

        @Override
        public void resetView(int position) {
            // setData only ever makes the badge visible, so clearing it here is the only place it
            // gets hidden.
            iv_OfflineIcon.setVisibility(View.GONE);
        }
    }
}
