/*
 * Guide overlay component that inflates the bottom-search hint layout without a parent. It reports
 * fixed placement values to the guideview library: anchor 2, fit position 32, x offset 0, and a y
 * offset of -5 dp converted to pixels by SizeUtils.dp2px.
 */
package cn.com.belvotra.map.p1_cars.component;

import android.view.LayoutInflater;
import android.view.View;

import cn.com.belvotra.library.guideview.Component;
import cn.com.belvotra.map.R;

import com.blankj.utilcode.util.SizeUtils;

public class GuideViewSearch implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_bottom_search,null);
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return SizeUtils.dp2px(-5);
    }
}
