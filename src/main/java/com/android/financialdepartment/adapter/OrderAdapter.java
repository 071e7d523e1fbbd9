/*
 * Binds a list of OrderBean records into RecyclerView rows, all using the same row layout.
 * onCreateViewHolder inflates that layout and wraps it in a CarShopViewHolder. The holder looks up
 * its views once and wires the pay action. setData then fills the row from the item at a given
 * position in mData. A pay click reads the row's position at click time and passes that item to
 * the OnGoPayListener last set, so the listener can be set before or after rows exist.
 */
package com.android.financialdepartment.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;

import com.android.financialdepartment.R;
import com.android.financialdepartment.bean.OrderBean;

public class OrderAdapter extends BaseRecyclerAdapter<OrderBean, BaseRecyclerViewHolder> {

    /**
     * Null until setOnGoPayListenerr is called; while it is null, pay clicks do nothing.
     */
    protected OnGoPayListener mOnGoPayListener;
    /**
     * Replaces any earlier listener; holders read this field on each click, so rows that already
     * exist use the new one.
     */
    public void setOnGoPayListenerr(OnGoPayListener onGoPayListener)
    {
       this.mOnGoPayListener = onGoPayListener;
    }

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ignores viewType, so every row gets the same layout and holder; attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new CarShopViewHolder(mInflater.inflate(R.layout.finan_item_order, parent, false));
    }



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

        private TextView tv_orderid;
        private TextView tv_pay_action;
        private TextView tv_payMoney;

        public CarShopViewHolder(View view) {
            super(view);
            car_item_title = view.findViewById(R.id.car_item_title);
            car_item_price = view.findViewById(R.id.car_item_price);
            car_item_des = view.findViewById(R.id.car_item_des);
            car_item_advice_price = view.findViewById(R.id.car_item_advice_price);
            car_item_distance = view.findViewById(R.id.car_item_distance);
            car_item_logistics_price = view.findViewById(R.id.car_item_logistics_price);
            ll_car_item_flag = view.findViewById(R.id.ll_car_item_flag);
            car_item_dealers_name = view.findViewById(R.id.car_item_dealers_name);
            car_item_dealers_time = view.findViewById(R.id.car_item_dealers_time);
            tv_orderid = view.findViewById(R.id.tv_orderid);
            tv_pay_action = view.findViewById(R.id.tv_pay_action);
            tv_payMoney = view.findViewById(R.id.tv_payMoney);
            tv_pay_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 when the holder has no current position, for
                    // example while its item is being removed; the check stops mData.get from
                    // being called with -1.
                    int adapterPosition = getAdapterPosition();
                    if(adapterPosition != -1 && mOnGoPayListener != null)
                    {
                        mOnGoPayListener.onGoPayClick(v, mData.get(adapterPosition));
                    }
                }
            });
        }

        @Override
        public void setData(int position) {
            OrderBean carShop = mData.get(position);
            tv_orderid.setText("订单号："+carShop.getOrderNo());
            tv_payMoney.setText(carShop.getPayMoney() + "元");
            // Joins brand and model with a space, then appends x and the count: brand A, model B
            // and num 2 give A Bx2.
            car_item_title.setText(carShop.getCarBrand() + " " + carShop.getCarModel() +
                "x" + carShop.getNum());
            // Writes an empty string back into the bean itself, so binding changes the item held
            // in mData, not just the displayed text.
            if (TextUtils.isEmpty(carShop.getCarSeries()))
            {
                carShop.setCarSeries("");
            }
            car_item_des.setText(carShop.getCarSeries());

            // A null or empty transaction price shows the 电议 placeholder; otherwise 万 is appended,
            // so 12.5 displays as 12.5万.
            car_item_price.setText(TextUtils.isEmpty(carShop.getTransactionPrice()) ? "电议" : carShop.getTransactionPrice() + "万");
            car_item_dealers_name.setText(carShop.getUpperPartyName());
            car_item_dealers_time.setText(carShop.getCreateTime());
            // A guidance price of exactly 0, the default for an unset double, hides the whole
            // line.
            if (carShop.getGuidancePrice() == 0)
                car_item_advice_price.setVisibility(View.GONE);
            else {
                // Only types 1 and 2 show the floating value, prefixed 下 or 上 in its own font
                // color. Guidance 20 with type 1 and value 0.5 renders as 指导价：20.0万 | 下0.5,
                // because doubles print with a decimal point.
                if (carShop.getPriceFloatingType() == 1 || carShop.getPriceFloatingType() == 2) {
                    switch (carShop.getPriceFloatingType()) {
                        case 1:
                            car_item_advice_price.setText(Html.fromHtml("指导价：" + carShop.getGuidancePrice() + "万 | <font color='#17b55d'>下" + carShop.getPriceFloatingValue() + "</font>"));
                            break;
                        case 2:
                            car_item_advice_price.setText(Html.fromHtml("指导价：" + carShop.getGuidancePrice() + "万 | <font color='#F15F22'>上" + carShop.getPriceFloatingValue() + "</font>"));
                            break;
                    }
                } else {
                    // Any other type shows only the guidance price, and adds a colored 电议 when no
                    // transaction price is set.
                    if (TextUtils.isEmpty(carShop.getTransactionPrice()))
                        car_item_advice_price.setText(Html.fromHtml("指导价：" + carShop.getGuidancePrice() + "万 | <font color='#0091A4'>电议</font>"));
                    else
                        car_item_advice_price.setText(Html.fromHtml("指导价：" + carShop.getGuidancePrice() + "万"));
                }
                // Needed because a recycled holder may still be hidden from an earlier item whose
                // guidance price was 0.
                car_item_advice_price.setVisibility(View.VISIBLE);
            }
            String outColor = carShop.getOutColor();
            String inColor = carShop.getInColor();
            // When both colors are present the flag reads outer/inner, such as red/black.
            // Otherwise whichever color is non-null is shown alone, and an empty result hides the
            // flag.
            if (!TextUtils.isEmpty(outColor) && !TextUtils.isEmpty(inColor))
            {
                setItemFlag(ll_car_item_flag.getChildAt(0), carShop.getOutColor() + "/" + carShop.getInColor());
            }
            else {
                setItemFlag(ll_car_item_flag.getChildAt(0), (outColor == null ? "" : outColor) + (inColor == null ? "" : inColor));
            }
        }

        /**
         * Does nothing; each setData call overwrites the views it fills.
         */
        @Override
        public void resetView(int position) {

        }
    }

    /**
     * view must be a TextView or the cast throws ClassCastException. Null or empty text hides it;
     * any other text sets it and makes it visible again, since the view may have been hidden for
     * an earlier item.
     */
    private void setItemFlag(View view, String text) {
        if(TextUtils.isEmpty(text))
            view.setVisibility(View.GONE);
        else {
            ((TextView)view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Receives the clicked pay view and the bean at the row's position at the moment of the click.
     */
    public interface OnGoPayListener
    {
        void onGoPayClick(View view, OrderBean orderBean);
    }
}
