/*
 * Base fragment for the MVP screens. The root view is inflated once from getContentView and
 * reused; after it is created the presenter is attached and initView and initListener run, while
 * initData waits for onActivityCreated. Loading, error and empty states are shown through a
 * StateView over the host activity's content view, and the presenter is detached in onDestroy.
 */
package cn.com.belvotra.library.base.mvp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.http.RequestState;
import cn.com.belvotra.library.widget.load.StateView;

/**
 * @Description 基础Fragment
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    /**
     * 视图
     */
    protected StateView mStateView;
    /**
     * 根部view
     */
    protected View mRootView;
    /**
     * 总资源文件
     */
    protected Resources mResources;
    // 总inflater
    protected LayoutInflater mInflater;
    // 总context
    protected Context mContext;
    // 按需持有P
    protected T mPresenter;

    // 加载layoutid
    public abstract int getContentView();

    // 加载view
    public abstract void initView(View view);

    // 加载数据
    public abstract void initData();

    // 事件
    public abstract void initListener();

    // 默认显示title
    public String getTitle() {
        // Placeholder title returned until a subclass overrides it.
        return "请设置Fragment名称";
    }

    // 获取presenter
    protected abstract T getPresenter();

    // 设置参数
    public void setParameters(Bundle arguments) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Cached at attach time, so they are null before onAttach.
        mContext = context;
        mResources = context.getResources();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later onCreateView calls return the same view, so view state survives while the fragment
        // instance lives.
        if (mRootView == null) {
            mRootView = inflater.inflate(getContentView(), container, false);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            // The cast is unchecked: a fragment whose getPresenter returns a presenter must
            // implement BaseView.
            mPresenter.attach((BaseView) this);
        }
        initView(view);
        initListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView and initListener, once the host activity's onCreate has finished.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detached only when the fragment itself is destroyed, not when its view is.
            mPresenter.detachView();
        }
    }


    /**
     * 初始化加载视图
     */
    protected void initLoadView() {
        // Unlike the activity version, no retry listener is passed, and the overlay covers the
        // activity's content view, not this fragment's root.
        if (mStateView == null) {
            mStateView = new StateView(mContext)
                    .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty,
                            requireActivity().findViewById(android.R.id.content));
        }
    }

    /**
     * 根据状态显示视图
     */
    protected void showStateView(RequestState state) {
        initLoadView();
        // Maps states the same way as BaseActivity: no-network shows the error view, and success
        // and finish both call finishView.
        switch (state) {
            case STATE_SUCCESS:// 显示正常视图
                mStateView.finishView();
                break;
            case STATE_ERROR:
                mStateView.showError();
                break;
            case STATE_EMPTY:
                mStateView.showEmpty();
                break;
            case STATE_NO_NET:
                mStateView.showError();
                break;
            case STATE_LOADING:
                mStateView.showLoading();
                break;
            case STATE_SIMPLE_LOADING:
                mStateView.showSimpleLoading();
                break;
            case STATE_FINISH:
                mStateView.finishView();
                break;
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int viewId) {
        // Searches only mRootView, so it needs onCreateView to have run first.
        return (T) mRootView.findViewById(viewId);
    }
}
