package com.android.inventory.bean

/**
 * The dealer list shown by DealerListActivity: one entry per dealer (the first task of its group)
 * and which rows have their bank list open.
 */
class Dealer {
    var mShop: MutableList<Task>? = null
    /**
     * Row position to open (true) or closed; a row without an entry is closed.
     */
    var isExtend: MutableMap<Int, Boolean> = HashMap()
}
