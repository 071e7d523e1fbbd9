package cn.com.belvotra.library.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Phone-call confirmations.
 */
public class DialogUtils {

    /**
     * Request code used when the call permission still has to be asked for. The callers'
     * EasyPermissions callbacks treat 1 as the phone permission.
     */
    private static final int REQUEST_CALL_PHONE = 1;

    /**
     * Asks for confirmation, then calls phone directly with ACTION_CALL. When perms are not all
     * granted yet, confirming asks for them instead and nothing is dialed.
     */
    public static void callPhone(AppCompatActivity activity, String[] perms, String phone) {
        AlertDialogUtils.showDialog(activity, "", phone, "确认", (dialog, which) -> {
            if (EasyPermissions.hasPermissions(activity, perms)) {
                activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            } else {
                EasyPermissions.requestPermissions(activity, "该功能需要拨打电话的权限！", REQUEST_CALL_PHONE, perms);
            }
        }, "取消", null);
    }

    /**
     * Asks for confirmation, then opens the dialer with phone filled in. No permission is needed.
     */
    public static void diallPhone(Activity activity, String phone) {
        AlertDialogUtils.showDialog(activity, "", phone, "确认",
                (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))),
                "取消", null);
    }
}
