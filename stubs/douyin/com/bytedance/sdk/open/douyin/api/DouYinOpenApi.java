// Stand-in for the Douyin open SDK (com.bytedance.sdk.open.douyin), which no registry here serves; written from the app's call sites.
package com.bytedance.sdk.open.douyin.api;

/** The Douyin open API. */
public interface DouYinOpenApi {

    /** Whether the Douyin app is installed on this device. */
    boolean isAppInstalled();
}
