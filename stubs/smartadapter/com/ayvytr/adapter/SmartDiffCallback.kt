// Stand-in for ayvytr SmartAdapter 0.3.x (com.ayvytr:smart-adapter-androidx), not served here; rebuilt from the app's call sites.
package com.ayvytr.adapter

/**
 * How [SmartAdapter] compares its old and new items when it has a diff: by default two items are
 * the same item, with the same contents, when they are equal.
 */
open class SmartDiffCallback<T> {
    open fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    open fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    open fun getChangePayload(oldItem: T, newItem: T): Any? = null
}
