// Stand-in for Umeng share (com.umeng.umsdk:share-core), which no registry here serves; written from the app's call sites.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** The share SDK's entry point. No share or login is ever in progress, so results are ignored. */
public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
