/*
 * Binds each order to a card showing order number and publish time, start and end city, status
 * text, one inflated row per car, and action buttons chosen by order status. Button clicks go to
 * childClickListener with the row position, and the activity handles them there. setData only
 * shows buttons and adds car rows, never hides or removes them. It therefore relies on resetView
 * to hide the optional buttons, empty the car container and restore the default status color.
 */
package com.android.logistics.lgt_4_List;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.Logistics.LgtOrderList.LgtOrderListBean;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.widget.YLJustifyTextView;

import com.android.logistics.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class LgtOrderListAdapter extends BaseRecyclerAdapter<LgtOrderListBean, BaseRecyclerViewHolder> {

    public LgtOrderListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with attachToRoot false; the RecyclerView attaches it later.
        return new ViewHolder(mInflater.inflate(R.layout.lgt_4_item, parent, false));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {

        private final YLJustifyTextView tv_title;
        private final TextView tv_startCity;
        private final TextView tv_endCity;
        private final TextView tv_orderStatus;
        private final LinearLayout ll_lgtCars;
        private final TextView tv_cancel;
        private final TextView tv_service;
        private final TextView tv_affirm;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_startCity = itemView.findViewById(R.id.tv_startCity);
            tv_endCity = itemView.findViewById(R.id.tv_endCity);
            tv_orderStatus = itemView.findViewById(R.id.tv_orderStatus);
            ll_lgtCars = itemView.findViewById(R.id.ll_lgtCars);
            tv_cancel = itemView.findViewById(R.id.tv_cancel);
            tv_service = itemView.findViewById(R.id.tv_service);
            tv_affirm = itemView.findViewById(R.id.tv_affirm);
            // Rounded backgrounds are set once per holder, not on every bind.
            BgUtils.setRadiusShape(tv_cancel, 15, 0.5f, R.color.lib_E8E8E8);
            BgUtils.setRadiusShape(tv_service, 15, 0.5f, R.color.lib_E8E8E8);
            BgUtils.setRadiusShape(tv_affirm, 15, 0.5f, R.color.lib_FF663A);
        }

        @Override
        public void setData(int position) {
            LgtOrderListBean lgtOrderListBean = mData.get(position);

            tv_title.setLeftText(lgtOrderListBean.orderNo);
            tv_title.setRightText(lgtOrderListBean.publishTime);
            tv_startCity.setText(lgtOrderListBean.beginCity);
            tv_endCity.setText(lgtOrderListBean.endCity);
            tv_orderStatus.setText(lgtOrderListBean.orderStatusMsg);

            List<LgtOrderListBean.OrderCarVo> transportOrderCarVoList = lgtOrderListBean.transportOrderCarVoList;
            // The car list is looped over without a null check, so each order needs a non-null
            // list, though it may be empty.
            for (int i = 0; i < transportOrderCarVoList.size(); i++) {
                LgtOrderListBean.OrderCarVo orderCarVo = transportOrderCarVoList.get(i);
                View itemCarView = mInflater.inflate(R.layout.lgt_4_item_car, ll_lgtCars, false);
                ImageView iv_brand_icon = itemCarView.findViewById(R.id.iv_brand_icon);
                TextView tv_name = itemCarView.findViewById(R.id.tv_name);
                TextView tv_size = itemCarView.findViewById(R.id.tv_size);
                TextView tv_Num = itemCarView.findViewById(R.id.tv_Num);
                Glide.with(mContext).load(orderCarVo.carBrandUrl).apply(new RequestOptions().placeholder(R.mipmap.lib_ic_logo).error(R.mipmap.lib_ic_logo)).into(iv_brand_icon);
                tv_name.setText(orderCarVo.carSeriesMsg);
                tv_size.setText(orderCarVo.carSize);
                // Example: carCount 2 is shown as "X2".
                tv_Num.setText("X" + orderCarVo.carCount);
                ll_lgtCars.addView(itemCarView);
            }
            // Finished and cancelled orders only change the status color. The two waiting statuses
            // show action buttons. Any other status keeps the default color and shows no extra
            // button.
            switch (lgtOrderListBean.orderStatus) {
                case LOGISTICS_FINISH:
                    tv_orderStatus.setTextColor(mResources.getColor(R.color.lib_000));
                    break;
                case LOGISTICS_CANCEL:
                    tv_orderStatus.setTextColor(mResources.getColor(R.color.lib_999));
                    break;
                // This case has no break, so it falls into the next case and shows the cancel
                // button as well.
                case LOGISTICS_CHECK_WAIT:
                    tv_affirm.setVisibility(View.VISIBLE);
                    tv_affirm.setOnClickListener(v -> {
                        // The listener passes the position captured at bind time to the activity.
                        childClickListener.onItemChildClick(itemView, v, position);
                    });
                    // an order awaiting confirmation can also be cancelled
                case LOGISTICS_PRICE_WAIT:
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_cancel.setOnClickListener(v -> {
                        childClickListener.onItemChildClick(itemView, v, position);
                    });
                    break;
                default:
                    break;
            }
            // The service button is wired for every status.
            tv_service.setOnClickListener(v -> {
                childClickListener.onItemChildClick(itemView, v, position);
            });
            if (!TextUtils.isEmpty(lgtOrderListBean.customerServicePhone)) {
                // The tag is set only when a phone exists. The activity reads the number from the
                // order itself, not from this tag.
                tv_service.setTag(lgtOrderListBean.customerServicePhone);
            }

        }

        @Override
        public void resetView(int position) {
            ll_lgtCars.removeAllViews();
            tv_affirm.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            // Orange is the default status color; setData overrides it only for finished and
            // cancelled orders.
            tv_orderStatus.setTextColor(mResources.getColor(R.color.lib_FF663A));
        }
    }
}
