// Stand-in for the Sobot customer-service chat SDK (com.sobot.chat), which no registry here serves; written from the app's call sites.
package com.sobot.chat;

import android.content.Context;

/** The chat SDK's entry points. No chat session exists in this build. */
public class ZCSobotApi {

    private ZCSobotApi() {
    }

    /** Signs the current user out of the chat; with no chat session there is nothing to clear. */
    public static void outCurrentUserZCLibInfo(Context context) {
    }
}
