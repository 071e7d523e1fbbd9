/*
 * Binds a list of CarShopBean.Car items to rows inflated from carshop_car_item. Each row's holder
 * looks up its child views once, then on every bind writes title, price, guide price, dealer time
 * and four tag labels, hiding tags whose text is empty.
 */
package cn.com.belvotra.carshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.carshop.R;
import cn.com.belvotra.carshop.bean.CarShopBean;
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.extension.CarExtensionKt;
import cn.com.belvotra.library.util.ToolUtils;

public class CarShopAdapter extends BaseRecyclerAdapter<CarShopBean.Car, BaseRecyclerViewHolder> {

    public CarShopAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        return new CarShopViewHolder(mInflater.inflate(R.layout.carshop_car_item, parent, false));
    }

    /**
     * Holders are recycled, so both branches set visibility; otherwise a tag hidden for one car
     * would stay hidden for the next. The view must be a TextView or the cast throws.
     */
    private void setItemFlag(View view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    class CarShopViewHolder extends BaseRecyclerViewHolder {

        private TextView car_item_title;
        private TextView car_item_price;
        private TextView car_item_advice_price;
        private TextView car_item_distance;
        private TextView car_item_logistics_price;
        private LinearLayout ll_car_item_flag;
        private TextView car_item_dealers_time;


        public CarShopViewHolder(View view) {
            super(view);

            car_item_title = view.findViewById(R.id.car_item_title);
            car_item_price = view.findViewById(R.id.car_item_price);
            car_item_advice_price = view.findViewById(R.id.car_item_advice_price);
            car_item_distance = view.findViewById(R.id.car_item_distance);
            car_item_logistics_price = view.findViewById(R.id.car_item_logistics_price);
            // setData reads tag slots 0 to 3 by index, so this layout needs at least four TextView
            // children in order: color, location, made date, invoice type.
            ll_car_item_flag = view.findViewById(R.id.ll_car_item_flag);
            car_item_dealers_time = view.findViewById(R.id.car_item_dealers_time);

        }

        @Override
        public void setData(int position) {
            CarShopBean.Car car = mData.get(position);
            car_item_title.setText(car.carInformation);

            // These writes go into the bean held in mData, so later readers of this item see an
            // empty string instead of null.
            if (TextUtils.isEmpty(car.specification)) {
                car.specification = "";
            }
            if (TextUtils.isEmpty(car.carStatus)) {
                car.carStatus = "";
            }

            car_item_price.setText("¥ " + ToolUtils.dataFormat(car.price));
            // The Kotlin extension decides how guidance price and carSourceFloat appear in the
            // advice-price view.
            CarExtensionKt.setGuidePrice(car_item_advice_price, car.guidancePrice, car.carSourceFloat);

            String outColor = car.outColor;
            String inColor = car.inColor;

            // Both colors present: outer Red and inner Black show as Red/Black.
            if (!TextUtils.isEmpty(outColor) && !TextUtils.isEmpty(inColor)) {
                setItemFlag(ll_car_item_flag.getChildAt(0), car.outColor + "/" + car.inColor);
            } else {
                // Show whichever color is present; a missing one must not render as "null"
                setItemFlag(ll_car_item_flag.getChildAt(0), (outColor == null ? "" : outColor) + (inColor == null ? "" : inColor));
            }
            setItemFlag(ll_car_item_flag.getChildAt(1), car.carLocation);
            // An empty string hides the made-date slot through setItemFlag; the invoice slot below
            // works the same way.
            if (TextUtils.isEmpty(car.madeDate)) {
                setItemFlag(ll_car_item_flag.getChildAt(2), "");
            } else {
                setItemFlag(ll_car_item_flag.getChildAt(2), car.madeDate);
            }

            if (TextUtils.isEmpty(car.invoiceType)) {
                setItemFlag(ll_car_item_flag.getChildAt(3), "");
            } else {
                setItemFlag(ll_car_item_flag.getChildAt(3), car.invoiceType);
            }

            car_item_dealers_time.setText(car.otherTime);
        }

        /**
         * Nothing to undo because setData rewrites every view on each bind.
         */
        @Override
        public void resetView(int position) {
        }
    }
}
