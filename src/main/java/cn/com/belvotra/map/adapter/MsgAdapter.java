/*
 * Shows message cards with a title, content, a "more" view and a creation time, styled by read
 * state. setData fills the texts, and resetView sets the unread marker and the selected state of
 * all four text views from the message's isRead flag.
 */
package cn.com.belvotra.map.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.util.BgUtils;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.bean.MsgBean;

import com.lorvelix.bigbang.common.extension.TextViewExtensionKt;

public class MsgAdapter extends BaseRecyclerAdapter<MsgBean.Msg, BaseRecyclerViewHolder> {

    public MsgAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.msg_item, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        private final TextView tv_title;
        private final TextView tv_content;
        private final TextView tv_more;
        private final TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_more = itemView.findViewById(R.id.tv_more);
            tv_time = itemView.findViewById(R.id.tv_time);

            // Applied once per holder at creation rather than on each bind, since it does not
            // depend on the message.
            BgUtils.setRadiusShape(itemView, 15f, R.color.lib_FFF);
        }

        @Override
        public void setData(int pos) {
            MsgBean.Msg msg = mData.get(pos);
            tv_title.setText(msg.title);
            tv_content.setText(msg.content);
            tv_time.setText(msg.createTme);
        }

        @Override
        public void resetView(int pos) {
            // Only 1 counts as read; 0 or any other value is handled as unread.
            int isRead = mData.get(pos).isRead;
            if (isRead == 1) {
                tv_title.setCompoundDrawables(null, null, null, null);
            } else {
                // Unread titles get a small circle drawable on the left, and read ones have all
                // compound drawables cleared, so a recycled holder does not keep the marker.
                TextViewExtensionKt.drawLeft(tv_title, R.drawable.lib_circle_6dp_);
            }

            // Selected is true only for read messages, so any state-based styling on these views
            // follows that flag; tv_more gets no text here, only this state.
            tv_title.setSelected(isRead == 1);
            tv_content.setSelected(isRead == 1);
            tv_more.setSelected(isRead == 1);
            tv_time.setSelected(isRead == 1);
        }
    }
}
