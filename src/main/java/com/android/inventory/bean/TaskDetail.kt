package com.android.inventory.bean

/**
 * One vehicle of a stock-check task (getCountsdCass.action), and the result recorded for it on
 * the device. Stored as JSON in MMKV under its VIN until submitted.
 */
class TaskDetail {
    var id: String? = null
    var vehicleId: String? = null
    var vin: String? = null
    var color: String? = null
    /**
     * Warehouse the vehicle belongs to; sent as warehId when submitting.
     */
    var sysWarehId: String? = null
    var warehId: String? = null
    /**
     * 0 not checked yet, 1 checked.
     */
    var checkStatus: Int = 0
    var resultUnit: InventoryResult? = null
    /**
     * 0 normal, 1 not normal.
     */
    var vehicleCondition: Int = 0
    var isScan: String? = null
    var remark: String? = null
    var address: String? = null
    var longitude: String? = null
    var latitude: String? = null
    /**
     * When the vehicle was scanned, "yyyy-MM-dd HH:mm:ss".
     */
    var scanTimeUnit: String? = null
    /**
     * True while the result is only on the device and not submitted yet.
     */
    var isOnlyLocal: Boolean = false
}
