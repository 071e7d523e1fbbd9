package com.android.inventory.utlis

/**
 * Receives the file the watermarked image was written to (WaterMarkUtil).
 */
interface WaterCallback {
    fun callback(path: String)
}
