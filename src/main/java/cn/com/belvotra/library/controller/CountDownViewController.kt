/*
 * Runs a resend countdown on a TextView: it disables the view, shows the remaining seconds once
 * per second on the main thread, and restores the original text and enabled state when counted
 * reaches mCountLength. Progress, start time and the last subscription live in the companion
 * object, so every instance shares them. A controller built later, for example after the activity
 * is recreated, can resume an unfinished countdown and cancel the earlier one.
 */
package cn.com.belvotra.library.controller

import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Description: 倒计时控制器
 */
class CountDownViewController {
    lateinit var mLifecycleOwner: LifecycleOwner // 主要是使用 activity , fragment , view , ViewModelActivity等的 lifecycle 宿主
    private var mCountDownDisposable: Disposable? = null
    var mCountLength = 120L // 120 s
    var mOlderTextStr = ""  // 原始文本
    var mTextView: TextView? = null

    constructor(lifecycleOwner: LifecycleOwner, textView: TextView?) {
        this.mTextView = textView
        mLifecycleOwner = lifecycleOwner
        mOlderTextStr = mTextView?.text.toString()
    }

    fun start() {
        // 判断 时间是否在中间
        if (counted > 0) {
            // 进入倒计时
            counted = (System.currentTimeMillis() - mOlderStartedTime) / 1000
            if (counted >= mCountLength) {
                counted = 0
                mOlderStartedTime = System.currentTimeMillis()
            }
        } else {
            mOlderStartedTime = System.currentTimeMillis()
        }
        mTextView?.isEnabled = false
        // Both the previous instance's subscription and this one's are disposed, so only one timer
        // increments the shared counted.
        mCountDownDisposableWeakReference?.get()?.dispose()
        mCountDownDisposable?.dispose()
        mCountDownDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // A fresh start goes from 0 to 1 on the immediate first tick, showing 119.
                    // Reset to 0 at the end keeps the next start from being treated as a resume.
                    counted++
                    if (mCountLength - counted < 1) {
                        counted = 0
                        mTextView?.text = mOlderTextStr
                        mTextView?.isEnabled = true
                        mCountDownDisposable?.dispose()
                    } else {
                        mTextView?.text = (mCountLength - counted).toString() + "秒后重新获取"
                    }
                }
        // Kept for the next start, which may come from another instance.
        mCountDownDisposableWeakReference =
            WeakReference(
                mCountDownDisposable
            ) // 通过弱引用保存 Disposable，再次开始时可停止上一次的倒计时
    }

    companion object {
        var counted: Long = 0
        var mOlderStartedTime: Long = -1L
        var mCountDownDisposableWeakReference: WeakReference<Disposable?>? =
            null // activity 重启侧需要
    }
}
