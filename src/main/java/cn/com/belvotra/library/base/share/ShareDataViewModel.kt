/*
 * Holds a PayAccount in LiveData so one side publishes it through setData and lifecycle-aware
 * observers registered through observe receive it, including the latest value once they become
 * active.
 */
package cn.com.belvotra.library.base.share

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import cn.com.belvotra.library.extension.PayAccount

//用于ViewModel里面暴露被观察者
class ShareDataViewModel : ViewModel() {

    private val liveData = MutableLiveData<PayAccount>()

    /**
     * 发送通知数据（观察者数据接收设置）
     */
    fun setData(item: PayAccount?) {
        // setValue must be called on the main thread, and a null item is delivered to observers
        // as-is.
        liveData.setValue(item)
    }

    /**
     * 收到通知（观察者接受通知）
     */
    fun observe(owner: LifecycleOwner, observer: Observer<in PayAccount>) {
        liveData.observe(owner, observer)
    }

}
