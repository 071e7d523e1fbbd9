/*
 * Counts down mCountLength seconds, two hours by default, and shows the remainder as hours,
 * minutes and seconds in three TextViews. It updates once per second on the main thread until
 * zero, when all three show 00. The subscription is disposed when the lifecycle owner reaches
 * ON_DESTROY or the count ends.
 */
package cn.com.belvotra.library.controller

import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import cn.com.belvotra.library.extension.toTimeFromat

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Description: 倒计时1
 *
 */
class CountDownViewController2 {
    lateinit var mLifecycleOwner: LifecycleOwner// 主要是使用 activity , fragment , view , ViewModelActivity等的 lifecycle 宿主
    private var mCountDownDisposable: Disposable? = null
    var mCountLength = 7200L // 小时 秒
    var mTv1: TextView? = null
    var mTv2: TextView? = null
    var mTv3: TextView? = null

    constructor(lifecycleOwner: LifecycleOwner, tv1: TextView?, tv2: TextView?, tv3: TextView?) {
        mTv1 = tv1
        mTv2 = tv2
        mTv3 = tv3
        mLifecycleOwner = lifecycleOwner

    }

    fun start() {
        // mCountLength is decremented in place, so calling start again continues from the
        // remaining time rather than restarting.
        mCountDownDisposable?.dispose()
        mCountDownDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    if (mCountLength < 1) {
                        mTv1?.text = "00"
                        mTv2?.text = "00"
                        mTv3?.text = "00"
                        mCountDownDisposable?.dispose()
                    } else {
                        // Decrementing before formatting makes the immediate first tick show 7199,
                        // split as 1 h, 59 min, 59 s. At 1 it formats 0, and the next tick takes
                        // the zero branch.
                        mCountLength--
                        val ss = timeFormat(mCountLength)
                        mTv1?.text = ss[0]
                        mTv2?.text = ss[1]
                        mTv3?.text = ss[2]
                    }
                }
    }


    /**
     * Splits a second count into hours, minutes and seconds; for example 3725 gives h 1, low 125,
     * m 2, s 5, each converted by toTimeFromat. Values below 1 return the 00 defaults.
     */
    fun timeFormat(timeL: Long): Array<String> {
        val array = arrayOf("00", "00", "00")
        if (timeL < 1) {
            return array
        }
        val h: Int = (timeL / 3600).toInt()
        val low: Long = timeL - h * 60 * 60
        val m: Int = (low / 60).toInt()
        val s = low - m * 60
        val hs = h.toTimeFromat()
        val ms = m.toTimeFromat()
        val ss = s.toTimeFromat()
        array[0] = hs
        array[1] = ms
        array[2] = ss
        return array
    }
}
