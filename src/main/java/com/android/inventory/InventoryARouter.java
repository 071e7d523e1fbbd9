package com.android.inventory;

/**
 * Route paths of the inventory screens (as in ARouter$$Group$$inventory).
 */
public class InventoryARouter {
    public static final String CAR_INVENTROY = "/inventory/CarInventroyActivity";
}
