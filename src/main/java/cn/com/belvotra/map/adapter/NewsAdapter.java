/*
 * Lists news items in three layouts, chosen by how many banner images each item has: text only,
 * one image, or a row of images. getItemViewType turns the size of the banner list into a view
 * type, and onCreateViewHolder maps that type to a holder class. Each holder's setData fills the
 * title and publish time and loads its images through Glide, using the logo resource as both the
 * placeholder and the error image.
 */
package cn.com.belvotra.map.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter;
import cn.com.belvotra.library.base.viewholder.BaseRecyclerViewHolder;
import cn.com.belvotra.map.R;
import cn.com.belvotra.map.bean.NewsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NewsAdapter extends BaseRecyclerAdapter<NewsBean, BaseRecyclerViewHolder> {

    public NewsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        // Only 0 and 1 are matched exactly; any other type, such as 2 or 3 from getItemViewType,
        // falls through to the multi-image layout.
        switch (viewType) {
            case 0:
                holder = new ViewHolder0(mInflater.inflate(R.layout.map_fragment_news_item_0, parent, false));
                break;
            case 1:
                holder = new ViewHolder1(mInflater.inflate(R.layout.map_fragment_news_item_1, parent, false));
                break;
            default:
                holder = new ViewHolder2(mInflater.inflate(R.layout.map_fragment_news_item_2, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a data list, the choice is left to the base adapter's getItemViewType.
        if (mData != null) {
            List<String> bannerImage = mData.get(position).bannerImage;
            // Null and empty lists both mean no image, which is type 0; otherwise the type is the
            // image count, so one URL gives 1 and three URLs give 3, which onCreateViewHolder
            // sends to ViewHolder2.
            if (bannerImage == null || bannerImage.size() == 0)
                return 0;
            return bannerImage.size();
        }
        return super.getItemViewType(position);
    }

    /**
     * Text-only layout for items with no banner images.
     */
    class ViewHolder0 extends BaseRecyclerViewHolder {

        private final TextView tv_title;
        private final TextView tv_time;

        public ViewHolder0(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void setData(int pos) {
            NewsBean bean = mData.get(pos);
            tv_title.setText(bean.title);
            tv_time.setText(bean.ptime);
        }

        @Override
        public void resetView(int pos) {

        }
    }

    /**
     * Single-image layout, which shows only the first banner URL.
     */
    class ViewHolder1 extends BaseRecyclerViewHolder {

        private final TextView tv_title;
        private final ImageView iv_0;
        private final TextView tv_time;

        public ViewHolder1(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_0 = itemView.findViewById(R.id.iv_0);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void setData(int pos) {
            NewsBean bean = mData.get(pos);
            tv_title.setText(bean.title);
            tv_time.setText(bean.ptime);

            // This holder is created only for type 1, which getItemViewType returns only for a
            // list of exactly one URL, so index 0 exists.
            String url = bean.bannerImage.get(0);
            // The placeholder shows while the image loads, and the same logo replaces a failed
            // load.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.lib_ic_logo)
                    .error(R.mipmap.lib_ic_logo);
            Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .into(iv_0);
        }

        @Override
        public void resetView(int pos) {

        }
    }

    /**
     * Multi-image layout with three ImageView slots inside ll_imgs.
     */
    class ViewHolder2 extends BaseRecyclerViewHolder {

        private final TextView tv_title;
        private final LinearLayout ll_imgs;
        private final ImageView iv_0;
        private final ImageView iv_1;
        private final ImageView iv_2;
        private final TextView tv_time;

        public ViewHolder2(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            ll_imgs = itemView.findViewById(R.id.ll_imgs);
            iv_0 = itemView.findViewById(R.id.iv_0);
            iv_1 = itemView.findViewById(R.id.iv_1);
            iv_2 = itemView.findViewById(R.id.iv_2);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void setData(int pos) {
            NewsBean bean = mData.get(pos);
            tv_title.setText(bean.title);
            tv_time.setText(bean.ptime);

            List<String> bannerImage = bean.bannerImage;

            if (bannerImage != null && bannerImage.size() != 0) {
                ll_imgs.setVisibility(View.VISIBLE);
                int size = bannerImage.size();
                for (int i = 0; i < size; i++) {
                    String url = bannerImage.get(i);
                    // The i-th banner URL goes into the i-th child of ll_imgs, so the images
                    // appear in list order; with two URLs, iv_0 and iv_1 are filled.
                    ImageView imageView = (ImageView) ll_imgs.getChildAt(i);
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.lib_ic_logo)
                            .error(R.mipmap.lib_ic_logo);
                    Glide.with(mContext)
                            .load(url)
                            .apply(options)
                            .into(imageView);
                    // Only slots that received a URL are made visible here.
                    imageView.setVisibility(View.VISIBLE);
                }
            } else {
                ll_imgs.setVisibility(View.GONE);
            }
        }

        @Override
        public void resetView(int pos) {
            // INVISIBLE hides all three slots but, unlike GONE, keeps their layout space; setData
            // then shows only the slots it loads.
            iv_0.setVisibility(View.INVISIBLE);
            iv_1.setVisibility(View.INVISIBLE);
            iv_2.setVisibility(View.INVISIBLE);
        }
    }
}
