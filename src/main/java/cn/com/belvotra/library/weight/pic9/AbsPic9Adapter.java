/*
 * Base for adapters that feed Picture9Group. Subclasses supply the grid settings and build the
 * picture and add views, using the Resources and LayoutInflater that the constructor caches from
 * the context. The click listener is only stored here; subclasses read the protected field to
 * report item, add and close clicks.
 */
package cn.com.belvotra.library.weight.pic9;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

public abstract class AbsPic9Adapter<T> {
    protected Resources resources;
    protected OnItemClickListener listener;
    protected Context context;
    protected LayoutInflater inflater;

    public AbsPic9Adapter(Context context) {

        this.context = context;
        this.resources = context.getResources();
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //最大图片数
    public abstract int getMaxCount();

    //列数
    public abstract int getColumn();

    //水平间隔
    public abstract int getSpaceH();

    //垂直间隔
    public abstract int getSpaceV();

    //返回任意的itemView
    public abstract View getItemView(Picture9Group picture9Group, String item);

    /**
     * Its view stays the group's last child and is hidden once the pictures reach getMaxCount.
     */
    public abstract View getAddView(Picture9Group picture9Group);

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);

        void onAddClick(View view);

        void onCloseClick(View view, int pos);
    }

}
