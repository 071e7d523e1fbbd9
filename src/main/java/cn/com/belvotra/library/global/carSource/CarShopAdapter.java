/*
 * Binds CarShopBean.Car entries to RecyclerView rows. onCreateViewHolder inflates one item layout
 * per row, and the holder's setData reads the car at its position from the base adapter's mData.
 * It fills the title, description, price, guidance-price line, a row of flag labels and the dealer
 * fields. setItemFlag shows or hides each flag label depending on whether its text is empty.
 */
package cn.com.belvotra.library.global.carSource;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;

public class CarShopAdapter extends BaseRecyclerAdapter<CarShopBean.Car, BaseRecyclerViewHolder> {
    public CarShopAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.lib_carshop_car_item, parent, false);
        CarShopAdapter.CarShopViewHolder viewHolder = new CarShopAdapter.CarShopViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up every child view once at construction, so each bind in setData only writes text and
     * visibility.
     */
    class CarShopViewHolder extends BaseRecyclerViewHolder {
        private TextView car_item_title;
        private TextView car_item_price;
        private TextView car_item_des;
        private TextView car_item_advice_price;
        private TextView car_item_distance;
        private TextView car_item_logistics_price;
        private LinearLayout ll_car_item_flag;
        private TextView car_item_dealers_name;
        private TextView car_item_dealers_time;

        public CarShopViewHolder(@NonNull View itemView) {
            super(itemView);
            car_item_title = itemView.findViewById(R.id.car_item_title);
            car_item_price = itemView.findViewById(R.id.car_item_price);
            car_item_des = itemView.findViewById(R.id.car_item_des);
            car_item_advice_price = itemView.findViewById(R.id.car_item_advice_price);
            car_item_distance = itemView.findViewById(R.id.car_item_distance);
            car_item_logistics_price = itemView.findViewById(R.id.car_item_logistics_price);
            ll_car_item_flag = itemView.findViewById(R.id.ll_car_item_flag);
            car_item_dealers_name = itemView.findViewById(R.id.car_item_dealers_name);
            car_item_dealers_time = itemView.findViewById(R.id.car_item_dealers_time);
        }

        @Override
        public void setData(int position) {
            CarShopBean.Car car = mData.get(position);
            car_item_title.setText(car.brand + " " + car.model);
            car_item_des.setText(car.specification + car.carStatus);
            // A zero price shows the negotiate label. Otherwise the value is in units of ten
            // thousand, so 12.5 gives 12.5万.
            car_item_price.setText(car.price == 0 ? "电议" : car.price + "万");
            // With no guidance price the whole line is hidden. Otherwise its text depends on
            // lifting: 上 or 下 add the discount in a colored font, and an empty lifting adds the
            // negotiate label only when price is also zero.
            if (car.guidancePrice == 0) {
                car_item_advice_price.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(car.lifting)) {
                    switch (car.lifting) {
                        case "上":
                            // Html.fromHtml turns the font tag into a colored span instead of
                            // literal text.
                            car_item_advice_price.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万 | <font color='#F15F22'>上" + car.discount + "</font>"));
                            break;
                        case "下":
                            car_item_advice_price.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万 | <font color='#0091A4'>下" + car.discount + "</font>"));
                            break;
                    }
                } else {
                    if (car.price == 0) {
                        car_item_advice_price.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万 | <font color='#0091A4'>电议</font>"));
                    } else {
                        car_item_advice_price.setText(Html.fromHtml("指导价：" + car.guidancePrice + "万"));
                    }
                }
                car_item_advice_price.setVisibility(View.VISIBLE);
            }
            String outColor = car.outColor;
            String inColor = car.inColor;
            // Colors combine as outer/inner, so 白 and 黑 give 白/黑. If only one is set, that one is
            // used. If both are empty, setItemFlag hides the first label.
            if (!TextUtils.isEmpty(outColor) && !TextUtils.isEmpty(inColor)) {
                setItemFlag(ll_car_item_flag.getChildAt(0), car.outColor + '/' + car.inColor);
            } else {
                setItemFlag(ll_car_item_flag.getChildAt(0), TextUtils.isEmpty(outColor) ? inColor : outColor);
            }
            // Flag children 1 to 3 hold location, sell area and procedures in that order, so the
            // item layout must keep these positions.
            setItemFlag(ll_car_item_flag.getChildAt(1), car.carLocation);
            setItemFlag(ll_car_item_flag.getChildAt(2), car.sellArea);
            setItemFlag(ll_car_item_flag.getChildAt(3), car.procedures);


            car_item_dealers_name.setText(car.partyName);
            car_item_dealers_time.setText(car.time);
        }

        @Override
        public void resetView(int position) {

        }

    }

    /**
     * The view must be a TextView, since it is cast. Empty or null text hides the label. Non-empty
     * text sets the label and shows it again, which a recycled row needs after an earlier hide.
     */
    private void setItemFlag(View view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
