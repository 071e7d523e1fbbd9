/*
 * Binds DynamicBean posts into a RecyclerView with an avatar, name, time, a body that collapses to
 * five lines and a tap-to-call icon. Expansion state lives on the bean's isExpand, so a recycled
 * row rebuilt by setData keeps the state the user chose. The toggle's visibility is decided after
 * the body draws, through the draw-finish listener set in the ViewHolder. Callers register
 * OnTellListener and OnExpandListener to react to call taps and collapses.
 */
package cn.com.belvotra.map.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.library.widget.libTextView.DrawNotifyTextView;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.bean.DynamicBean;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class DynamicAdapter extends BaseRecyclerAdapter<DynamicBean,BaseRecyclerViewHolder> {
    private OnExpandListener expandListener;
    private OnTellListener tellListener;

    public DynamicAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.map_dynamic_item,viewGroup,false));
    }

    class ViewHolder extends BaseRecyclerViewHolder{
        private final YLCircleImageView ylCircleImageView;
        private final TextView tv_wxName;
        private final DrawNotifyTextView tv_wxDes;
        private final TextView tv_expand;
        private final TextView tv_time;
        private final ImageView iv_tell;
        public ViewHolder(View itemView) {
            super(itemView);
            ylCircleImageView=itemView.findViewById(R.id.yl_userIcon);
            tv_wxName=itemView.findViewById(R.id.tv_wxName);
            tv_wxDes=itemView.findViewById(R.id.tv_wxDes);
            tv_expand=itemView.findViewById(R.id.tv_expand);
            tv_time=itemView.findViewById(R.id.tv_time);
            iv_tell=itemView.findViewById(R.id.iv_tell);
            // Runs after each draw of the body. Fewer than six lines hides the toggle, and six or
            // more shows it. Each branch acts only from the opposite state, so this listener
            // switches strictly between VISIBLE and INVISIBLE.
            tv_wxDes.setOnDrawFinishListener(desView -> {
                if (desView.getLineCount()<6){
                    if (tv_expand.getVisibility()==View.VISIBLE)
                        tv_expand.setVisibility(View.INVISIBLE);
                }else{
                    if (tv_expand.getVisibility()==View.INVISIBLE)
                        tv_expand.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void resetView(int i) {

        }

        @Override
        public void setData(int i) {
            DynamicBean dynamicBean=mData.get(i);
            Glide.with(mContext)
                    .load(dynamicBean.userHeader)
                    .apply(new RequestOptions().placeholder(R.mipmap.lib_ic_logo))
                    .into(ylCircleImageView);
            tv_wxName.setText(dynamicBean.userName);
            tv_time.setText(dynamicBean.showTime);
            if (TextUtils.isEmpty(dynamicBean.telephone)){
                // INVISIBLE keeps the icon's space, so the row layout does not shift for posts
                // without a telephone.
                iv_tell.setVisibility(View.INVISIBLE);
            }else{
                // Reattached on every bind so the tap reports this item's number; with no
                // tellListener set the tap does nothing.
                iv_tell.setOnClickListener(v -> {
                    if (tellListener!=null)
                        tellListener.onTell(dynamicBean.telephone);
                });
                iv_tell.setVisibility(View.VISIBLE);
            }
            // Applies the bean's stored state: unlimited lines with the 折叠 label, or five lines
            // with the 全文 label.
            if (dynamicBean.isExpand){
                tv_wxDes.setMaxLines(Integer.MAX_VALUE);
                tv_wxDes.setText(dynamicBean.content);
                tv_expand.setText("折叠");
            }else{
                tv_wxDes.setMaxLines(5);
                tv_wxDes.setText(dynamicBean.content);
                tv_expand.setText("全文");
            }
            // An empty body is removed from the layout and its toggle is hidden. Otherwise the
            // toggle stays under the draw-finish rule above.
            tv_wxDes.setVisibility(TextUtils.isEmpty(dynamicBean.content)?View.GONE:View.VISIBLE);
            if (TextUtils.isEmpty(dynamicBean.content))
                tv_expand.setVisibility(View.INVISIBLE);
            // Flips isExpand on the bean and redraws the body in place. The listener is told only
            // on collapse, with the position i captured at bind time and isExpand false.
            tv_expand.setOnClickListener(v -> {
                dynamicBean.isExpand= !dynamicBean.isExpand;
                if (dynamicBean.isExpand){
                    tv_wxDes.setMaxLines(Integer.MAX_VALUE);
                    tv_wxDes.setText(dynamicBean.content);
                    tv_expand.setText("折叠");
                }else{
                    tv_wxDes.setMaxLines(5);
                    tv_wxDes.setText(dynamicBean.content);
                    tv_expand.setText("全文");
                    if (expandListener!=null)
                        expandListener.onExpand(i,dynamicBean.isExpand);
                }
            });
        }
    }

    /**
     * Receives a post's position and its new expansion state.
     */
    public interface OnExpandListener{
        void onExpand(int pos,boolean isExpand);
    }

    public void setOnExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Receives the telephone string of the tapped post.
     */
    public interface OnTellListener{
        void onTell(String tel);
    }

    public void setOnTellListener(OnTellListener tellListener) {
        this.tellListener = tellListener;
    }
}
