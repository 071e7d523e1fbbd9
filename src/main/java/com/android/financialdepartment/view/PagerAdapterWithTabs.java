/*
 * Feeds a view pager with a fixed list of fragments and supplies a title and an icon id for each
 * tab through PagerSlidingTabStrip. The page count comes from the titles array while pages come
 * from the fragment list, so the two must line up by index.
 */
package com.android.financialdepartment.view;

import cn.com.belvotra.library.common.view.PagerSlidingTabStrip;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PagerAdapterWithTabs extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.TitleIconTabProvider
{

	private List<Fragment> fragments;
	private String[] titles;

	/**
	 * Four entries, read by position in getPageIconResId, so the pager must hold at most four
	 * pages or the icon lookup throws ArrayIndexOutOfBoundsException.
	 */
	private final int[] icons = { 
			-1,
            -1, 
            -1,
            -1 
            };

	/**
	 * Fragments and titles are kept by reference; index i of each describes the same page.
	 */
	public PagerAdapterWithTabs(FragmentManager fm, List<Fragment> fragments, String[] titles)
	{
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount()
	{
		// The count follows titles, so a titles array longer than the fragment list makes getItem
		// throw IndexOutOfBoundsException for the extra positions.
		return titles.length;
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public int getPageIconResId(int position)
	{
		return icons[position];
	}

	/**
	 * Replaces the array that getCount and getPageTitle read.
	 */
	public void setTitles(String[] titles)
	{
		this.titles = titles;
	}

}
