// Stand-in for the Douyin open SDK (com.bytedance.sdk.open.douyin), which no registry here serves; written from the app's call sites.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/** Creates the Douyin open API for an activity. */
public class DouYinOpenApiFactory {

    /** The Douyin app's package. */
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    private DouYinOpenApiFactory() {
    }

    /** An API that asks the package manager whether Douyin is installed; it sends nothing to Douyin. */
    public static DouYinOpenApi create(Activity activity) {
        final Context context = activity.getApplicationContext();
        return () -> {
            try {
                context.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        };
    }
}
