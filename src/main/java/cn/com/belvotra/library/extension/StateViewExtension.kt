/*
 * Keeps one StateView over a root view and switches it between loading, error, empty and finished
 * layouts by RequestState. initLoadView must run first; until then showStateView returns silently,
 * and afterwards it reuses the stored context and root. Retry taps call mOnRetry as it is at tap
 * time, so it can be set after creation.
 */
package cn.com.belvotra.library.extension

import android.content.Context
import android.view.View
import cn.com.belvotra.library.R
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.widget.load.StateView

class StateViewExtension {
    protected var mStateView: StateView? = null
    var mContext: Context? = null
    var mRootView: View? = null
    var mOnRetry: (() -> Unit)? = null

    /**
     * 初始化视图状态
     */
    fun initLoadView(context: Context, rootView: View) {
        // Only the first call stores the context and root and builds the view; later calls change
        // nothing.
        if (mStateView == null) {
            mContext = context
            mRootView = rootView
            mStateView = StateView(context)
                .create(R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, rootView,
                    object : StateView.OnRetryClickListener {
                        override fun onRetry(view: View?) {
                            mOnRetry?.invoke()
                        }
                    })
        }
    }

    /**
     * 显示加载的状态
     */
    fun showStateView(state: RequestState?) {
        val mContext = mContext
        val mRootView = mRootView
        if (mContext == null || mRootView == null) {
            return
        }
        initLoadView(mContext, mRootView)
        // A null or unlisted state falls to else and leaves the current layout as it is.
        when (state) {
            RequestState.STATE_SUCCESS -> {
                mStateView!!.finishView()
            }
            RequestState.STATE_ERROR -> {
                mStateView!!.showError()
            }
            RequestState.STATE_EMPTY -> {
                mStateView!!.showEmpty()
            }
            // No network reuses the error layout.
            RequestState.STATE_NO_NET -> {
                mStateView!!.showError()
            }
            RequestState.STATE_LOADING -> {
                mStateView!!.showLoading()
            }
            RequestState.STATE_SIMPLE_LOADING -> {
                mStateView!!.showSimpleLoading()
            }
            RequestState.STATE_FINISH -> {
                mStateView!!.finishView()
            }
            else -> {}
        }
    }
}
