/*
 * Builds a row of text tabs for a ViewPager and draws an indicator, underline and dividers beneath
 * them. setViewPager needs the pager's adapter already set; it registers the one PageListener and
 * calls notifyDataSetChanged, which rebuilds one TextView per page in tabsContainer, so child i is
 * always the tab of page i. While paging, PageListener stores currentPosition and
 * currentPositionOffset, scrolls the strip and invalidates, and onDraw reads those two fields to
 * place the indicator. onPageSelected only moves selectedPosition and recolours titles. Colour and
 * height setters redraw, text setters restyle the existing tabs, and setShouldExpand rebuilds
 * them.
 */
package cn.com.belvotra.library.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip for a ViewPager: one text tab per page (title from the adapter's getPageTitle), an
 * indicator line under the selected tab that follows the scroll, a bottom underline and
 * dividers. Tapping a tab selects its page. Call notifyDataSetChanged after the titles change.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Adapters implementing this also give each tab an icon, drawn left of the title; -1 or 0
     * means no icon.
     */
    public interface TitleIconTabProvider {
        int getPageIconResId(int position);
    }

    /**
     * Child index equals page position; addTab inserts at that index, and onDraw and scrollToChild
     * look tabs up by position.
     */
    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One instance is kept so setViewPager can remove it from a previous pager.
     */
    private final PageListener pageListener = new PageListener();

    private ViewPager pager;
    /**
     * Set only by notifyDataSetChanged, from the adapter count at that time.
     */
    private int tabCount;
    // Page the indicator is drawn from and how far it has moved towards the next one.
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    // Page whose title gets selectedTextColor.
    private int selectedPosition = 0;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private boolean shouldExpand = false;
    /**
     * Pixels of strip kept visible to the left of the tab being scrolled to; at 2.0 density dp(52)
     * gives 104.
     */
    private int scrollOffset;
    private int indicatorHeight;
    private int underlineHeight;
    private int indicatorPadding = 0;
    private int dividerPadding;
    private int tabPadding;
    private int dividerWidth;
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    /**
     * 0 means tabs get no background.
     */
    private int tabBackgroundResId = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport lets tabsContainer stretch to the full width, which the equal weights of
        // shouldExpand need; setWillNotDraw(false) is needed because onDraw is skipped otherwise,
        // leaving no indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        scrollOffset = dp(52);
        indicatorHeight = dp(8);
        underlineHeight = dp(2);
        dividerPadding = dp(12);
        tabPadding = dp(24);
        dividerWidth = dp(1);
        // Stored in pixels and applied with COMPLEX_UNIT_PX in updateTabStyles, so it is not
        // scaled twice.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());

        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    public void setViewPager(ViewPager pager) {
        // Thrown before any state changes, so a failed call keeps the old pager.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Without this the old pager's page events would keep moving this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        // Starting from the pager's current item keeps indicator and title colour right before any
        // scroll event arrives.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter (count, titles and icons).
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // With no pager or adapter the strip is left empty and onDraw draws nothing.
        if (pager == null || pager.getAdapter() == null) {
            tabCount = 0;
            invalidate();
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            int icon = adapter instanceof TitleIconTabProvider
                    ? ((TitleIconTabProvider) adapter).getPageIconResId(i) : 0;
            // A null title gives an empty tab rather than an error.
            addTab(i, title == null ? "" : title.toString(), icon);
        }
        // Clamped after the tab count shrinks: position 5 with 3 tabs becomes 2; with 0 tabs both
        // become 0, which the tabCount checks then skip.
        if (currentPosition >= tabCount) currentPosition = Math.max(0, tabCount - 1);
        if (selectedPosition >= tabCount) selectedPosition = Math.max(0, tabCount - 1);
        updateTabStyles();
        // Posted because the new tabs have no layout yet, so their getLeft would still be 0.
        post(() -> scrollToChild(currentPosition, 0));
    }

    private void addTab(final int position, String title, int icon) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        if (icon > 0) {
            tab.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
        tab.setFocusable(true);
        // position is captured per tab, so each tab selects its own page.
        tab.setOnClickListener(v -> {
            if (pager != null) pager.setCurrentItem(position);
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Width 0 with weight 1 shares the width equally; otherwise each tab is as wide as its
        // text plus tabPadding.
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            // A 0 resource clears any background left from an earlier setTabBackground.
            if (tabBackgroundResId != 0) {
                v.setBackgroundResource(tabBackgroundResId);
            } else {
                v.setBackground(null);
            }
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                // Only the tab at selectedPosition gets selectedTextColor.
                tab.setTextColor(i == selectedPosition ? selectedTextColor : tabTextColor);
            }
        }
    }

    /**
     * Scrolls so the tab's left edge plus offset sits scrollOffset pixels from the strip's left,
     * e.g. a tab at left 300 with offset 0 and scrollOffset 104 scrolls to 196.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) return;
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // The first tab at rest scrolls to its own left, keeping the strip at its start.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also covers a currentPosition left from before a rebuild that the container no longer
        // has.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        final int height = getHeight();

        // Indicator under the current tab, sliding towards the next one while scrolling.
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Linear blend towards the next tab: offset 0.25, current left 0, next left 200 gives
        // lineLeft 50.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // The padding narrows the line on both sides, but never below a third of the tab.
        float inset = Math.min(indicatorPadding, (lineRight - lineLeft) / 3f);
        // For a 90 px tab and padding 40 the inset is min(40, 30) = 30, leaving a 30 px line.
        canvas.drawRect(lineLeft + inset, height - indicatorHeight, lineRight - inset, height, rectPaint);

        // Underline across the whole strip.
        if (underlineHeight > 0) {
            rectPaint.setColor(underlineColor);
            // Spans the whole container, which can be wider than the visible strip and scrolls
            // with it.
            canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        }

        // Dividers between tabs.
        dividerPaint.setColor(dividerColor);
        // tabCount - 1 dividers, one at the right edge of each tab but the last, inset
        // dividerPadding from top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Page events can arrive before the tabs are rebuilt for a larger adapter.
            if (position >= tabsContainer.getChildCount()) return;
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // The scroll follows the swipe in pixels: offset 0.5 of a 200 px tab scrolls 100 px
            // past that tab.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When paging settles the strip snaps to the current tab with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only title colours change here; the indicator keeps following onPageScrolled.
            selectedPosition = position;
            updateTabStyles();
        }
    }

    /**
     * Result is truncated to whole pixels.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    // InventoryActivity.kt sets indicatorColor, underlineHeight, selectedTextColor and
    // selectedPosition as Kotlin properties, which takes a getter beside each setter.
    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    /**
     * Narrows the indicator by this many pixels on each side of its tab.
     */
    public void setIndicatorPadding(int indicatorPaddingPx) {
        this.indicatorPadding = indicatorPaddingPx;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        // 0 hides the underline, since onDraw draws it only above 0.
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * True gives every tab an equal share of the strip's width.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Rebuilt because the layout params chosen by shouldExpand are fixed when each tab is
        // added.
        notifyDataSetChanged();
    }

    /**
     * Title text size in pixels.
     */
    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.tabTextColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    /**
     * Which tab title shows selectedTextColor; paging changes it too.
     */
    public void setSelectedPosition(int selectedPosition) {
        // Not range-checked; a position with no tab leaves every title in tabTextColor.
        this.selectedPosition = selectedPosition;
        updateTabStyles();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Background drawable of every tab; 0 removes it.
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }

}
