/*
 * Feeds a ViewPager from a list of fragments and an optional matching list of page titles; the
 * fragment list is loosely typed and each element is cast to Fragment when the pager asks for it.
 */
package cn.com.belvotra.library.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BasePagerAdapter extends FragmentPagerAdapter {

    private List<String> mTitleList;

    private List<?> mFragment;

    public BasePagerAdapter(FragmentManager fm, List<?> fragment) {
        super(fm);
        this.mFragment = fragment;
    }

    public BasePagerAdapter(FragmentManager fm, List<?> fragment, List<String> titleList) {
        super(fm);
        this.mFragment = fragment;
        this.mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int i) {
        // Elements must be Fragment instances; any other type fails this cast.
        return (Fragment) mFragment.get(i);
    }

    @Override
    public int getCount() {
        return mFragment == null ? 0 : mFragment.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Without a title list every page gets an empty title; with one, the list needs an entry
        // for each position the pager shows.
        return mTitleList != null ? mTitleList.get(position) : "";
    }

    /* 刷新viewpager fragment地址 */
    public void addFragmentList(List<?> fragmentList) {
        // The previous list is emptied in place unless it is the same object, so a caller still
        // holding it sees it cleared.
        if (mFragment != null && mFragment != fragmentList) mFragment.clear();
        mFragment = null;
        mFragment = fragmentList;
        // 只能刷新adapter, 不能刷新fragment
        notifyDataSetChanged();
    }

}
