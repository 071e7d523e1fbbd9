/*
 * Binds seek-car request items to rows of a recycler list whose layout depends on a user mode
 * given to the constructor. Each row's views are looked up once in the view holder, which also
 * hides one view per mode. setData then fills the row from the item at its position and, in mode 1
 * only, styles the state text and cancel button by the item's status. Taps on the cancel button go
 * to the shared child-click listener along with the row view and position.
 */
package com.android.seekcar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.global.SeekCar.list.SeekCarListBean;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.library.util.UIHelper;
import cn.com.belvotra.library.widget.YLJustifyTextView;

import com.android.seekcar.R;

public class SeekCarListAdapter extends BaseRecyclerAdapter<SeekCarListBean.SeekCarItem,
        BaseRecyclerViewHolder> {

    //当前寻车所处用户状态
    int curSeekCarUser = 1;

    /**
     * The mode is stored before any holder exists, because each holder reads it in its constructor
     * to choose which views to hide.
     */
    public SeekCarListAdapter(Context context,int curSeekCarUser) {
        super(context);
        this.curSeekCarUser = curSeekCarUser;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView, while
        // the parent still supplies the layout params.
        return new ViewHolder(mInflater.inflate(R.layout.seek_car_list_item,
                parent, false));
    }


    public class ViewHolder extends BaseRecyclerViewHolder {

        private final TextView tv_cancel;
        private final YLJustifyTextView tv_title;
        private final TextView tv_itemFlag_1;
        private final TextView tv_itemFlag_2;
        private final TextView tv_itemFlag_3;
        private final TextView tv_itemFlag_4;
        private final TextView tv_count;
        private final TextView tv_city;
        private final TextView tv_color;
        private final TextView tv_time;
        private final TextView tv_seek_car_item_state;

        private final TextView tv_seek_car_item_title;
        private final TextView tv_seek_car_item_guidancePrice;
        private final LinearLayout ll_seek_car_item_flag;

        public ViewHolder(View convertView) {
            super(convertView);
            tv_title = convertView.findViewById(R.id.tv_title);
            tv_seek_car_item_title =convertView.findViewById(R.id.tv_seek_car_item_title);
            tv_seek_car_item_state =convertView.findViewById(R.id.tv_seek_car_item_state);
            tv_seek_car_item_guidancePrice =convertView.findViewById(R.id.tv_seek_car_item_guidancePrice);
            ll_seek_car_item_flag=convertView.findViewById(R.id.ll_seek_car_item_flag);
            // The flag container must hold at least four TextView children in this order: a
            // missing child gives null, and a child of another type throws ClassCastException.
            tv_itemFlag_1 = (TextView) ll_seek_car_item_flag.getChildAt(0);
            tv_itemFlag_2 = (TextView) ll_seek_car_item_flag.getChildAt(1);
            tv_itemFlag_3 = (TextView) ll_seek_car_item_flag.getChildAt(2);
            tv_itemFlag_4 = (TextView) ll_seek_car_item_flag.getChildAt(3);
            tv_time =convertView.findViewById(R.id.tv_time);
            tv_cancel =convertView.findViewById(R.id.tv_Cancel);
            tv_color = convertView.findViewById(R.id.tv_color);
            tv_city = convertView.findViewById(R.id.tv_city);
            tv_count = convertView.findViewById(R.id.tv_count);

            // Visibility is chosen once per holder: mode 2 hides the cancel button, mode 1 hides
            // the title, and any other mode keeps both visible.
            switch (curSeekCarUser) {
                case 2:
                    tv_cancel.setVisibility(View.GONE);
                    break;
                case 1:
                    tv_title.setVisibility(View.GONE);
                    break;
            }

            BgUtils.setRadiusShape(tv_cancel, 15, 1, R.color.lib_E8E8E8);
        }

        @Override
        public void setData(final int position) {
            // Position must be a valid index into mData, or get throws.
            SeekCarListBean.SeekCarItem item = mData.get(position);

            UIHelper.setNewNoRead(mContext, item.isRead, tv_seek_car_item_title);
            // Only mode 1 changes styling per item; in mode 2 the cancel button stays hidden from
            // the constructor.
            switch (curSeekCarUser) {
                case 1:
                    //状态为0时高亮并显示取消按钮，-1及1~3时置灰并隐藏取消按钮，其他状态不做处理
                    switch (item.status){
                        case 0:
                            tv_seek_car_item_state.setTextColor(mResources.getColor(R.color.lib_FF663A));
                            tv_cancel.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                        case 2:
                        case 3:
                            tv_seek_car_item_state.setTextColor(mResources.getColor(R.color.lib_999));
                            tv_cancel.setVisibility(View.GONE);
                            break;
                        case -1:
                            tv_seek_car_item_state.setTextColor(mResources.getColor(R.color.lib_999));
                            tv_cancel.setVisibility(View.GONE);
                            break;
                    }

                    break;
            }

            String partyName = item.partyName;
            // When partyName is null or "", the mobile number is shown instead.
            tv_title.setLeftText(TextUtils.isEmpty(partyName)? item.mobile:partyName);

            tv_seek_car_item_title.setText(item.carInformation);
            tv_seek_car_item_state.setText(item.isFeedbackMsg);
            // For example, a guidancePrice of 12.5 is shown as "指导价：12.5万".
            tv_seek_car_item_guidancePrice.setText("指导价：" + item.guidancePrice + "万");
            tv_time.setText(item.createTime);
            // The listener is set again on every bind so that it captures this bind's position and
            // not that of a recycled row.
            tv_cancel.setOnClickListener(v -> childClickListener.onItemChildClick(itemView,v,position));
            tv_color.setText(item.outColor);
            tv_city.setText(item.city);
            // A quantity of 3 is shown as "3台".
            tv_count.setText(item.quantity+"台");
        }

        @Override
        public void resetView(int position) {

        }

    }
}
