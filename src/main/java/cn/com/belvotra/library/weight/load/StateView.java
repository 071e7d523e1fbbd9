/*
 * Overlays interchangeable state layouts (simple loading, loading, error, empty) on top of an
 * existing content view. A create call must come first. It inflates the requested layouts into
 * this view and puts a new frame, holding the content view and this view stacked, into the content
 * view's old spot in its parent. The show methods then make at most one state layout visible
 * through showView, and finishView hides them all so the content underneath shows again. Layouts
 * whose id was 0 stay null, and every method skips them.
 */
package cn.com.belvotra.library.weight.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.belvotra.library.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 多状态页面控制
 */
public class StateView extends FrameLayout {
    /**
     * 在加载状态
     */
    private static final String LOAD = "等待";
    /**
     * 在加载错误状态
     */
    private static final String ERROR = "错误";
    /**
     * 空布局
     */
    private static final String EMPTY = "空";
    /**
     * 简单加载
     */
    private static final String SIMPLE_LOAD = "简单等待";

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Each stays null until a create call inflates it from a non-zero layout id, so the getters
     * can return null.
     */
    private View simpleLoadingView, loadingView, errorView, emptyView;
    private String curState;

    public StateView(@NonNull Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 显示加载中状态
     */
    public void showLoading() {
        showView(LOAD);
    }

    /**
     * 显示加载错误界面
     */
    public void showError() {
        showView(ERROR);
    }

    /**
     * 显示空布局界面
     */
    public void showEmpty() {
        showView(EMPTY);
    }

    /**
     * 显示简单加载中状态
     */
    public void showSimpleLoading() {
        showView(SIMPLE_LOAD);
    }

    /**
     * 显示不同布局
     *
     * @param state 不同布局
     */
    private void showView(String state) {
        // Each non-null layout is made VISIBLE only when its key equals state and GONE otherwise.
        // For example, showView(ERROR) shows errorView and hides the other three.
        if (simpleLoadingView != null) {
            simpleLoadingView.setVisibility(state.equals(SIMPLE_LOAD) ? VISIBLE : GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(state.equals(LOAD) ? VISIBLE : GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(state.equals(ERROR) ? VISIBLE : GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(state.equals(EMPTY) ? VISIBLE : GONE);
        }
    }

    /**
     * Hides every inflated state layout, leaving only the content view beneath visible.
     */
    public void finishView() {
        if (simpleLoadingView != null) {
            simpleLoadingView.setVisibility(GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void setEmptyTips(CharSequence text) {
        if (emptyView != null) {
            // Expects the empty layout to contain a TextView with id tv_emptyTips. Nothing happens
            // when no empty layout was inflated.
            TextView tvEmptyTips = emptyView.findViewById(R.id.tv_emptyTips);
            tvEmptyTips.setText(text);
        }
    }

    /**
     * 创建多状态页面
     *
     * @param loadingId      加载中布局id
     * @param errorId        加载错误布局id
     * @param emptyId        空布局id
     * @param baseView       显示页面的布局
     */
    public StateView create(
            final int loadingId,
            final int errorId,
            final int emptyId,
            @NonNull View baseView) {

        // The new frame takes over baseView's layout params and index, so the parent lays it out
        // where baseView was.
        FrameLayout frameLayout = new FrameLayout(baseView.getContext());
        //替换baseView
        ViewGroup.LayoutParams params = baseView.getLayoutParams();

        if (params != null) {
            frameLayout.setLayoutParams(params);
        }

        // When baseView has no parent it is still wrapped, but the frame itself is left
        // unattached.
        if (baseView.getParent() != null) {
            ViewGroup parent = (ViewGroup) baseView.getParent();
            int index = parent.indexOfChild(baseView);
            parent.removeView(baseView);
            // SmartRefreshLayout takes its content through setRefreshContent, so the frame is
            // installed that way rather than by index.
            if (parent instanceof SmartRefreshLayout) {
                SmartRefreshLayout parent1 = (SmartRefreshLayout) parent;
                parent1.setRefreshContent(frameLayout);
            } else {
                parent.addView(frameLayout, index);
            }
        }

        // -1 is MATCH_PARENT in both dimensions. Because this view is added after baseView, it
        // draws on top of it and fills the same area.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        frameLayout.addView(baseView, layoutParams);
        frameLayout.addView(this, layoutParams);

        if (loadingId != 0) {
            // Inflating with this view as root but attachToRoot false keeps the layout root's own
            // layout params, which addView then applies. Each layout starts GONE until a show
            // method runs.
            loadingView = mInflater.inflate(loadingId, this, false);
            addView(loadingView);
            loadingView.setVisibility(GONE);
        }

        if (errorId != 0) {
            errorView = mInflater.inflate(errorId, this, false);
            addView(errorView);
            errorView.setVisibility(GONE);
        }

        if (emptyId != 0) {
            emptyView = mInflater.inflate(emptyId, this, false);
            addView(emptyView);
            emptyView.setVisibility(GONE);
        }

        return this;
    }

    /**
     * Does the same wrapping as the four-argument overload and adds an optional simple-loading
     * layout. An id of 0 skips the matching layout.
     */
    public StateView create(
            final int simpleLoadingId,
            final int loadingId,
            final int errorId,
            final int emptyId,
            @NonNull View baseView) {

        FrameLayout frameLayout = new FrameLayout(baseView.getContext());
        //替换baseView
        ViewGroup.LayoutParams params = baseView.getLayoutParams();

        if (params != null) {
            frameLayout.setLayoutParams(params);
        }

        if (baseView.getParent() != null) {
            ViewGroup parent = (ViewGroup) baseView.getParent();
            int index = parent.indexOfChild(baseView);
            parent.removeView(baseView);
            if (parent instanceof SmartRefreshLayout) {
                SmartRefreshLayout parent1 = (SmartRefreshLayout) parent;
                parent1.setRefreshContent(frameLayout);
            } else {
                parent.addView(frameLayout, index);
            }
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        frameLayout.addView(baseView, layoutParams);
        frameLayout.addView(this, layoutParams);


        // The simple-loading layout is added first, so it sits lowest in drawing order among the
        // state layouts.
        if (simpleLoadingId != 0) {
            simpleLoadingView = mInflater.inflate(simpleLoadingId, this, false);
            addView(simpleLoadingView);
            simpleLoadingView.setVisibility(GONE);
        }

        if (loadingId != 0) {
            loadingView = mInflater.inflate(loadingId, this, false);
            addView(loadingView);
            loadingView.setVisibility(GONE);
        }

        if (errorId != 0) {
            errorView = mInflater.inflate(errorId, this, false);
            addView(errorView);
            errorView.setVisibility(GONE);
        }

        if (emptyId != 0) {
            emptyView = mInflater.inflate(emptyId, this, false);
            addView(emptyView);
            emptyView.setVisibility(GONE);
        }

        return this;
    }

    public StateView create(
            final int simpleLoadingId,
            final int loadingId,
            final int errorId,
            final int emptyId,
            @NonNull View baseView,
            final OnRetryClickListener onLoadListener) {

        // Builds everything through the five-argument overload and then wires up retries.
        StateView create = create(simpleLoadingId, loadingId, errorId, emptyId, baseView);
        // The listener goes on the error layout's root view, so a tap anywhere on it calls onRetry
        // with that view. It is skipped when errorId was 0 or no listener was given.
        if (errorView != null && onLoadListener != null) {
            //重新点击
            errorView.setOnClickListener(v -> onLoadListener.onRetry(v));
        }
        return create;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getSimpleLoadingView() {
        return simpleLoadingView;
    }

    /**
     * Receives the tapped error layout root view.
     */
    public interface OnRetryClickListener {
        void onRetry(View view);
    }
}
