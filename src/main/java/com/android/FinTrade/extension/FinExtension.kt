/*
 * Two View extensions build a popup from the same layout with a cancel-order entry and a
 * customer-service entry, and show it at the receiver view. showTitlePop dismisses the older popup
 * if it is showing and always builds a new one. refreshTitlePop rebuilds only when the older popup
 * is showing and its cancel entry is missing or its visibility differs from canCancel; otherwise
 * it returns null. Callers keep the returned popup and pass it back as olderEasyPopup on the next
 * call.
 */
package com.android.FinTrade.extension

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.belvotra.library.R
import cn.com.belvotra.library.common.view.popup.EasyPopup
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.config.main.ConfigManager
import cn.com.belvotra.library.util.UIHelper
import com.android.FinTrade.order.CancelOrderView

/**
 * The receiver may be typed nullable, but it must be non-null by the time the popup is shown,
 * because it is force-unwrapped there.
 */
fun View?.showTitlePop(activity: AppCompatActivity,canCancel:Boolean = false, olderEasyPopup:EasyPopup? = null): EasyPopup? {
    if(olderEasyPopup != null && olderEasyPopup!!.isShowing){
        olderEasyPopup!!.dismiss()
    }
    val easyPop = EasyPopup.create()
        .setContentView(this?.context, R.layout.lib_pop_right)
        .setFocusAndOutsideEnable(true)
        .apply()
    val contentView = easyPop?.getContentView()
    val cancelOrderView = contentView?.findViewById<TextView>(R.id.tv_cancel_order)
    val popBgView = contentView?.findViewById<View>(R.id.ll_pop_bg)
    // canCancel selects both the background drawable and whether the cancel entry is visible or
    // gone, so the two always change together.
    if(canCancel){
        popBgView?.setBackgroundResource(R.mipmap.lib_bg_pop_right)
        cancelOrderView?.let { it.visible() }
    }else{
        popBgView?.setBackgroundResource(R.mipmap.lib_bg_pop_right2)
        cancelOrderView?.let { it.gone() }
    }

    cancelOrderView?.setOnClickListener {
        // The cancel dialog opens only once configuration is loaded; otherwise the tap starts a
        // reload and shows a retry-later toast.
        if(ConfigManager.getInstance().isConfig()){
            var dialog = CancelOrderView()
            dialog.show(activity.supportFragmentManager,"CancelOrderView")
        }else{
            ConfigManager.getInstance().initData()
            UIHelper.showToastAtCenterLong("请稍后再试")
        }

    }

    val kfView = contentView?.findViewById<TextView>(R.id.tv_kf)
    kfView?.setOnClickListener {
        UIHelper.showCustomerService(activity)
    }

    easyPop?.showAtAnchorView(
        this!!,
        2,
        2,
    )
    return easyPop
}


fun View?.refreshTitlePop(activity: AppCompatActivity,canCancel:Boolean = false, olderEasyPopup:EasyPopup? = null): EasyPopup? {
    // isShow is set only when the older popup was dismissed and has to be rebuilt.
    var isShow = false
    if(olderEasyPopup != null && olderEasyPopup!!.isShowing){
        var cancelOrderViewOld = olderEasyPopup.getContentView()?.findViewById<TextView>(R.id.tv_cancel_order)
        var oldIsCancel = false
        if(cancelOrderViewOld != null){
            oldIsCancel = cancelOrderViewOld.visibility == View.VISIBLE
        }
        // Rebuild when the old popup has no cancel entry or its state differs
        if(cancelOrderViewOld == null || oldIsCancel != canCancel){
            isShow = true
            olderEasyPopup!!.dismiss()
        }
    }
    // For example, if the older popup shows the cancel entry and canCancel is true, this returns
    // null and the older popup stays up. With canCancel false, it is dismissed and rebuilt below.
    if(!isShow){
        return null
    }
    val easyPop = EasyPopup.create()
        .setContentView(this?.context, R.layout.lib_pop_right)
        .setFocusAndOutsideEnable(true)
        .apply()
    val contentView = easyPop?.getContentView()
    val cancelOrderView = contentView?.findViewById<TextView>(R.id.tv_cancel_order)
    val popBgView = contentView?.findViewById<View>(R.id.ll_pop_bg)
    if(canCancel){
        popBgView?.setBackgroundResource(R.mipmap.lib_bg_pop_right)
        cancelOrderView?.let { it.visible() }
    }else{
        popBgView?.setBackgroundResource(R.mipmap.lib_bg_pop_right2)
        cancelOrderView?.let { it.gone() }
    }

    cancelOrderView?.setOnClickListener {
        if(ConfigManager.getInstance().isConfig()){
            var dialog = CancelOrderView()
            dialog.show(activity.supportFragmentManager,"CancelOrderView")
        }else{
            ConfigManager.getInstance().initData()
            UIHelper.showToastAtCenterLong("请稍后再试")
        }

    }

    val kfView = contentView?.findViewById<TextView>(R.id.tv_kf)
    kfView?.setOnClickListener {
        UIHelper.showCustomerService(activity)
    }

    easyPop?.showAtAnchorView(
        this!!,
        2,
        2,
    )
    return easyPop
}
