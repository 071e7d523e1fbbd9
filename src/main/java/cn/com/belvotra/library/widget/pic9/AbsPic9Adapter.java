/*
 * Supplies a Picture9Group with its grid settings (gaps, column count, item limit) and builds its
 * child views: one add view from getAddView and one view per url from getItemView. Subclasses can
 * use the inflater and resources taken from the context, and report taps through the listener
 * stored here.
 */
package cn.com.belvotra.library.widget.pic9;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

public abstract class AbsPic9Adapter<T> {

    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
        void onCloseClick(View view, int pos);
        void onAddClick(View view);
    }

    protected Context context;
    protected Resources resources;
    protected LayoutInflater inflater;
    /**
     * Only stored here; subclasses decide when and with which position to call it.
     */
    protected OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public abstract int getSpaceH();

    public abstract int getSpaceV();

    public abstract int getColumn();

    public abstract int getMaxCount();

    public abstract View getAddView(Picture9Group group);

    public abstract View getItemView(Picture9Group group, String url);

    public AbsPic9Adapter(Context context) {
        this.context = context;
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
    }
}
