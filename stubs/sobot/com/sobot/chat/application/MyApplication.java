// Stand-in for the Sobot customer-service chat SDK (com.sobot.chat), which no registry here serves; written from the app's call sites.
package com.sobot.chat.application;

import android.app.Application;

/** The SDK's own holder object, handed to its API as a Context; never attached to the app. */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }
}
