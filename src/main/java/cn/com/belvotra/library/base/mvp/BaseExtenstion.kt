/*
 * Title-bar helper bound to one activity. setTitleRightCS turns the right-corner service icon into
 * a more-menu icon and hands taps on the surrounding view to the injected TitleRightService. The
 * showTitlePop extension builds the right-corner popup itself: a flag toggles the cancel-order row
 * and the background, and its customer-service entry is wired. As a member extension, showTitlePop
 * is callable only with a BaseExtenstion in scope.
 */
package cn.com.belvotra.library.base.mvp

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.belvotra.library.R
import cn.com.belvotra.library.base.myiprovider.TitleRightService
import cn.com.belvotra.library.common.view.popup.EasyPopup
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.util.UIHelper

class BaseExtenstion(
    protected var mAppCompatActivity: AppCompatActivity?,
    var mTitleRightService: TitleRightService?,
) {

    /**
     * 右上角客服
     */
    protected var iv_common_title_right_service: View? = null

    /**
     * 右上角客服
     */
    protected var rv_common_title_right_service: View? = null

    /**
     * 设置导航栏终更多
     */
    fun setTitleRightCS(isCanCancelOrder: Boolean) {
        // The views are looked up on every call, so this must run after the activity's layout
        // holding these ids is set; a null activity leaves both fields null.
        iv_common_title_right_service =
            mAppCompatActivity?.findViewById<View>(R.id.iv_common_title_right_service)
        rv_common_title_right_service =
            mAppCompatActivity?.findViewById<View>(R.id.rv_common_title_right_service)

        iv_common_title_right_service?.visible()
        // Only an ImageView gets the icon swap; any other View is just made visible.
        if ((iv_common_title_right_service) is ImageView) {
            (iv_common_title_right_service as? ImageView)?.let { iamge ->
                iamge.setImageResource(R.mipmap.lib_menu_more)
                // The height is set to wrap content and the params are reassigned so the new icon
                // is laid out at its own size.
                iamge.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                iamge.setLayoutParams(iamge.layoutParams);
            }
        }

        // The tap target is the outer view, while the icon view is passed on as the anchor along
        // with the order flag.
        rv_common_title_right_service?.setOnClickListener {
            mTitleRightService?.showTitlePop(
                iv_common_title_right_service,
                mAppCompatActivity, isCanCancelOrder
            )
        }
    }

    /**
     * 在当前 View 下方弹出右上角菜单，已显示的旧弹窗会先关闭
     */
    fun View?.showTitlePop(
        activity: AppCompatActivity,
        canCancel: Boolean = false,
        olderEasyPopup: EasyPopup? = null
    ): EasyPopup {
        // The caller passes the popup returned by its previous call; a showing one is dismissed
        // first, so repeated taps leave a single popup on screen.
        olderEasyPopup?.takeIf { it.isShowing }?.dismiss()
        val popup = EasyPopup.create()
            .setContentView(this?.context, R.layout.lib_pop_right)
            .setFocusAndOutsideEnable(true)
            .apply()
        val tvCancelOrder = popup.contentView?.findViewById<TextView>(R.id.tv_cancel_order)
        val llPopBg = popup.contentView?.findViewById<View>(R.id.ll_pop_bg)
        // When true, the cancel-order row is shown on lib_bg_pop_right; when false, the row is
        // hidden on lib_bg_pop_right2.
        if (canCancel) {
            llPopBg?.setBackgroundResource(R.mipmap.lib_bg_pop_right)
            tvCancelOrder?.visible()
        } else {
            llPopBg?.setBackgroundResource(R.mipmap.lib_bg_pop_right2)
            tvCancelOrder?.gone()
        }
        popup.contentView?.findViewById<TextView>(R.id.tv_kf)?.setOnClickListener {
            UIHelper.showCustomerService(activity)
        }
        // The receiver is the anchor and must be non-null at this point; the popup is returned so
        // the next call can dismiss it.
        popup.showAtAnchorView(this!!, 2, 2)
        return popup
    }
}
