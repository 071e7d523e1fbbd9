/*
 * A plain injectable holder of a name, a position and an optional callback, whose toString prints
 * only the name and position.
 */
package com.android.FinTrade.order

import javax.inject.Inject

class MyOrderDetail@Inject constructor() {
    public var name = ""
    public var position = 0
    public var mCallBak:(()->Unit)? = null
    override fun toString(): String {
        return "User(name=$name" +
                " position${position})"
    }
}
