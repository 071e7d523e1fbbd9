package cn.com.belvotra.library.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import cn.com.belvotra.library.R;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * Shared dialogs: a plain confirm dialog, a bottom sheet and a centered dialog around a given view.
 */
public class AlertDialogUtils {

    /**
     * Shows a message dialog at once. An empty title shows no title bar, and an empty button text
     * leaves that button out. A null listener only closes the dialog.
     */
    public static void showDialog(Context context, String title, String message,
                                  String positiveText, DialogInterface.OnClickListener positiveListener,
                                  String negativeText, DialogInterface.OnClickListener negativeListener) {
        showDialog(context, title, message, positiveText, positiveListener, negativeText, negativeListener, true);
    }

    public static void showDialog(Context context, String title, String message,
                                  String positiveText, DialogInterface.OnClickListener positiveListener,
                                  String negativeText, DialogInterface.OnClickListener negativeListener,
                                  boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        builder.setCancelable(cancelable);
        builder.create().show();
    }

    /**
     * Full-width dialog pinned to the bottom of the window. It is built but not shown, and an
     * outside touch closes it.
     */
    public static Dialog bottomDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.LibBottomDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Centered dialog with a 40dp margin on each side. It is built but not shown.
     */
    public static Dialog centerDialog(Context context, View view) {
        return centerDialog(context, view, 40, true);
    }

    /**
     * marginDp is the gap left on each side of the screen, so the dialog is the screen width minus
     * twice that margin.
     */
    public static Dialog centerDialog(Context context, View view, int marginDp) {
        return centerDialog(context, view, marginDp, true);
    }

    /**
     * cancelable false keeps both the back key and an outside touch from closing the dialog.
     */
    public static Dialog centerDialog(Context context, View view, int marginDp, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.lib_transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getAppScreenWidth() - 2 * SizeUtils.dp2px(marginDp);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;
    }
}
