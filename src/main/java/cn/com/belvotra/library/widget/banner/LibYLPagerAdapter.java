/*
 * Pages a ViewPager through a list of ready-made views, where each page object is the view itself.
 * A null list is replaced by an empty one. instantiateItem attaches a view and destroyItem
 * detaches it. After setList, getItemPosition tells the pager which views moved or left. The other
 * overrides only pass through to PagerAdapter.
 */
package cn.com.belvotra.library.widget.banner;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LibYLPagerAdapter extends PagerAdapter {

    private List<View> list;

    public LibYLPagerAdapter(List<View> list) {
        this.list = list == null ? new ArrayList<View>() : list;
    }

    public void setList(List<View> list) {
        this.list = list == null ? new ArrayList<View>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = list.get(position);
        // A view can have only one parent, so each view in the list must not already be attached
        // elsewhere when its page is created.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    @Override
    public int getItemPosition(Object object) {
        // After setList, a view still present reports its new index and is kept. A view no longer
        // in the list gets POSITION_NONE, so the pager destroys it.
        int index = list.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
}
