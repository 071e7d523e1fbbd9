/*
 * Shows a login screen that prefills the name and password saved in MMKV and checks that both are
 * filled in. It then calls the login request and, on success, a user-info request. When both
 * succeed, the user info is stored and the app opens the inventory main screen and closes this
 * one. Either failure only clears the loading state.
 */
package com.android

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.isChanged
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.library.util.myMMKV
import com.android.inventory.R
import com.android.inventory.net.InventoryNet
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : Base2Activity() {
    override fun getContentView(): Int=R.layout.activity_login

    // Assigned in initView, so it is null before that and every use goes through a safe call.
    var mmkv: MMKV? = null

    override fun initView() {
        setTitle("登录")
        mmkv = myMMKV
        mmkv?.getString("username", null)?.let {
            et_name?.setText(it)
        }
        mmkv?.getString("password", null)?.let {
            et_psw?.setText(it)
        }
        // The clear icon is shown only while the name field holds text.
        et_name?.isChanged {
            if (it.isEmpty()) {
                iv_clear?.gone()
            } else {
                iv_clear?.visible()
            }
        }
        iv_clear?.clicksOne {
            et_name?.setText("")
        }
        tv_login.setOnClickListener {
            // Input is trimmed, so a field holding only spaces counts as empty.
            if(et_name.text.toString().trim().isEmpty()){
                UIHelper.showToastAtCenterLong("请输入用户名")
                return@setOnClickListener
            }
            if(et_psw.text.toString().trim().isEmpty()){
                UIHelper.showToastAtCenterLong("请输入密码")
                return@setOnClickListener
            }
            showStateView(RequestState.STATE_SIMPLE_LOADING)
            val map = mutableMapOf<String, String>()
            map["username"] = et_name.text.toString().trim()
            map["password"] = et_psw.text.toString().trim()
            InventoryNet.inventoryNet.vfsLogin(map).httpResult(this, {
                val infoMap = mutableMapOf<String, String>()
                // Credentials are saved once login succeeds but before the info request, so they
                // stay stored even if that request fails.
                mmkv?.putString("username", et_name.text.toString().trim())
                mmkv?.putString("password", et_psw.text.toString().trim())

                // infoMap is never filled, so this request is sent with an empty map.
                InventoryNet.inventoryNet.vfsINFO(infoMap).httpResult(this, {

                    UserManagerUtils.getInstance()
                        .setVFSUserInfo(it?.user)
                    ARouterUtils.navigation("/inventory/InventoryMainActivity")
                    finish()
                }, {
                    showStateView(RequestState.STATE_FINISH)
                })
            }, {
                // On login failure the loading view is ended and the user stays on this screen.
                showStateView(RequestState.STATE_FINISH)
            })
        }
        // Log in automatically when saved credentials were filled in
        if (et_name.text.toString().trim().isNotEmpty()) {
            if (et_psw.text.toString().trim().isNotEmpty())
                // performClick runs the listener registered above, so this must stay after
                // setOnClickListener.
                tv_login?.performClick()
        }
    }

}
