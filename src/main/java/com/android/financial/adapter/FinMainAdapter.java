package com.android.financial.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.Financial.FinCreditMain.FinCreditMainBean;

// The financing-order row is the financial department's order cell (same fields, same ids).
import com.android.financialdepartment.R;

/**
 * Lists the party's finance orders (FinCreditMainBean.financeOrderList) on the finance home and
 * the finance order manager: order number and status, car, price, colours, seller and date. A
 * row click goes to the item click listener (the screens open the order detail).
 */
public class FinMainAdapter extends BaseRecyclerAdapter<FinCreditMainBean.FinanceOrderListBean, BaseRecyclerViewHolder> {

    public FinMainAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.finan_item_order, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        private final TextView car_item_title;
        private final TextView car_item_price;
        private final TextView car_item_des;
        private final TextView car_item_advice_price;
        private final LinearLayout ll_car_item_flag;
        private final TextView car_item_dealers_name;
        private final TextView car_item_dealers_time;
        private final TextView tv_orderid;
        private final TextView tv_pay_action;
        private final TextView tv_payMoney;

        ViewHolder(View view) {
            super(view);
            car_item_title = view.findViewById(R.id.car_item_title);
            car_item_price = view.findViewById(R.id.car_item_price);
            car_item_des = view.findViewById(R.id.car_item_des);
            car_item_advice_price = view.findViewById(R.id.car_item_advice_price);
            ll_car_item_flag = view.findViewById(R.id.ll_car_item_flag);
            car_item_dealers_name = view.findViewById(R.id.car_item_dealers_name);
            car_item_dealers_time = view.findViewById(R.id.car_item_dealers_time);
            tv_orderid = view.findViewById(R.id.tv_orderid);
            tv_pay_action = view.findViewById(R.id.tv_pay_action);
            tv_payMoney = view.findViewById(R.id.tv_payMoney);
        }

        @Override
        public void setData(int position) {
            FinCreditMainBean.FinanceOrderListBean order = mData.get(position);
            tv_orderid.setText("订单号：" + (order.orderNo == null ? "" : order.orderNo));
            // The status text takes the amount's place; these rows have nothing to pay.
            tv_payMoney.setText(order.orderStatusMsg == null ? "" : order.orderStatusMsg);
            tv_pay_action.setVisibility(View.GONE);

            car_item_title.setText(join(" ", order.carBrand, order.carModel));
            car_item_des.setText(order.carSeries == null ? "" : order.carSeries);
            // A price of 0 shows 电议, otherwise the price in 万, e.g. 12.5 shows "12.5万".
            car_item_price.setText(order.transactionPrice == 0 ? "电议" : order.transactionPrice + "万");
            if (order.guidancePrice == 0) {
                car_item_advice_price.setVisibility(View.GONE);
            } else {
                // priceFloatingType 1 is below the guidance price, 2 above it.
                String advice = "指导价：" + order.guidancePrice + "万";
                if (order.priceFloatingType == 1) {
                    advice += " | <font color='#17b55d'>下" + order.priceFloatingValue + "</font>";
                } else if (order.priceFloatingType == 2) {
                    advice += " | <font color='#F15F22'>上" + order.priceFloatingValue + "</font>";
                }
                car_item_advice_price.setText(Html.fromHtml(advice));
                car_item_advice_price.setVisibility(View.VISIBLE);
            }
            car_item_dealers_name.setText(order.upperPartyName == null ? "" : order.upperPartyName);
            car_item_dealers_time.setText(order.createTime == null ? "" : order.createTime);

            // "red" and "black" give "red/black"; with neither the flag is hidden.
            View flag = ll_car_item_flag.getChildAt(0);
            String colors = join("/", order.outColor, order.inColor);
            if (flag instanceof TextView && !TextUtils.isEmpty(colors)) {
                ((TextView) flag).setText(colors);
                flag.setVisibility(View.VISIBLE);
            } else if (flag != null) {
                flag.setVisibility(View.GONE);
            }
        }

        @Override
        public void resetView(int position) {
        }
    }

    /**
     * Joins the non-empty parts with the separator.
     */
    private static String join(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
