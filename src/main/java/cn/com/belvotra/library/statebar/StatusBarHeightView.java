/*
 * Reserves vertical space equal to the system status bar height, read from the platform dimen
 * "status_bar_height" on KitKat and later and left at 0 on older releases. The lib_use_type
 * attribute picks one of two modes. In type 0, the default, the view measures itself exactly that
 * tall, whatever its children or the height spec ask for. In type 1 it measures like a normal
 * LinearLayout but uses the status bar height as its top padding.
 */
package cn.com.belvotra.library.statebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.com.belvotra.library.R;

/**
 * 实现沉浸式的自定义View
 */
public class StatusBarHeightView extends LinearLayout {

    /*状态栏高度*/
    private int statusBarHeight;
    /**
     * Layout mode read from lib_use_type: 0 fixes the height to the status bar, and 1 applies it
     * as top padding; any other value gets neither treatment.
     */
    private int type = 0;

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        // getIdentifier returns 0 when the dimen is absent, so the positive check below leaves
        // statusBarHeight at 0 in that case.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获得状态栏高度
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }else {
            statusBarHeight = 0;
        }
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.LibStatusBarHeightView);
            type = typedArray.getInt(R.styleable.LibStatusBarHeightView_lib_use_type,0);
            typedArray.recycle();
        }
        // In padding mode, any top padding given in XML is overwritten by the status bar height,
        // while the left, right and bottom padding are kept.
        if (type == 1) {
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (type == 0) {
            // Width follows the parent's spec as usual, but the height is the raw status bar
            // height in pixels and the children are never measured.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
