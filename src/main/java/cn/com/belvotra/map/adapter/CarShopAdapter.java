/*
 * Binds CarShopBean.Car items into car rows of a RecyclerView. onCreateViewHolder inflates a row,
 * and CarShopViewHolder caches its views. setData then writes one position's title, price,
 * guidance-price line, up to three flag tags, dealer time and picture. The flag tags are the first
 * three children of ll_car_item_flag and are shown or hidden through setItemFlag, so that layout
 * must keep at least three TextView children in that order.
 */
package cn.com.belvotra.map.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.extension.MixExtensionKt;
import cn.com.belvotra.library.global.carSource.carShop.CarShopBean;
import cn.com.belvotra.map.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class CarShopAdapter extends BaseRecyclerAdapter<CarShopBean.Car, BaseRecyclerViewHolder> {

    public CarShopAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CarShopViewHolder(mInflater.inflate(R.layout.map_home_page_carshop_car_item, viewGroup, false));
    }

    class CarShopViewHolder extends BaseRecyclerViewHolder{
        private ImageView iv_car;

        private TextView car_item_title;
        private TextView car_item_price;
        private TextView car_item_advice_price;
        private TextView car_item_distance;
        private TextView car_item_logistics_price;

        private LinearLayout ll_car_item_flag;
        private TextView car_item_dealers_name;
        private TextView car_item_dealers_time;

        public CarShopViewHolder(View itemView) {
            super(itemView);

            iv_car = itemView.findViewById(R.id.iv_car);

            car_item_title = itemView.findViewById(R.id.car_item_title);
            car_item_price = itemView.findViewById(R.id.car_item_price);

            car_item_advice_price = itemView.findViewById(R.id.car_item_advice_price);
            car_item_distance = itemView.findViewById(R.id.car_item_distance);
            car_item_logistics_price = itemView.findViewById(R.id.car_item_logistics_price);

            ll_car_item_flag = itemView.findViewById(R.id.ll_car_item_flag);
            car_item_dealers_name = itemView.findViewById(R.id.car_item_dealers_name);
            car_item_dealers_time = itemView.findViewById(R.id.car_item_dealers_time);
        }

        @Override
        public void resetView(int i) {

        }

        @Override
        public void setData(int i) {
            // Reads the item from the base adapter's mData list.
            CarShopBean.Car car = mData.get(i);
            car_item_title.setText(car.carInformation);

            // Writes the empty string back onto the bean itself, so later readers of the same
            // object see "" rather than null.
            if (TextUtils.isEmpty(car.specification)) car.specification = "";
            if (TextUtils.isEmpty(car.carStatus)) car.carStatus = "";

            // A zero price is shown as 电议 instead of a formatted amount.
            car_item_price.setText(car.price == 0 ? "电议" : MixExtensionKt.toPriceForShow(car.price));

            // The guidance-price line is removed when guidancePrice is zero; otherwise getLifting
            // decides its content.
            if (car.guidancePrice==0){
                car_item_advice_price.setVisibility(View.GONE);
            }else{
                // With no lifting value, the line shows only the guidance price, plus a 电议 tag
                // when price is zero.
                if(TextUtils.isEmpty(car.getLifting())){
                    if(car.price == 0){
                        car_item_advice_price.setText(Html.fromHtml( "指导价 " + car.guidancePrice + "万" + " | <font color='#0091A4'>电议</font>"));
                    }else{
                        car_item_advice_price.setText(Html.fromHtml( "指导价 " + car.guidancePrice + "万"));
                    }
                }else{
                    // The lifting value picks up or down arrows. Each non-empty field among
                    // getDiscountAMT and getDiscountPoint adds one arrow and its value, amount
                    // first. For 上 with amount 2 and point 5 the tag is ↑2↑5 in #F15F22, and 下
                    // gives ↓2↓5 in #17b55d.
                    switch (car.getLifting()){
                        case "上":
                            String tag1 = "";
                            if(!TextUtils.isEmpty(car.getDiscountAMT())){
                                tag1 = "↑" + car.getDiscountAMT();
                            }
                            if(!TextUtils.isEmpty(car.getDiscountPoint())){
                                tag1 = tag1+"↑" + car.getDiscountPoint() ;
                            }
                            car_item_advice_price.setText(Html.fromHtml( "指导价 " + car.guidancePrice + "万"+  " | <font color='#F15F22'>" + tag1   + "</font>"));
                            break;
                        case "下":
                            String tag2 = "";
                            if(!TextUtils.isEmpty(car.getDiscountAMT())){
                                tag2 = "↓" + car.getDiscountAMT();
                            }
                            if(!TextUtils.isEmpty(car.getDiscountPoint())){
                                tag2 = tag2+"↓" + car.getDiscountPoint() ;
                            }
                            car_item_advice_price.setText(Html.fromHtml( "指导价 " + car.guidancePrice + "万"+  " | <font color='#17b55d'>" + tag2   + "</font>"));
                            break;
                    }
                }
                car_item_advice_price.setVisibility(View.VISIBLE);
            }

            String outColor = car.outColor;
            String inColor = car.inColor;
            // When either color is missing, the two are joined with no separator, so a lone value
            // shows by itself and two missing values hide the tag. Only when both exist are they
            // joined with a slash; white and black give white/black.
            if(TextUtils.isEmpty(outColor) || TextUtils.isEmpty(inColor)){
                setItemFlag(ll_car_item_flag.getChildAt(0),(outColor == null ? "" : outColor)+(inColor == null ? "" : inColor));
            }else{
                setItemFlag(ll_car_item_flag.getChildAt(0),car.outColor+"/"+car.inColor);
            }

            // Location tag; setItemFlag hides it when the location is empty.
            setItemFlag(ll_car_item_flag.getChildAt(1),car.carLocation);
            if (TextUtils.isEmpty(car.emissionStandard)){
                setItemFlag(ll_car_item_flag.getChildAt(2),"");
            }else {
                setItemFlag(ll_car_item_flag.getChildAt(2),car.emissionStandard);
            }

            // Text is set on both branches, so a recycled row never keeps the previous item's
            // time.
            if (!TextUtils.isEmpty(car.otherTime)){
                car_item_dealers_time.setText(car.otherTime);
            }else{
                car_item_dealers_time.setText("");
            }

            // Loads the series picture into the row, and a failed load shows the no-image
            // drawable.
            Glide.with(mContext)
                    .load(car.seriesUrl)
                    .apply(new RequestOptions().error(R.mipmap.map_ic_car_no_img))
                    .into(iv_car);
        }
    }

    /**
     * Hides the view on null or empty content; otherwise it writes the text and shows the view.
     * item has to be a TextView, or the cast throws.
     */
    private void setItemFlag(View item, String content) {
        if (TextUtils.isEmpty(content)) {
            item.setVisibility(View.GONE);
        } else {
            ((TextView) item).setText(content);
            item.setVisibility(View.VISIBLE);
        }
    }

}
