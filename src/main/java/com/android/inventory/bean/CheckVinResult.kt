/*
 * Three outcomes of matching a VIN against a task's detail list.
 */
package com.android.inventory.bean

enum class CheckVinResult(var dec: String) {
    NO_IN("明细外车辆"),
    IN_BUT_INVENTORYED("在但是已盘"),
    IN("在并且未盘");
}
