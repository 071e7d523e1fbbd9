package com.android.inventory.bean

/**
 * The vehicles of a stock-check task; also stored in MMKV as the device's unsubmitted results.
 */
class TaskDetailJson {
    var list: MutableList<TaskDetail>? = null
    /**
     * How many entries of list are only on the device (counted on the device).
     */
    var localTotalNoCommit: Int = 0
}
