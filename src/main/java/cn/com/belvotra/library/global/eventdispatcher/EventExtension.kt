package cn.com.belvotra.library.global.eventdispatcher

import androidx.lifecycle.LifecycleOwner

import com.jeremyliao.liveeventbus.LiveEventBus

fun LifecycleOwner.registerEvent(event: String,result:(Any) -> Unit){
    LiveEventBus.get(event).observe(this) {
        result(it)
    }
}

fun LifecycleOwner.registerStickEvent(event: String,result:(Any) -> Unit){
    LiveEventBus.get(event).observeSticky(this) {
        result(it)
    }
}

fun String.send(data:Any? = null){
    LiveEventBus.get(this).post(data)
}
