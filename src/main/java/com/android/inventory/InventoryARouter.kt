package com.android.inventory

/**
 * Route paths of the inventory screens (as in ARouter$$Group$$inventory).
 */
object InventoryARouter {
    const val CAR_INVENTROY = "/inventory/CarInventroyActivity"
}
