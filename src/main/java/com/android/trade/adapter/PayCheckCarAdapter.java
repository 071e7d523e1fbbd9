/*
 * Shows an order's car inspection photos as list rows. Each row loads its image from the stored
 * path with Glide and labels it by its ord number. Only the photo with ord 1 shows the extra tip
 * line.
 */
package com.android.trade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.temp.trade.CarDetail.OrderDetailBeanTemp;

import com.android.trade.R;
import com.bumptech.glide.Glide;

public class PayCheckCarAdapter extends BaseRecyclerAdapter<OrderDetailBeanTemp.CarImg, BaseRecyclerViewHolder> {


    public PayCheckCarAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.trade_step3_pay_check_car_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        private final ImageView iv_pic;
        private final TextView tv_title;
        private final TextView tv_tips;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_pic = itemView.findViewById(R.id.iv_Pic);
            tv_title = itemView.findViewById(R.id.tv_Title);
            tv_tips = itemView.findViewById(R.id.tv_Tips);

        }

        @Override
        public void setData(int position) {

            OrderDetailBeanTemp.CarImg carImg = mData.get(position);
            // The image request is made again on every bind, so a recycled row gets the new row's
            // photo.
            Glide.with(mContext).load(carImg.path).into(iv_pic);
            String title = "";
            // ord 1 to 6 map to fixed titles; for example 3 gives "左侧照". Any other value leaves
            // the title empty.
            switch (carImg.ord) {
                case 1:
                    title = "车架号";
                    break;

                case 2:
                    title = "车头照";
                    break;

                case 3:
                    title = "左侧照";
                    break;

                case 4:
                    title = "车尾号";
                    break;

                case 5:
                    title = "右侧照";
                    break;

                case 6:
                    title = "座椅颜色";
                    break;
            }

            // Other photos use INVISIBLE rather than GONE, so the tip keeps its space in every
            // row.
            if (carImg.ord == 1) {
                tv_tips.setVisibility(View.VISIBLE);
            } else {
                tv_tips.setVisibility(View.INVISIBLE);
            }

            tv_title.setText(title);

        }

        @Override
        public void resetView(int position) {

        }

    }

}
