/*
 * Base for view controllers that inflate a subclass-chosen layout into a parent ViewGroup, or
 * without a parent when built from an Activity, and expose the result as rootView. Construction
 * runs init, which asks onCreateLayoutId for the layout. Lifecycle events reach the open onResume,
 * onPause, onStop and onDestroy hooks through private annotated forwarders once the object is
 * added as an observer to a Lifecycle.
 */
package cn.com.belvotra.library.controller

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Description: 视图控制器基类
 */
abstract class BaseViewController : LifecycleObserver, View.OnAttachStateChangeListener {

    lateinit var rootView: View
    var context: Context? = null

    var viewGroup: ViewGroup? = null

    constructor (viewGroup: ViewGroup) {
        this.viewGroup = viewGroup
        context = viewGroup.context
        init()
    }

    constructor (activity: Activity) {
        context = activity
        init()
    }

    /**
     * Runs from the base constructor, so onCreateLayoutId executes before subclass property
     * initializers and must not rely on them.
     */
    private fun init() {
        val onCreateLayoutId = onCreateLayoutId()
        if (onCreateLayoutId != null && onCreateLayoutId != -1) {
            // With a non-null parent and attachToRoot true, inflate returns the parent itself, so
            // rootView is the ViewGroup; from the Activity constructor it is the inflated layout.
            rootView = LayoutInflater.from(context).inflate(onCreateLayoutId,
                            viewGroup,
                            true)
            rootView.addOnAttachStateChangeListener(this)
            setLayoutParams()
        } else {
            // 无布局时直接使用传入的 ViewGroup 作为根视图
            rootView = viewGroup as ViewGroup
            // No attach listener is registered here, so the attach callback is called directly to
            // still run initPresenter.
            onViewAttachedToWindow(null)
        }
        context = rootView.context
    }

    abstract fun onCreateLayoutId(): Int?

    open fun setLayoutParams() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResumeLife() {
        onResume()
    }

    open fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroyLife() {
        onDestroy()
    }

    open fun onDestroy() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStopLife() {
        onStop()
    }

    open fun onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPauseLife() {
        onPause()
    }

    open fun onPause() {

    }

    private fun initPresenter() {

    }

    override fun onViewAttachedToWindow(v: View?) {
        initPresenter()
    }

    override fun onViewDetachedFromWindow(v: View?) {

    }

    abstract fun setViews()
}
