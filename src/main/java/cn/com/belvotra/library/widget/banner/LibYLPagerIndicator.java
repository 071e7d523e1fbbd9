package cn.com.belvotra.library.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Row of dots under a banner ViewPager, one per page, the current one highlighted. The page count
 * is read from the adapter on every measure, so after the adapter's list changes a requestLayout
 * updates the dots. With isCycle the count is the adapter's count minus the two wrap-around
 * pages of a cyclic adapter.
 */
public class LibYLPagerIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius;
    private final int mSpace;
    private final int mNormalColor = 0x80FFFFFF;
    private final int mSelectedColor = Color.WHITE;

    private ViewPager mViewPager;
    private boolean mIsCycle;
    private int mCurrent;

    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrent = position;
            invalidate();
        }
    };

    public LibYLPagerIndicator(Context context) {
        this(context, null);
    }

    public LibYLPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = SizeUtils.dp2px(3);
        mSpace = SizeUtils.dp2px(6);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager viewPager, boolean isCycle) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mIsCycle = isCycle;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
            mCurrent = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null) return 0;
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) return 0;
        int count = adapter.getCount();
        return mIsCycle ? Math.max(0, count - 2) : count;
    }

    /**
     * Index of the dot for the pager's current item.
     */
    private int getDotIndex(int count) {
        if (count == 0) return 0;
        int index = mIsCycle ? mCurrent - 1 : mCurrent;
        return ((index % count) + count) % count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = getPaddingLeft() + getPaddingRight()
                + (count > 0 ? count * 2 * mRadius + (count - 1) * mSpace : 0);
        int height = getPaddingTop() + getPaddingBottom() + 2 * mRadius;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // A single page needs no indicator.
        if (count <= 1) return;
        int dotsWidth = count * 2 * mRadius + (count - 1) * mSpace;
        float startX = (getWidth() - dotsWidth) / 2f + mRadius;
        float cy = getHeight() / 2f;
        int selected = getDotIndex(count);
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == selected ? mSelectedColor : mNormalColor);
            canvas.drawCircle(startX + i * (2 * mRadius + mSpace), cy, mRadius, mPaint);
        }
    }
}
