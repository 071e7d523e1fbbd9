package com.android.inventory.bean

/**
 * One checked vehicle as submitted to vfsCountsdUnit/submit.action (built by makeDataForSummit).
 */
class SubmitNetBean {
    var id: String? = null
    var updateUser: String? = null
    var ptlShopId: String? = null
    var countsId: String? = null
    var vehicleId: String? = null
    var vin: String? = null
    /**
     * "1" for the scan results, else "0".
     */
    var isScan: String? = null
    var resultUnit: InventoryResult? = null
    var scanTimeUnit: String? = null
    var longitude: String? = null
    var latitude: String? = null
    var vehicleCondition: Int = 0
    var remark: String? = null
    var address: String? = null
    var warehId: String? = null
}
