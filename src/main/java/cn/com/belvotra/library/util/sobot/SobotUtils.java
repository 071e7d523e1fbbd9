package cn.com.belvotra.library.util.sobot;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Entry point for the online customer-service chat. The chat SDK is not part of this build, so
 * starting it only tells the user that online service is unavailable; the phone option in the
 * same chooser still works.
 */
public class SobotUtils {

    /**
     * source identifies where the chat was opened from ("1" is the customer-service chooser). It
     * is not used while no chat SDK is present.
     */
    public static void startSobot(Activity activity, String source) {
        ToastUtils.showShort("在线客服暂不可用，请拨打客服电话");
    }
}
