// Stand-in for assent's rationales module (com.afollestad.assent:rationales), which no registry here serves; built on the served core.
package com.afollestad.assent.rationale

import android.app.Activity
import android.app.AlertDialog
import androidx.annotation.StringRes
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions

/**
 * Asks for permissions through [askForPermissions]. Before a permission the system says needs
 * explaining, it shows a dialog titled [dialogTitle] with the message given to onPermission:
 * OK asks for it, Cancel (or backing out) leaves it denied.
 */
internal class DialogRationale(
    private val activity: Activity,
    @StringRes private val dialogTitle: Int
) : RationaleHandler(
    activity,
    { permissions, requestCode, rationaleHandler, callback ->
        activity.askForPermissions(
            *permissions,
            requestCode = requestCode,
            rationaleHandler = rationaleHandler,
            callback = callback
        )
    }
) {
    private var dialog: AlertDialog? = null

    override fun showRationale(
        permission: Permission,
        message: CharSequence,
        confirm: ConfirmCallback
    ) {
        var answered = false
        dialog = AlertDialog.Builder(activity)
            .setTitle(dialogTitle)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                answered = true
                confirm(true)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                answered = true
                confirm(false)
            }
            .setOnDismissListener {
                dialog = null
                if (!answered) {
                    answered = true
                    confirm(false)
                }
            }
            .show()
    }

    override fun onDestroy() {
        // Closed with the activity: no answer is given for it.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
    }
}

/** A rationale handler for this activity that explains permissions in a dialog titled [dialogTitle]. */
fun Activity.createDialogRationale(
    @StringRes dialogTitle: Int,
    block: RationaleHandler.() -> Unit
): RationaleHandler {
    return DialogRationale(this, dialogTitle).apply(block)
}
