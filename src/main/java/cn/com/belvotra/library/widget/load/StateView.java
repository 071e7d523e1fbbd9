/*
 * Overlays loading, simple-loading, error and empty views on a target view by wrapping the target
 * and this view in a new FrameLayout that takes the target's place in its parent. A create
 * overload must run first: it builds the wrapper, inflates each layout given a non-zero id into
 * this view, and hides them. The show methods then make at most one state view visible, and
 * finishView hides them all while the target stays underneath. Retry clicks and the loading image
 * are wired only by the overload taking a listener.
 */
package cn.com.belvotra.library.widget.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvotra.library.R;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <pre>
 *     desc   : 状态管理View
 * </pre>
 */

public class StateView extends FrameLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    private View simpleLoadingView;//简单加载视图
    private View loadingView;
    private View errorView;
    private View emptyView;
    private String curState;
    /**
     * These keys are only compared with equals in showView, so only their being distinct matters,
     * not their text.
     */
    private static final String LOAD = "等待";//加载
    private static final String SIMPLE_LOAD = "简单等待";//简单加载
    private static final String ERROR = "错误";//错误
    private static final String EMPTY = "空";//空

    /**
     * Only the Context constructor exists, so this view cannot be inflated from XML and is
     * attached through create instead.
     */
    public StateView(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void showLoading() {
        this.showView(LOAD);
    }

    public void showError() {
        this.showView(ERROR);
    }

    public void showEmpty() {
        this.showView(EMPTY);
    }

    public void showSimpleLoading() {
        this.showView(SIMPLE_LOAD);
    }


    /**
     * The slot matching state becomes VISIBLE and the others GONE; slots never inflated stay null
     * and are skipped, so showSimpleLoading after the four-layout create hides everything and
     * shows nothing.
     */
    private void showView(String state) {
        if (this.simpleLoadingView != null) {
            this.simpleLoadingView.setVisibility(state.equals(SIMPLE_LOAD) ? View.VISIBLE : View.GONE);
        }

        if (this.loadingView != null) {
            this.loadingView.setVisibility(state.equals(LOAD) ? View.VISIBLE : View.GONE);
        }

        if (this.errorView != null) {
            this.errorView.setVisibility(state.equals(ERROR) ? View.VISIBLE : View.GONE);
        }

        if (this.emptyView != null) {
            this.emptyView.setVisibility(state.equals(EMPTY) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hides every state view so the target beneath is unobscured; this view itself stays attached
     * in the wrapper.
     */
    public void finishView() {
        if (this.simpleLoadingView != null) {
            this.simpleLoadingView.setVisibility(View.GONE);
        }
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }

        if (this.errorView != null) {
            this.errorView.setVisibility(View.GONE);
        }

        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without an empty layout; otherwise that layout is expected to hold a TextView
     * with id tv_emptyTips.
     */
    public void setEmptyTips(CharSequence tips) {
        if (this.emptyView != null) {
            ((TextView) this.emptyView.findViewById(R.id.tv_emptyTips)).setText(tips);
        }
    }

    /**
     * 包裹目标view, 添加loading 、error 、empty (没有简单加载视图)
     */
    public StateView create(int loadingView, int errorView, int emptyView, View renderToView) {
        // The wrapper uses the target's context and takes over its layout params, so it fills the
        // same slot with the same size.
        FrameLayout frameLayout = new FrameLayout(renderToView.getContext());

        ViewGroup.LayoutParams layoutParams = renderToView.getLayoutParams();
        if (layoutParams != null) {
            frameLayout.setLayoutParams(layoutParams);
        }
        // With no parent the wrapper is built and holds the target but is not attached anywhere.
        if (renderToView.getParent() != null) {
            ViewGroup parent = (ViewGroup) renderToView.getParent();

            // The index is read before removal so the wrapper returns to the same position, e.g. a
            // target at index 2 leaves the wrapper at index 2.
            int index = parent.indexOfChild(renderToView);
            parent.removeView(renderToView);

            // A SmartRefreshLayout parent receives the wrapper through its own setRefreshContent
            // instead of a plain addView.
            if (parent instanceof SmartRefreshLayout) {
                ((SmartRefreshLayout) parent).setRefreshContent(frameLayout);
            } else {
                parent.addView(frameLayout, index);
            }
        }

        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The target is added first and this view second, so the state views draw above the
        // target; both fill the wrapper.
        frameLayout.addView(renderToView, parms);
        frameLayout.addView(this, parms);

        // An id of zero means no layout for that state; the slot stays null and showView and the
        // getters treat it as absent.
        if (loadingView != 0) {
            // Inflating against this view without attaching lets this view supply the layout
            // params before addView; each state view starts GONE until a show call.
            this.loadingView = mInflater.inflate(loadingView, this, false);
            this.addView(this.loadingView);
            this.loadingView.setVisibility(View.GONE);
        }

        if (errorView != 0) {
            this.errorView = mInflater.inflate(errorView, this, false);
            this.addView(this.errorView);
            this.errorView.setVisibility(View.GONE);
        }

        if (emptyView != 0) {
            this.emptyView = mInflater.inflate(emptyView, this, false);
            this.addView(this.emptyView);
            this.emptyView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Same wrapping as the four-layout create, with an extra simple-loading slot.
     */
    public StateView create(int simpleView, int loadingView, int errorView, int emptyView, View renderToView) {
        FrameLayout frameLayout = new FrameLayout(renderToView.getContext());

        ViewGroup.LayoutParams layoutParams = renderToView.getLayoutParams();
        if (layoutParams != null) {
            frameLayout.setLayoutParams(layoutParams);
        }
        if (renderToView.getParent() != null) {
            ViewGroup parent = (ViewGroup) renderToView.getParent();

            int index = parent.indexOfChild(renderToView);
            parent.removeView(renderToView);

            if (parent instanceof SmartRefreshLayout) {
                ((SmartRefreshLayout) parent).setRefreshContent(frameLayout);
            } else {
                parent.addView(frameLayout, index);
            }
        }

        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(renderToView, parms);
        frameLayout.addView(this, parms);

        // The simple-loading layout is added first, so it sits lowest among the state views.
        if (simpleView != 0) {
            this.simpleLoadingView = mInflater.inflate(simpleView, this, false);
            this.addView(this.simpleLoadingView);
            this.simpleLoadingView.setVisibility(View.GONE);
        }

        if (loadingView != 0) {
            this.loadingView = mInflater.inflate(loadingView, this, false);
            this.addView(this.loadingView);
            this.loadingView.setVisibility(View.GONE);
        }

        if (errorView != 0) {
            this.errorView = mInflater.inflate(errorView, this, false);
            this.addView(this.errorView);
            this.errorView.setVisibility(View.GONE);
        }

        if (emptyView != 0) {
            this.emptyView = mInflater.inflate(emptyView, this, false);
            this.addView(this.emptyView);
            this.emptyView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Builds through the five-layout create, then loads the asset lib_loading.gif with Glide into
     * the loading layout's lib_iv ImageView, so a loading layout passed here is expected to
     * contain that id.
     */
    public StateView create(int simpleView, int loadingView, int errorView, int emptyView, View renderToView, final OnRetryClickListener onRetryClickListener) {
        StateView stateView = this.create(simpleView, loadingView, errorView, emptyView, renderToView);
        if (this.loadingView != null) {
            ImageView imageView = this.loadingView.findViewById(R.id.lib_iv);
            Glide.with(this).load("file:///android_asset/lib_loading.gif").into(imageView);
        }
        // Retry is wired only when both an error layout and a listener exist; a tv_Retry child
        // gets the click, otherwise the whole error view does.
        if (this.errorView != null && onRetryClickListener != null) {
            View tv_Retry = this.errorView.findViewById(R.id.tv_Retry);
            if (tv_Retry != null) {
                tv_Retry.setOnClickListener(v -> onRetryClickListener.onRetry(v));
            } else {
                this.errorView.setOnClickListener(v -> onRetryClickListener.onRetry(v));
            }
        }
        // stateView is this same instance, since create returns this.
        return stateView;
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
     * Receives retry clicks; v is the clicked view, either tv_Retry or the whole error view.
     */
    public interface OnRetryClickListener {
        void onRetry(View v);
    }
}
