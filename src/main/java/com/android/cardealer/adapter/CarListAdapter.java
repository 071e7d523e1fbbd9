/*
 * Binds a list of cars into recycler rows using one of two layouts, chosen once per adapter: 0 for
 * the zg layout and 1 for the imp layout. onCreateViewHolder inflates that layout and the
 * ViewHolder constructor looks up the views it holds. setData then routes each item to setZGItem
 * or setImpItem, which fill the title, the price, the guidance-price line, four tag slots, the
 * party name and the time. The adapter's own viewType field, not RecyclerView's per-row type,
 * drives all three steps, so rows only get views and data when it is 0 or 1.
 */
package com.android.cardealer.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;

import com.android.cardealer.R;
import com.android.cardealer.bean.CarListBean;

public class CarListAdapter extends BaseRecyclerAdapter<CarListBean.Car, BaseRecyclerViewHolder> {
    /**
     * Fixed for the adapter's life; every row is inflated and bound by the branch this value
     * selects.
     */
    private int viewType;

    public CarListAdapter(Context context, int viewType) {
        super(context);
        this.viewType = viewType;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The method's viewType parameter is shadowed and the field is read instead; a field value
        // other than 0 or 1 still inflates the zg layout, but the holder then looks up no views
        // and setData fills nothing.
        int id = R.layout.cardealer_detail_zg_item;
        switch (this.viewType) {
            case 0:
                id = R.layout.cardealer_detail_zg_item;
                break;
            case 1:
                id = R.layout.cardealer_detail_imp_item;
                break;
        }

        return new ViewHolder(mInflater.inflate(id, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        private TextView car_item_title;
        private TextView car_item_price;
        private TextView car_item_advice_price;
        private TextView car_item_distance;
        private TextView car_item_logistics_price;
        private LinearLayout ll_car_item_flag;
        private TextView car_item_hot;
        private TextView car_item_group;//商家名称
        private TextView car_item_dealers_time;//时间

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up only the views the chosen layout has: case 0 fills car_item_group and
            // leaves car_item_hot null, and case 1 does the reverse, so each set method must touch
            // only its own fields.
            switch (CarListAdapter.this.viewType) {
                case 0:
                    car_item_title = (TextView) itemView.findViewById(R.id.car_item_title);
                    car_item_price = (TextView) itemView.findViewById(R.id.car_item_price);
                    car_item_advice_price = (TextView) itemView.findViewById(R.id.car_item_advice_price);
                    car_item_distance = (TextView) itemView.findViewById(R.id.car_item_distance);
                    car_item_logistics_price = (TextView) itemView.findViewById(R.id.car_item_logistics_price);
                    // setItemFlag later casts children 0 to 3 of this container to TextView, so
                    // the layout needs at least four TextView children here.
                    ll_car_item_flag = (LinearLayout) itemView.findViewById(R.id.ll_car_item_flag);
                    car_item_group=(TextView) itemView.findViewById(R.id.car_item_dealers_name);
                    car_item_dealers_time=(TextView)itemView.findViewById(R.id.car_item_dealers_time);

                    break;

                case 1:
                    car_item_title = (TextView) itemView.findViewById(R.id.car_item_title);
                    car_item_price = (TextView) itemView.findViewById(R.id.car_item_price);
                    car_item_advice_price = (TextView) itemView.findViewById(R.id.car_item_advice_price);
                    car_item_distance = (TextView) itemView.findViewById(R.id.car_item_distance);
                    car_item_logistics_price = (TextView) itemView.findViewById(R.id.car_item_logistics_price);
                    ll_car_item_flag = (LinearLayout) itemView.findViewById(R.id.ll_car_item_flag);
                    car_item_hot = (TextView) itemView.findViewById(R.id.car_item_hot);
                    car_item_dealers_time=(TextView)itemView.findViewById(R.id.car_item_dealers_time);
                    break;

            }


        }

        @Override
        public void resetView(int position) {

        }

        @Override
        public void setData(int position) {

            // position indexes mData directly, so it must lie within the adapter's current data
            // list.
            CarListBean.Car item = mData.get(position);
            switch (CarListAdapter.this.viewType) {
                case 0:
                    setZGItem(item);
                    break;

                case 1:
                    setImpItem(item);
                    break;

            }


        }

        /**
         * Fills an imp-layout row; setZGItem differs only in the price format, in showing
         * partyName in car_item_group, and in using time instead of otherTime.
         */
        private void setImpItem(CarListBean.Car item) {
            car_item_title.setText(item.brand + " " + item.model);
            // 电议
            car_item_price.setText(item.price == 0 ? "电议" : "¥ " + item.price);
            // A zero guidance price hides the whole line; for example, price 0 with guidancePrice
            // 0 leaves only 电议 in the price view.
            if (item.guidancePrice == 0) {  // 没有指导价 不显示指导价
                car_item_advice_price.setVisibility(View.GONE);
            } else {
                // lifting picks the suffix: when it is empty only the guidance price shows, plus a
                // teal 电议 when price is 0; 上 appends orange up arrows and 下 appends teal down
                // arrows, each placed before discountAMT and discountPoint.
                String lifting = item.lifting;
                    if (TextUtils.isEmpty(lifting)) {//不存在上调下调标签
                        if(item.price==0){
                            car_item_advice_price.setText(Html.fromHtml("指导价："+item.guidancePrice+"万 | <font color='#0091A4'>电议</font>"));
                        }else{
                            car_item_advice_price.setText(Html.fromHtml("指导价："+item.guidancePrice+"万"));
                        }
                    } else {
                        // Any other non-empty lifting matches no case, so the text from the view's
                        // previous binding stays, and the view is still made visible below.
                        switch (lifting) {
                            case "上":
                                car_item_advice_price.setText(Html.fromHtml("指导价："+item.guidancePrice+"万 | <font color='#F15F22'>↑"+item.discountAMT+" ↑"+item.discountPoint+"</font>"));
                                break;

                            case "下":
                                car_item_advice_price.setText(Html.fromHtml("指导价："+item.guidancePrice+"万 | <font color='#0091A4'>↓"+item.discountAMT+" ↓"+item.discountPoint+"</font>"));
                                break;
                        }
                    }


                // Needed because a recycled row may have been hidden by an earlier item that had
                // no guidance price.
                car_item_advice_price.setVisibility(View.VISIBLE);
            }
            //标签
            String outColor=item.outColor;
            String inColor=item.inColor;
            // When both colours are present they show as outer/inner, e.g. 白/黑. Otherwise the two
            // are concatenated, and a null one is left out.
            if(!TextUtils.isEmpty(outColor)&&!TextUtils.isEmpty(inColor)){
                setItemFlag(ll_car_item_flag.getChildAt(0), item.outColor+"/"+item.inColor);//颜色
            }else{
                setItemFlag(ll_car_item_flag.getChildAt(0), (outColor == null ? "" : outColor) + (inColor == null ? "" : inColor));//颜色
            }

            setItemFlag(ll_car_item_flag.getChildAt(1), item.carLocation);//车的地点


            setItemFlag(ll_car_item_flag.getChildAt(2), item.sellArea);//销售地
            setItemFlag(ll_car_item_flag.getChildAt(3), item.procedures);//手续
            // car_item_hot is looked up only for layout 1, the only layout that setData sends to
            // setImpItem.
            car_item_hot.setText(item.partyName);
            car_item_dealers_time.setText(item.otherTime);


        }

        /**
         * Same rules as setImpItem, except that the price prints as the number followed by 万 with
         * no ¥ sign, and partyName and time go to car_item_group and car_item_dealers_time.
         */
        private void setZGItem(CarListBean.Car item) {
            car_item_title.setText(item.brand + " " + item.model);
            // 电议
            car_item_price.setText(item.price == 0 ? "电议" : item.price + "万");
            if (item.guidancePrice == 0) {  // 没有指导价 不显示指导价
                car_item_advice_price.setVisibility(View.GONE);
            } else {
                String lifting = item.lifting;

                    if (TextUtils.isEmpty(lifting)) {//不存在上调下调标签
                        if(item.price==0){
                            car_item_advice_price.setText(Html.fromHtml("指导价："+item.guidancePrice+"万 | <font color='#0091A4'>电议</font>"));
                        }else{
                            car_item_advice_price.setText(Html.fromHtml("指导价："+item.guidancePrice+"万"));
                        }

                    } else {
                        // As in setImpItem, a lifting value other than 上 or 下 leaves the previous
                        // text in place.
                        switch (lifting) {
                            case "上":
                                car_item_advice_price.setText(Html.fromHtml("指导价："+item.guidancePrice+"万 | <font color='#F15F22'>↑"+item.discountAMT+" ↑"+item.discountPoint+"</font>"));
                                break;

                            case "下":
                                car_item_advice_price.setText(Html.fromHtml("指导价："+item.guidancePrice+"万 | <font color='#0091A4'>↓"+item.discountAMT+" ↓"+item.discountPoint+"</font>"));
                                break;
                        }
                    }


                car_item_advice_price.setVisibility(View.VISIBLE);
            }
            //标签
            String outColor=item.outColor;
            String inColor=item.inColor;
            // For example, outColor 白 with inColor null gives 白, while both empty gives an empty
            // string that setItemFlag turns into a hidden slot 0.
            if(!TextUtils.isEmpty(outColor)&&!TextUtils.isEmpty(inColor)){
                setItemFlag(ll_car_item_flag.getChildAt(0), item.outColor+"/"+item.inColor);//颜色
            }else{
                setItemFlag(ll_car_item_flag.getChildAt(0), (outColor == null ? "" : outColor) + (inColor == null ? "" : inColor));//颜色
            }

            setItemFlag(ll_car_item_flag.getChildAt(1), item.carLocation);//车的地点


            setItemFlag(ll_car_item_flag.getChildAt(2), item.sellArea);//销售地
            setItemFlag(ll_car_item_flag.getChildAt(3), item.procedures);//手续
            // car_item_group is looked up only for layout 0, the only layout routed here.
            car_item_group.setText(item.partyName);
            car_item_dealers_time.setText(item.time);



        }

        /**
         * Hides the slot for null or empty text and shows it otherwise, so a recycled row never
         * keeps a stale tag; v must be a TextView whenever content is non-empty.
         */
        private void setItemFlag(View v, String content) {
            if (TextUtils.isEmpty(content)) {
                v.setVisibility(View.GONE);
            } else {
                ((TextView) v).setText(content);
                v.setVisibility(View.VISIBLE);
            }
        }

    }
}
