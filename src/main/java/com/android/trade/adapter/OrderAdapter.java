/*
 * Binds trade orders into list rows and reports taps on three row buttons to the child-click
 * listener. setData fills the model, invoice, dates, colour, quantity, place and guide price. It
 * picks the status colour from tradeType, the status code and curDataType, and shows the ll_status
 * bar only when a receiver change or a contract change applies. curDataType is set from outside
 * and read during binding, so a new value appears only on rows bound after it is set.
 */
package com.android.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.util.UIHelper;

import com.android.trade.R;
import com.android.trade.step100_list.OrderDataBean;

public class OrderAdapter extends BaseRecyclerAdapter<OrderDataBean.OrderData, BaseRecyclerViewHolder> {

    private int userStatus;//用户是否认证
/**
 * Read in setData to pick the final status colour. Rows already on screen keep their old colour
 * until they are bound again.
 */
public void  setCurDataType(int curDataType){
    this.curDataType = curDataType;
}
    private int curDataType;


    public OrderAdapter(Context context) {
        super(context);
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.trade_order_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * An empty or null text hides the view with GONE. Otherwise the view must be a TextView; it
     * gets the text and is shown.
     */
    private void setItemFlag(View view, String content) {
        if (TextUtils.isEmpty(content)) {
            view.setVisibility(View.GONE);
        } else {
            ((TextView) view).setText(content);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds every view of an order row. setData sets each one it uses on every bind, so reused
     * rows do not depend on resetView.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        private final TextView tv_title;
        private final TextView tv_invoice;
        private final TextView tv_made_date;
        private final TextView tv_color;
        private final TextView tv_orderTime;
        private final TextView tv_status;
        private final TextView tv_guidancePrice;
        private final TextView tv_city;
        private final TextView tv_Num;
        private final LinearLayout ll_status;
        private final TextView tv_Financial;
        private final TextView tv_statusCancel;
        private final TextView tv_statusAuthentic;
        private final TextView tv_statusInvoice;
        private final TextView tv_statusPay;
        private final TextView tv_ChangeContract;
        private final TextView tv_change_car_receiver;
        private final TextView tv_change_certificate_receiver;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_invoice = itemView.findViewById(R.id.tv_invoice);
            tv_made_date = itemView.findViewById(R.id.tv_made_date);
            tv_color = itemView.findViewById(R.id.tv_color);
            tv_orderTime = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_guidancePrice = itemView.findViewById(R.id.tv_guidancePrice);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_Num = itemView.findViewById(R.id.tv_num);
            ll_status = itemView.findViewById(R.id.ll_status);
            tv_Financial = itemView.findViewById(R.id.tv_Financial);
            tv_statusCancel = itemView.findViewById(R.id.tv_StatusCancel);
            tv_statusAuthentic = itemView.findViewById(R.id.tv_StatusAuthentic);
            tv_statusInvoice = itemView.findViewById(R.id.tv_StatusInvoice);
            tv_statusPay = itemView.findViewById(R.id.tv_StatusPay);
            tv_ChangeContract = itemView.findViewById(R.id.tv_ChangeContract);
            tv_change_car_receiver = itemView.findViewById(R.id.tv_change_car_receiver);
            tv_change_certificate_receiver = itemView.findViewById(R.id.tv_change_certificate_receiver);
        }

        /**
         * Nothing is cleared here. setData resets what it needs, for example by setting ll_status
         * back to GONE before deciding whether to show it.
         */
        @Override
        public void resetView(int position) {

        }

        @Override
        public void setData(int position) {

            OrderDataBean.OrderData data = mData.get(position);
            tv_invoice.setText(data.invoiceType);
            tv_made_date.setText(data.productTime);
            tv_orderTime.setText(data.createTime);
            tv_title.setText(data.modelName);
            // The quantity is followed by a unit character, so 2 shows as "2台".
            tv_Num.setText(data.quantity + "台");
            // Trade type 3 shows the city. Every other type shows the car's location.
            if (data.tradeType == 3) {
                tv_city.setText(data.city);
            } else {
                tv_city.setText(data.carLocation);
            }
            // Status text and colour are only touched when statusInfo is present.
            if (data.statusInfo != null) {
                tv_status.setText(data.statusInfo.codeStatusMsg);
            }
            if(data.statusInfo != null) {
                int codeStatus = data.statusInfo.codeStatus;

                tv_status.setTextColor(mResources.getColor(R.color.lib_F92510));

                if(data.tradeType == 0) {
                    tv_status.setTextColor(mResources.getColor((codeStatus == 99 || codeStatus == 0) ?  R.color.lib_999 : R.color.lib_F92510));
                }

               // This check runs after the tradeType check, so it sets the colour that is shown:
               // curDataType 1 gives lib_F92510 and any other value gives lib_999. For example, a
               // tradeType 0 order with code 99 under curDataType 1 ends up lib_F92510.
               if (curDataType == 1){
                   tv_status.setTextColor(mResources.getColor( R.color.lib_F92510));

                }else{
                   tv_status.setTextColor(mResources.getColor( R.color.lib_999));

                }
            }

           double guidingPrice = data.guidingPrice;
            String lifting = data.lifting;
            String discount = data.discount;
            //订单状态为9时按已读显示
            UIHelper.setNewNoRead(mContext,data.orderStatus==9?1 : data.isRead, tv_title);
            // The double is joined directly into the text, so 25.5 shows as "指导价 ：25.5万元" and 20
            // shows as "20.0万元".
            tv_guidancePrice.setText("指导价 ：" + guidingPrice + "万元");

            String exteriorColor = data.exteriorColor;
            if (!TextUtils.isEmpty(exteriorColor)) {
                tv_color.setText(exteriorColor);
            } else {
                tv_color.setText("");
            }

            //变更收车人、收证人是否显示
            ll_status.setVisibility(View.GONE);
            // ll_status is hidden first, and each later step can only turn it on. It ends visible
            // when at least one receiver button or the contract-change label is shown. For
            // example, isShowUpdateReceiver 1 with changeStatus 0 gives a bar holding just the
            // car-receiver button.
            if (data.isShowUpdateReceiver==1) {
                tv_change_car_receiver.setVisibility(View.VISIBLE);
                ll_status.setVisibility(View.VISIBLE);
            } else {
                tv_change_car_receiver.setVisibility(View.GONE);
            }

            if (data.isShowUpdateCertificateReceiver==1) {
                tv_change_certificate_receiver.setVisibility(View.VISIBLE);
                ll_status.setVisibility(View.VISIBLE);
            } else {
                tv_change_certificate_receiver.setVisibility(View.GONE);
            }
            // changeStatus 1 and 2 set the contract label's text, show it and open the bar. 0
            // clears and hides the label but leaves the bar as the receiver flags set it.
            switch (data.changeStatus) {
                case 1:
                    //变更待付款证明
                    tv_ChangeContract.setText("变更待付款证明");
                    ll_status.setVisibility(View.VISIBLE);
                    tv_ChangeContract.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    //变更签约中
                    tv_ChangeContract.setText("变更签约中");
                    ll_status.setVisibility(View.VISIBLE);
                    tv_ChangeContract.setVisibility(View.VISIBLE);

                    break;
                case 0:
                    //未变更
                    tv_ChangeContract.setText("");
                    tv_ChangeContract.setVisibility(View.GONE);
                    break;

            }


            // Listeners are replaced on every bind, so a recycled row reports the position it was
            // last bound to. Each one passes the row, the tapped view and that position to
            // childClickListener, so the receiver can tell the three buttons apart by the view it
            // gets.
            tv_change_car_receiver.setOnClickListener(v -> {
                childClickListener.onItemChildClick(itemView, tv_change_car_receiver, position);
                return;
            });

            tv_change_certificate_receiver.setOnClickListener(v -> {
                childClickListener.onItemChildClick(itemView, tv_change_certificate_receiver, position);
                return;
            });
            tv_ChangeContract.setOnClickListener(v -> {
                childClickListener.onItemChildClick(itemView, tv_ChangeContract, position);
                return;
            });


        }
    }
}
