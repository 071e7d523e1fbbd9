/*
 * Banner pager adapter that reports Integer.MAX_VALUE as its page count instead of the list size,
 * so paging can run far past the supplied views.
 */
package com.android.warecloud.adapter;

import android.view.View;

import cn.com.belvotra.library.widget.banner.LibYLPagerAdapter;

import java.util.List;

public class WareBannerAdapter extends LibYLPagerAdapter {
	public WareBannerAdapter(List<View> list) {
		super(list);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}
}
