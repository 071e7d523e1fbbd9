// Stand-in for ayvytr SmartAdapter 0.3.x (com.ayvytr:smart-adapter-androidx), not served here; rebuilt from the app's call sites.
package com.ayvytr.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.Adapter] over [list]: each item is shown by the [SmartContainer] of the view
 * type [type] gives it (the first container's type when [type] is not set), and a tap on a row
 * calls [itemClickListener]. The list methods ([add], [addAll], [remove], [removeAt], [clear])
 * change [list] and redraw; with a [diff] set they redraw only what changed. Code that changes
 * [list] itself must call notifyDataSetChanged().
 */
open class SmartAdapter<T>(val list: MutableList<T> = mutableListOf()) :
    RecyclerView.Adapter<SmartViewHolder<T>>() {

    private val containers = linkedMapOf<Int, SmartContainer<T>>()

    var type: ((item: T, position: Int) -> Int)? = null

    var itemClickListener: (item: T, position: Int) -> Unit = { _, _ -> }

    private var diffCallback: SmartDiffCallback<T>? = null
    private var detectMoves = true

    /** Adds (or replaces) the container of [container]'s view type. */
    open fun map(container: SmartContainer<T>): SmartAdapter<T> {
        containers[container.viewType] = container
        return this
    }

    /** Compares items with [smartDiffCallback] on later list changes; null: redraw everything. */
    open fun diff(
        smartDiffCallback: SmartDiffCallback<T>? = SmartDiffCallback(),
        detectMoves: Boolean = true
    ): SmartAdapter<T> {
        diffCallback = smartDiffCallback
        this.detectMoves = detectMoves
        return this
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        val typeOf = type
        return if (typeOf != null) typeOf(list[position], position)
        else containers.keys.firstOrNull() ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartViewHolder<T> {
        val container = containers[viewType]
            ?: throw IllegalStateException("SmartAdapter has no SmartContainer for view type $viewType")
        val view = LayoutInflater.from(parent.context).inflate(container.layoutId, parent, false)
        return SmartViewHolder(view, container)
    }

    override fun onBindViewHolder(holder: SmartViewHolder<T>, position: Int) {
        holder.bind(list[position], position)
        holder.itemView.setOnClickListener {
            // The holder's current position, unless another adapter wrapping this one bound it
            // (then only the position it was bound at is known).
            val current = if (holder.bindingAdapter === this) holder.bindingAdapterPosition else position
            if (current != RecyclerView.NO_POSITION && current < list.size) {
                itemClickListener(list[current], current)
            }
        }
    }

    /** Puts [item] at [index] (default: the end). */
    fun add(item: T, index: Int = list.size) = update { it.add(index, item) }

    /** Puts [items] at [index] (default: the end). */
    fun addAll(items: List<T>, index: Int = list.size) = update { it.addAll(index, items) }

    fun remove(item: T): Boolean {
        var removed = false
        update { removed = it.remove(item) }
        return removed
    }

    /** Removes the item at [index]; an index outside the list does nothing. */
    fun removeAt(index: Int) {
        if (index in list.indices) {
            update { it.removeAt(index) }
        }
    }

    fun clear() {
        if (list.isNotEmpty()) {
            update { it.clear() }
        }
    }

    /** Applies [change] to the list, then redraws what changed (everything without a diff). */
    private inline fun update(change: (MutableList<T>) -> Unit) {
        val callback = diffCallback
        if (callback == null) {
            change(list)
            notifyDataSetChanged()
            return
        }
        val oldList = ArrayList(list)
        change(list)
        val newList = ArrayList(list)
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                callback.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                callback.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
                callback.getChangePayload(oldList[oldItemPosition], newList[newItemPosition])
        }, detectMoves).dispatchUpdatesTo(this)
    }
}
