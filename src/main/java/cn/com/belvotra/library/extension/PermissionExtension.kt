/*
 * Requests contact and phone-state access through PermissionX, with explanation and settings
 * dialogs along the way. Only once both permissions are granted does it open a picker over contact
 * phone numbers and run the callback; a denial ends without either.
 */
package cn.com.belvotra.library.extension

import android.Manifest
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.permissionx.guolindev.PermissionX

fun AppCompatActivity.requestContacts(requestCode: Int = 2, grantedCallBack: () -> Unit) {
    val permissions = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_PHONE_STATE
    )
    PermissionX.init(this)
        .permissions(permissions.asList())
        .onExplainRequestReason { scope, permissionList, beforeRequest ->
            scope.showRequestReasonDialog(permissionList, "需获取通讯录的权限", "确认", "取消")
        }
        .onExplainRequestReason { scope, deniedList -> }
        .onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启需获取通讯录的权限", "确认", "取消")
        }
        .request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                // The picker's result returns to this activity's onActivityResult under
                // requestCode, 2 by default. grantedCallBack runs right after the launch, before
                // any number is chosen.
                openContacts(requestCode)
                grantedCallBack()
            }
        }
}


private fun AppCompatActivity.openContacts(requestCode: Int) {
    val intentC = Intent()
    intentC.action = Intent.ACTION_PICK
    intentC.addCategory(Intent.CATEGORY_DEFAULT)
    intentC.type = "vnd.android.cursor.dir/phone_v2"
    this.startActivityForResult(
        intentC,
        requestCode
    )
}
