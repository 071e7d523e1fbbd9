package cn.com.belvotra.library.base.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * BaseFragment whose data is loaded lazily: loadData runs once, the first time the fragment is
 * both created (after initView, initListener and initData) and visible to the user. Visibility
 * is followed through onResume, onHiddenChanged and the ViewPager's setUserVisibleHint, so a
 * page that is created off screen loads only when it is swiped to.
 */
public abstract class LazyLoadFragment<T extends BasePresenter> extends BaseFragment<T> {

    // The view exists and initData has run.
    private boolean isPrepared;
    // loadData has already run for the current view.
    private boolean isLoaded;

    /**
     * 懒加载数据，首次对用户可见时调用一次
     */
    protected abstract void loadData();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A recreated view (the root view is reused by BaseFragment) loads again when shown.
        isPrepared = false;
        isLoaded = false;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    private void tryLoad() {
        if (!isPrepared || isLoaded) return;
        // Hidden (FragmentTransaction.hide) and off-screen ViewPager pages wait until shown.
        if (isHidden() || !getUserVisibleHint() || !isResumed()) return;
        isLoaded = true;
        loadData();
    }
}
