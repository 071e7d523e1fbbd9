/*
 * Inventory result kinds that Gson reads and writes as their annotated code strings; isScan is 1
 * only for OCR and OCR_NO_IN_LIST, and 0 for the rest.
 */
package com.android.inventory.bean

import com.google.gson.annotations.SerializedName

enum class InventoryResult(var dec:String, var isScan:Int=0) {
    @SerializedName("1120001")
    OCR("扫描已盘",1),
    @SerializedName("1120002")
    PIC("照片已盘"),
    @SerializedName("1120003")
    InventoryedCarNoIn("不在库"),
    @SerializedName("1120004")
    OCR_NO_IN_LIST("扫描已盘",1),
    @SerializedName("1120005")
    VIDEO("视频已盘"),
}
