package cn.com.belvotra.library.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * ListView adapter over a caller-owned list: every row inflates the same layout through
 * ViewHolder and is bound by convert. The list is held by reference, so a caller that changes it
 * only needs notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, @LayoutRes int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its holder (and its cached child views); the current position is
        // passed to convert, since the holder's own position is the one it was created for.
        ViewHolder holder = ViewHolder.get(mContext == null ? parent.getContext() : mContext,
                convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * Binds one row. The row view is recycled, so every state set for one item must be reset for
     * the others.
     */
    public abstract void convert(ViewHolder helper, T item, int position);
}
