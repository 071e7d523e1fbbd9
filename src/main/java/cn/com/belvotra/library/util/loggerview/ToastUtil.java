/*
 * Shows a message as a short Android toast in the given context.
 */
package cn.com.belvotra.library.util.loggerview;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from Java screens.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
