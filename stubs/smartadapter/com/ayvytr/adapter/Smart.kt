// Stand-in for ayvytr SmartAdapter 0.3.x (com.ayvytr:smart-adapter-androidx), not served here; rebuilt from the app's call sites.
package com.ayvytr.adapter

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.ayvytr.adapter.internal.SmartAdapterBuilder

/*
 * Ways to make a [SmartAdapter]: from a builder block alone (rows set with multiItemViewOf), or
 * from a list, one row layout and its bind function (view as receiver, or as first parameter),
 * followed by an optional builder block. The forms taking the context or fragment as their first
 * argument have another JVM name, as they would clash with the extension forms.
 */

fun <T> Context.smart(init: SmartAdapterBuilder<T>.() -> Unit): SmartAdapter<T> =
    SmartAdapterBuilder<T>().apply(init).build()

@JvmName("smartFor")
fun <T> smart(context: Context, init: SmartAdapterBuilder<T>.() -> Unit): SmartAdapter<T> =
    context.smart(init)

fun <T> Context.smart(
    list: List<T>,
    @LayoutRes layoutId: Int,
    bind: View.(item: T, position: Int) -> Unit,
    init: SmartAdapterBuilder<T>.() -> Unit = {}
): SmartAdapter<T> = build(list, layoutId, receiverBinder(bind), init)

fun <T> Context.smart(
    list: List<T>,
    @LayoutRes layoutId: Int,
    binder: SmartBinder<T>,
    init: SmartAdapterBuilder<T>.() -> Unit = {}
): SmartAdapter<T> = build(list, layoutId, binder, init)

fun <T> Fragment.smart(
    list: List<T>,
    @LayoutRes layoutId: Int,
    bind: View.(item: T, position: Int) -> Unit,
    init: SmartAdapterBuilder<T>.() -> Unit = {}
): SmartAdapter<T> = build(list, layoutId, receiverBinder(bind), init)

@JvmName("smartFor")
fun <T> smart(
    context: Context,
    list: List<T>,
    @LayoutRes layoutId: Int,
    function1: View.(item: T, position: Int) -> Unit,
    function2: SmartAdapterBuilder<T>.() -> Unit = {}
): SmartAdapter<T> = context.smart(list, layoutId, function1, function2)

@JvmName("smartFor")
fun <T> smart(
    fragment: Fragment,
    list: List<T>,
    @LayoutRes layoutId: Int,
    function1: View.(item: T, position: Int) -> Unit,
    function2: SmartAdapterBuilder<T>.() -> Unit = {}
): SmartAdapter<T> = fragment.smart(list, layoutId, function1, function2)

private fun <T> receiverBinder(bind: View.(item: T, position: Int) -> Unit) =
    SmartBinder<T> { view, item, position -> view.bind(item, position) }

private fun <T> build(
    list: List<T>,
    layoutId: Int,
    binder: SmartBinder<T>,
    init: SmartAdapterBuilder<T>.() -> Unit
): SmartAdapter<T> = SmartAdapterBuilder<T>().apply {
    items = list
    addContainer(SmartContainer(layoutId, 0, binder))
    init()
}.build()
