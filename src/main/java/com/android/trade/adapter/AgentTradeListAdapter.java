/*
 * Binds agent trade orders into list rows. Each row shows the order number, time and model, a
 * status whose colour depends on the order status, a guide price, and up to four tag labels taken
 * from colour, location, production time and invoice type. The tag labels are the first four
 * children of ll_car_item_flag and are filled through setItemFlag, which hides a label when its
 * text is empty. The financial label is hidden on every bind and on every reset.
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
import cn.com.belvotra.library.extension.CarExtensionKt;
import cn.com.belvotra.library.global.Agent.AgentTradeList.AgentTradeListBean;
import cn.com.belvotra.library.util.UIHelper;

import com.android.trade.R;

public class AgentTradeListAdapter extends BaseRecyclerAdapter<AgentTradeListBean.AgentTradeListItem, BaseRecyclerViewHolder> {

    public AgentTradeListAdapter(Context context) {
        super(context);
    }
    /**
     * Public so callers can set it, and read in setData when the status text is chosen.
     */
    public String type="";
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.trade_agent_order_list_item, parent, false);
        return new AgentTradeListAdapter.ViewHolder(view);
    }


    /**
     * Null or empty content removes the view from the layout with GONE. Otherwise the text is set
     * and the view is shown. The view is cast to TextView, so every tag child passed here must be
     * one.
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
     * Looks up the row's views once per inflated row. setData then refreshes all of them from
     * mData at the given position.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        private final TextView tv_title;
        private final TextView tv_orderID;
        private final TextView tv_orderTime;
        private final TextView tv_status;
        private final TextView tv_guidancePrice;
        private final LinearLayout ll_car_item_flag;
        private final TextView tv_Financial;
        private final TextView tv_orderIDTip;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_orderID = itemView.findViewById(R.id.tv_orderID);
            tv_orderTime = itemView.findViewById(R.id.tv_orderTime);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_guidancePrice = itemView.findViewById(R.id.tv_guidancePrice);
            ll_car_item_flag = itemView.findViewById(R.id.ll_car_item_flag);
            tv_Financial = itemView.findViewById(R.id.tv_Financial);
            tv_orderIDTip= itemView.findViewById(R.id.tv_orderIDTip);

        }

        @Override
        public void setData(int position) {

            AgentTradeListBean.AgentTradeListItem data = mData.get(position);
            tv_orderID.setText(data.orderNo);
            tv_orderTime.setText(data.crateTime);
            tv_title.setText(data.model);
            // Orders with status 5 or 9 get lib_999. Any other status, for example 3, gets
            // lib_FF663A.
            tv_status.setTextColor(mResources.getColor((data.orderStatus == 5|| data.orderStatus == 9) ?  R.color.lib_999 : R.color.lib_FF663A));
            if("".equals(type)){
                tv_status.setText(data.statusMsg);
            }else{
                tv_status.setText(data.statusMsg);
            }
            double guidingPrice = data.guidancePrice;
            // The unread mark is driven by isRead and attached to the order-number tip view, not
            // to the title.
            UIHelper.setNewNoRead(mContext,data.isRead, tv_orderIDTip);
            // The guide price and the carSourceFloat value both go to the shared extension, which
            // fills the price view.
            CarExtensionKt.setGuidePrice(tv_guidancePrice, guidingPrice, data.carSourceFloat);

            String outColor = data.outColor;
            String inColor = data.inColor;
            ll_car_item_flag.getChildAt(0).setVisibility(View.VISIBLE);
            // With both colours set, outColor "White" and inColor "Black" show as "White/Black".
            // With one colour only that one shows. With none the tag becomes INVISIBLE, so unlike
            // the other tags it keeps its space in the row.
            if (!TextUtils.isEmpty(outColor) && !TextUtils.isEmpty(inColor)) {
                String colorDesc = outColor + "/" + inColor;
                setItemFlag(ll_car_item_flag.getChildAt(0), colorDesc);
            } else if (!TextUtils.isEmpty(outColor)) {
                setItemFlag(ll_car_item_flag.getChildAt(0), outColor);
            } else if (!TextUtils.isEmpty(inColor)) {
                setItemFlag(ll_car_item_flag.getChildAt(0), inColor);
            } else {
                ll_car_item_flag.getChildAt(0).setVisibility(View.INVISIBLE);
            }

            // Tags 1 to 3 show location, production time and invoice type. An empty value is
            // passed on as "", so setItemFlag hides that tag with GONE and the remaining tags
            // close up.
            if (TextUtils.isEmpty( data.carLocation)) {
                setItemFlag(ll_car_item_flag.getChildAt(1), "");
            } else {
                setItemFlag(ll_car_item_flag.getChildAt(1), data.carLocation);
            }

            if (TextUtils.isEmpty(data.productTime)) {
                setItemFlag(ll_car_item_flag.getChildAt(2), "");
            } else {
                setItemFlag(ll_car_item_flag.getChildAt(2), data.productTime);
            }

            if (TextUtils.isEmpty(data.invoiceType)) {
                setItemFlag(ll_car_item_flag.getChildAt(3), "");
            } else {
                setItemFlag(ll_car_item_flag.getChildAt(3), data.invoiceType);
            }

            // Cleared on each bind so a recycled row cannot keep a visible financial label from
            // earlier data.
            tv_Financial.setVisibility(View.GONE);
        }

        @Override
        public void resetView(int position) {

            tv_Financial.setVisibility(View.GONE);

        }
    }
}
