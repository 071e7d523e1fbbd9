// Stand-in for Umeng share's WeChat handler (com.umeng.umsdk:share-wx), which no registry here serves.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity WeChat calls back after a share or sign-in. No share is ever sent to WeChat in
 * this build, so there is nothing to hand on: it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
