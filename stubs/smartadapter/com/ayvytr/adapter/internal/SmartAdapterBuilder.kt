// Stand-in for ayvytr SmartAdapter 0.3.x (com.ayvytr:smart-adapter-androidx), not served here; rebuilt from the app's call sites.
package com.ayvytr.adapter.internal

import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.SmartContainer
import com.ayvytr.adapter.SmartDiffCallback

/**
 * The receiver of the [com.ayvytr.adapter.smart] blocks. Each setting can be assigned
 * (items = list) or called (setItems(list)); the setter functions and the properties set the same
 * thing. [build] copies [items] into the adapter's own list.
 */
class SmartAdapterBuilder<T> internal constructor() {

    private val containers = mutableListOf<SmartContainer<T>>()
    private var diffCallback: SmartDiffCallback<T>? = null
    private var detectMoves = true

    /** The items shown. */
    @set:JvmName("assignItems")
    var items: List<T> = emptyList()

    /** Row kinds, one per view type (a later one replaces an earlier one of the same type). */
    @set:JvmName("assignMultiItemViewOf")
    var multiItemViewOf: List<SmartContainer<T>>
        get() = containers.toList()
        set(value) {
            containers.addAll(value)
        }

    /** The view type of an item (must be one of the containers'); unset: the first container's. */
    @set:JvmName("assignType")
    var type: ((item: T) -> Int)? = null

    /** Called with the item and position of a tapped row. */
    @set:JvmName("assignItemClick")
    var itemClick: (item: T, position: Int) -> Unit = { _, _ -> }

    fun setItems(items: List<T>) {
        this.items = items
    }

    fun setMultiItemViewOf(containers: List<SmartContainer<T>>) {
        multiItemViewOf = containers
    }

    fun setType(type: (item: T) -> Int) {
        this.type = type
    }

    fun setItemClick(itemClick: (item: T, position: Int) -> Unit) {
        this.itemClick = itemClick
    }

    /** Later list changes through the adapter redraw only what [smartDiffCallback] finds changed. */
    fun diff(smartDiffCallback: SmartDiffCallback<T> = SmartDiffCallback(), detectMoves: Boolean = true) {
        diffCallback = smartDiffCallback
        this.detectMoves = detectMoves
    }

    internal fun addContainer(container: SmartContainer<T>) {
        containers.add(container)
    }

    fun build(): SmartAdapter<T> {
        val adapter = SmartAdapter(items.toMutableList())
        containers.forEach { adapter.map(it) }
        type?.let { typeOf -> adapter.type = { item, _ -> typeOf(item) } }
        adapter.itemClickListener = itemClick
        diffCallback?.let { adapter.diff(it, detectMoves) }
        return adapter
    }
}
