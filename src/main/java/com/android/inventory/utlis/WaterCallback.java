package com.android.inventory.utlis;

/**
 * Receives the file the watermarked image was written to (WaterMarkUtil).
 */
public interface WaterCallback {
    void callback(String path);
}
