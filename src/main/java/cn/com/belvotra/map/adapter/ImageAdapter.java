/*
 * Builds full-size, center-cropped ImageView holders for a banner of AppInfo banner items.
 * onCreateHolder creates an ImageView sized MATCH_PARENT in both directions and wraps it in
 * BannerViewHolder, which keeps a typed reference to it.
 */
package cn.com.belvotra.map.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.belvotra.library.user.AppInfo;

import com.youth.banner.Banner;

import java.util.List;

public class ImageAdapter {

    public Context mContext;

    public ImageAdapter(Context context, List<AppInfo.Param.BannerItem> data) {
       this.mContext = context;
    }

    /**
     * Each call makes a new ImageView from the parent's context; it fills the parent, and
     * CENTER_CROP keeps the aspect ratio while cutting off overflow.
     */
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }


    public static void setAdapter(Banner banner, ImageAdapter imageAdapter) {
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
