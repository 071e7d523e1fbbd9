package com.android.inventory.bean

/**
 * One stock-check task of a dealer's warehouse (listCounts.action groups them by dealer).
 */
class Task {
    /**
     * The task id, sent as INVENTORY_TASK_ID.
     */
    var id: String? = null
    var ptlShopId: String? = null
    var ptlShopName: String? = null
    /**
     * Address of the warehouse to check.
     */
    var warehAddr: String? = null
    /**
     * Deadline of the task.
     */
    var latestTime: String? = null
    /**
     * Head office, branch and sub-branch of the bank the task is for.
     */
    var bankNameZong: String? = null
    var bankNameFen: String? = null
    var bankNameZhi: String? = null
    /**
     * Filled on the device, not by the server: on the first task of a group, the whole group.
     */
    var mTask: List<Task>? = null
}
