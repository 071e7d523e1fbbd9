/*
 * Pager adapter for the preview screen; it adds nothing of its own to LibYLPagerAdapter.
 */
package cn.com.belvotra.library.global.preview;

import android.view.View;

import cn.com.belvotra.library.widget.banner.LibYLPagerAdapter;

import java.util.List;

public class PreviewAdapter extends LibYLPagerAdapter {


    public PreviewAdapter(List<View> pageViews) {
        super(pageViews);
    }


}
