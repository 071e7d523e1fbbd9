/*
 * Square ImageView whose side is the app screen width minus 40dp, whatever the parent allows.
 */
package cn.com.belvotra.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 框的宽高一样
 */
public class ImageViewBox extends ImageView {

    public ImageViewBox(Context context) {
        super(context);
    }

    public ImageViewBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 1080px wide screen at density 3 gives 1080 - 120 = 960, so the view
        // measures 960 by 960.
        int width = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(40);     //获取宽度
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));     //注意这里两个参数都是width
    }
}
