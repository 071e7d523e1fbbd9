/*
 * Thin wrappers over LiveEventBus: observers stop with the owner's lifecycle, the sticky variant
 * also replays the last value posted before registering, and send posts to the receiver string's
 * channel.
 */
package cn.com.belvotra.library.global.eventdispatcher

import androidx.lifecycle.LifecycleOwner

import com.jeremyliao.liveeventbus.LiveEventBus

fun LifecycleOwner.registerEvent(event: String,result:(Any?) -> Unit){
    LiveEventBus.get<Any>(event).observe(this) {
        result(it)
    }
}

fun LifecycleOwner.registerStickEvent(event: String,result:(Any?) -> Unit){
    LiveEventBus.get<Any>(event).observeSticky(this) {
        result(it)
    }
}

fun String.send(data:Any? = null){
    LiveEventBus.get<Any>(this).post(data)
}
