/*
 * Holder for list-style adapters that inflate a row once and reuse it. A new ViewHolder inflates
 * the layout and stores itself as the row's tag; when a convertView is passed back in, the holder
 * is read from that tag instead. Child views are found by id once and cached, and the setters look
 * them up through that cache and return the holder so calls can be chained.
 */
package cn.com.belvotra.library.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewHolder {

    // 记录位置
    private int position;
    // 控件集合
    private final SparseArray<View> viewSparseArray;
    private View convertView;

    // 私有化构造器
    private ViewHolder(Context context, ViewGroup viewGroup, int layoutId , int position) {
        // The position is stored only here, so a holder reused from a convertView keeps the
        // position it was created with.
        this.position=position;
        //创建缓存器
        viewSparseArray = new SparseArray<>();
        //通过LayoutInflater将XML布局文件转换成View对象
        convertView= LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        //设置标记
        convertView.setTag(this);
    }

    public static ViewHolder getViewHolder(Context context, @Nullable View convertView, @NonNull ViewGroup viewGroup, @LayoutRes int layoutId , int position) {
        if (convertView == null) {
            return new ViewHolder(context, viewGroup, layoutId , position);
        } else {
            // Assumes the convertView was built by this class, since its tag is cast to
            // ViewHolder.
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * 获取缓存器对象中的View
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = viewSparseArray.get(viewId);
        // A missing id caches null, which is looked up again on the next call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            viewSparseArray.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails where the result is used.
        return (T) view;
    }

    //获取item 对象
    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(@IdRes int viewId, String content) {
        TextView tvTemp = getView(viewId);
        // Makes the view visible each time text is set, even if it was hidden before.
        tvTemp.setVisibility(View.VISIBLE);
        tvTemp.setText(content);

        return this;
    }

    public ViewHolder setImageResource(@IdRes int viewId, @DrawableRes int drawableId) {
        ImageView ivTemp = getView(viewId);
        ivTemp.setImageResource(drawableId);

        return this;
    }

    public ViewHolder setImageByUrl(@IdRes int viewId, String imageUrl) {
        return this;
    }

    public ViewHolder setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        ImageView ivTemp = getView(viewId);
        ivTemp.setImageBitmap(bitmap);

        return this;
    }

    //对外提供一个静态方法
    public static ViewHolder get(Context mContext, View convertView, ViewGroup parent, int layoutId, int position) {
        // Same behaviour as getViewHolder.
        if (convertView==null) {
            return new ViewHolder(mContext, parent, layoutId, position);
        }else {
            return (ViewHolder) convertView.getTag();
        }


    }

    public int getPosition() {
        return position;
    }
}
