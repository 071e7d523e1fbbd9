/*
 * A ViewGroup that lays children out in a grid of columnsYL equal-width columns, filling rows left
 * to right. onMeasure derives the column width from the given width and the column margins,
 * measures children at that width, and keeps the tallest child height as the row height. onLayout
 * places child i at column i % columns and row i / columns using those stored sizes, so it depends
 * on the preceding measure pass.
 */
package cn.com.belvotra.library.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belvotra.library.R;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 描述：自定义各种展示 流式布局，适合元素成员较少的情况
 */
public class YLFlowerView extends ViewGroup {

    private int itemWidth;
    private int itemHeight;
    private Resources resources;

    private boolean aequilateYL; //是否等宽
    private float columnsYL; //列数
    private float columnsMarginYL; //列间隔
    private float rowMarginYL; //行间隔
    private int placeholderWidth; //列间隔总宽


    public YLFlowerView(Context context) {
        this(context, null);
    }

    public YLFlowerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = context.getResources();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YLFlowerView);

        aequilateYL = a.getBoolean(R.styleable.YLFlowerView_aequilateYL, false);
        columnsYL = a.getInt(R.styleable.YLFlowerView_columnsYL, 3);
        columnsMarginYL = a.getDimension(R.styleable.YLFlowerView_columnsMarginYL, SizeUtils.dp2px(10));
        rowMarginYL = a.getDimension(R.styleable.YLFlowerView_rowMarginYL, SizeUtils.dp2px(10));

        a.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthObj = MeasureSpec.getSize(widthMeasureSpec);
        placeholderWidth = (int) ((columnsYL - 1) * columnsMarginYL); //列间隔总宽
        // Columns share what is left after the margins; e.g. width 1000, 3 columns, 10px margin →
        // (1000 - 20) / 3 = 326.
        itemWidth = (int) ((widthObj - (columnsYL - 1) * columnsMarginYL) / columnsYL);
        itemHeight = 0;


        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);

            int widthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
            // All children are measured on each pass. itemHeight is reset at the start of the
            // pass, so it keeps the tallest height seen in this pass.
            measureChildren(widthSpec, heightMeasureSpec);

            int temp = childView.getMeasuredHeight();
            if (itemHeight < temp) {
                itemHeight = temp;
            }
        }

        //如果当前列数 未占满 则高度要加一行
        int rowNum = (int) (childCount / columnsYL);
        int rowsHeight = (int) (rowNum * (itemHeight + rowMarginYL));
        int height = (int) (childCount % columnsYL) != 0 ? (int) (rowsHeight + itemHeight + rowMarginYL) : rowsHeight;

        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);

            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            // A child smaller than the cell keeps its own size and sits at the cell's top-left; a
            // larger one is cut to the cell.
            int itemW = Math.min(childWidth, itemWidth);
            int itemH = Math.min(childHeight, itemHeight);

            //定位
            int left = (int) ((int) (i % columnsYL) * (itemWidth + columnsMarginYL));
            int top = (int) ((int) (i / columnsYL) * (itemHeight + rowMarginYL));
            int right = itemW + left;
            int bottom = itemH + top;

            childView.layout(left, top, right, bottom);
        }
    }
}
