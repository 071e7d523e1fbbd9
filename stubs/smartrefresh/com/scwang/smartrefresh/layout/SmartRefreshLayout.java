// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh:SmartRefreshLayout + SmartRefreshHeader), not served here.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.SimpleRefreshHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A ViewGroup holding one content view that fills it, a header above the content and a footer
 * below it.
 * <ul>
 * <li>Pulling the content down (when it is scrolled to its top) by at least the header's height
 * and letting go starts a refresh: the header stays open and the refresh listener is called.
 * {@link #autoRefresh()} does the same without a gesture.</li>
 * <li>Pulling the content up at its end, or scrolling it to its end with auto load-more on,
 * starts a load-more and calls the load-more listener, unless load-more is disabled or marked as
 * having no more data.</li>
 * <li>finishRefresh / finishLoadMore close the header / footer at once (no animation). A
 * successful finishRefresh also clears the no-more-data mark.</li>
 * <li>Load-more is off until a load-more listener is set or setEnableLoadMore(true) is called;
 * setEnableLoadMore(false) keeps it off whatever listener is set.</li>
 * <li>With no listener, a started refresh / load-more ends by itself on the next message.</li>
 * </ul>
 * In XML: a child implementing {@link RefreshHeader} becomes the header; the first other child is
 * the content; further children are laid out like the content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View mContent;
    private RefreshHeader mHeader;
    private final TextView mFooter;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mEnableRefresh = true;
    /** Off until a load-more listener is set, unless setEnableLoadMore chose it first. */
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mDisableContentWhenRefresh = false;
    private boolean mDisableContentWhenLoading = false;
    private boolean mNoMoreData = false;

    private RefreshState mState = RefreshState.None;
    /** Offset of the content: positive while pulled down / refreshing, negative for load-more. */
    private int mSpinner = 0;

    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The library's footer is a RefreshFooter view that setRefreshFooter can replace; here it
        // is a fixed TextView whose text and colours only this layout sets.
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextColor(Color.GRAY);
        mFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooter.setText("上拉加载更多");
        mFooter.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
        setClipChildren(true);
        setClipToPadding(true);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ------------------------------------------------------------------ children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (mContent == null && child != mFooter) {
                mContent = child;
            }
        }
        ensureFooter();
        notifyHeader(RefreshState.None, mState);
    }

    private void ensureFooter() {
        if (mFooter.getParent() == null) {
            addViewInLayout(mFooter, -1, mFooter.getLayoutParams(), true);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A content added by code (addView) after inflation is taken as the content if there is none.
        if (mContent == null && child != mFooter && !(child instanceof RefreshHeader)
                && (mHeader == null || child != mHeader.getView())) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        }
        if (mHeader != null && child == mHeader.getView()) {
            mHeader = null;
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        View view = header.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams lp = view.getLayoutParams();
        if (lp == null || lp.height == LayoutParams.MATCH_PARENT) {
            lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, dp(100));
        }
        mHeader = header; // onViewRemoved above may have cleared it
        addView(view, 0, lp);
        mHeader = header;
        if (mContent == view) {
            mContent = null;
        }
        header.onStateChanged(this, RefreshState.None, mState);
        return this;
    }

    @Override
    public RefreshLayout setRefreshContent(@NonNull View content) {
        if (mContent != null && mContent != content) {
            View old = mContent;
            mContent = null;
            removeView(old);
        }
        if (content.getParent() instanceof ViewGroup && content.getParent() != this) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        mContent = content;
        if (content.getParent() != this) {
            addView(content, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mContent = content;
        return this;
    }

    // ------------------------------------------------------------------ layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && mContent != null) {
            // Inside a scrolling parent: take the content's own height.
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int ml = 0, mr = 0, mt = 0, mb = 0;
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) lp;
                ml = m.leftMargin;
                mr = m.rightMargin;
                mt = m.topMargin;
                mb = m.bottomMargin;
            }
            int cw = MeasureSpec.makeMeasureSpec(Math.max(0, innerW - ml - mr), MeasureSpec.EXACTLY);
            int ch;
            if (isHeaderOrFooter(child)) {
                ch = lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(Math.max(innerH, dp(100)), MeasureSpec.AT_MOST);
            } else {
                ch = MeasureSpec.makeMeasureSpec(Math.max(0, innerH - mt - mb), MeasureSpec.EXACTLY);
            }
            child.measure(cw, ch);
        }
    }

    private boolean isHeaderOrFooter(View child) {
        return child == mFooter || (mHeader != null && child == mHeader.getView());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int ml = 0, mt = 0;
            LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                ml = ((MarginLayoutParams) lp).leftMargin;
                mt = ((MarginLayoutParams) lp).topMargin;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mHeader != null && child == mHeader.getView()) {
                int headerTop = top + Math.max(0, mSpinner) - h;
                child.layout(left + ml, headerTop, left + ml + w, headerTop + h);
            } else if (child == mFooter) {
                int footerTop = getHeight() - getPaddingBottom() + Math.min(0, mSpinner);
                child.layout(left + ml, footerTop, left + ml + w, footerTop + h);
            } else {
                int ct = top + mt + mSpinner;
                child.layout(left + ml, ct, left + ml + w, ct + h);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    // ------------------------------------------------------------------ settings

    @Override
    public RefreshLayout setOnRefreshListener(@Nullable OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = getResources().getColor(primaryColorId[i], getContext().getTheme());
        }
        return setPrimaryColors(colors);
    }

    private RefreshLayout setPrimaryColors(int... colors) {
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (colors.length > 0) {
            mFooter.setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mFooter.setTextColor(colors[1]);
        }
        return this;
    }

    // ------------------------------------------------------------------ state

    private int headerHeight() {
        if (mHeader != null) {
            int h = mHeader.getView().getMeasuredHeight();
            if (h > 0) {
                return h;
            }
            LayoutParams lp = mHeader.getView().getLayoutParams();
            if (lp != null && lp.height > 0) {
                return lp.height;
            }
        }
        return dp(100);
    }

    private int footerHeight() {
        return mFooter.getLayoutParams().height;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        notifyHeader(old, state);
        switch (state) {
            case PullUpToLoad:
                mFooter.setText(mNoMoreData ? "没有更多数据了" : "上拉加载更多");
                break;
            case ReleaseToLoad:
                mFooter.setText("释放立即加载");
                break;
            case Loading:
                mFooter.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    private void notifyHeader(RefreshState old, RefreshState state) {
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
    }

    private void moveSpinner(int spinner) {
        if (mSpinner != spinner) {
            mSpinner = spinner;
            requestLayout();
            invalidate();
        }
    }

    private boolean canStartRefresh() {
        return mEnableRefresh && !mState.isOpening();
    }

    private boolean canStartLoadMore() {
        return mEnableLoadMore && !mNoMoreData && !mState.isOpening();
    }

    @Override
    public boolean autoRefresh() {
        if (!canStartRefresh()) {
            return false;
        }
        startRefresh(false);
        return true;
    }

    private void startRefresh(boolean now) {
        setState(RefreshState.Refreshing);
        // The library animates the header open over a short time and calls the refresh listener
        // once that animation ends; here the content jumps to the header's height at once.
        moveSpinner(headerHeight());
        Runnable call = () -> {
            if (mState != RefreshState.Refreshing) {
                return;
            }
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                finishRefresh();
            }
        };
        if (now) {
            call.run();
        } else {
            post(call);
        }
    }

    private void startLoadMore(boolean now) {
        setState(RefreshState.Loading);
        moveSpinner(-footerHeight());
        Runnable call = () -> {
            if (mState != RefreshState.Loading) {
                return;
            }
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore();
            }
        };
        if (now) {
            call.run();
        } else {
            post(call);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            if (success) {
                resetNoMoreData();
            }
            if (mHeader != null) {
                mHeader.onFinish(this, success);
            }
            setState(RefreshState.None);
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh(true);
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
            moveSpinner(0);
        }
        mFooter.setText(mNoMoreData ? "没有更多数据了" : (success ? "上拉加载更多" : "加载失败"));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore(true);
    }

    private RefreshLayout setNoMoreData(boolean noMoreData) {
        if (noMoreData && mState == RefreshState.Loading) {
            finishLoadMore();
        }
        mNoMoreData = noMoreData;
        mFooter.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    // ------------------------------------------------------------------ touch

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean contentBlocked() {
        return (mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentBlocked()) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mState.isOpening()) {
                    break;
                }
                if (dy > mTouchSlop && canStartRefresh() && !canScroll(mContent, -1)) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && mEnableLoadMore && !canScroll(mContent, 1)) {
                    mDragging = true;
                }
                mLastY = ev.getY();
                break;
            }
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentBlocked()) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                mLastY = ev.getY();
                if (mState.isOpening()) {
                    return true;
                }
                // Half of the finger's travel, as a pulled sheet lags behind the finger.
                int spinner = (int) (dy / 2);
                // The library damps the pull more strongly once it passes the header's height and
                // caps it at a maximum drag height; here the content keeps following at half the
                // finger's travel with no limit.
                if (spinner > 0 && canStartRefresh()) {
                    moveSpinner(spinner);
                    setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh
                            : RefreshState.PullDownToRefresh);
                } else if (spinner < 0 && mEnableLoadMore) {
                    moveSpinner(spinner);
                    setState(-spinner >= footerHeight() && !mNoMoreData ? RefreshState.ReleaseToLoad
                            : RefreshState.PullUpToLoad);
                } else {
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mDragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mState == RefreshState.ReleaseToRefresh) {
                    startRefresh(true);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mState == RefreshState.ReleaseToLoad) {
                    startLoadMore(true);
                } else if (!mState.isOpening()) {
                    setState(RefreshState.None);
                    moveSpinner(0);
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ------------------------------------------------------------------ auto load-more

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null) {
            // The library builds a missing header from a global default creator that an app can
            // replace; here it is always a plain SimpleRefreshHeader.
            setRefreshHeader(createDefaultHeader(getContext()));
        }
        ensureFooter();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    /** With auto load-more on, a content scrolled to its end starts a load-more by itself. */
    private void checkAutoLoadMore() {
        if (!mEnableAutoLoadMore || mLoadMoreListener == null || !canStartLoadMore() || mState != RefreshState.None) {
            return;
        }
        if (mContent != null && canScroll(mContent, -1) && !canScroll(mContent, 1)) {
            startLoadMore(false);
        }
    }

    /** Plain default header for a layout that is given none by XML or by setRefreshHeader. */
    static RefreshHeader createDefaultHeader(Context context) {
        return new SimpleRefreshHeader(context);
    }
}
