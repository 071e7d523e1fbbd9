/*
 * Base activity for screens that run without a presenter: it returns no presenter, applies one
 * fixed ImmersionBar setup and leaves the init hooks empty for subclasses to fill. A subclass
 * calls setTitle after its layout is set, because that method looks up the common title-bar views
 * by id. It then wires the back icon, the optional right text, the optional left text and the
 * trace view. Taps are routed to the open hooks clickTitleRight and onRetry. mBlockchainAddress is
 * read only when the trace view is tapped, so it may be set before or after setTitle.
 */
package cn.com.belvotra.library.base.mvp

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.belvotra.library.R
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.library.widget.load.StateView
import com.gyf.immersionbar.ImmersionBar

abstract class Base2Activity : BaseActivity<BasePresenter<*, *>>() {

    private var iv_back: ImageView? = null
    var tv_common_title_cancel: TextView? = null

    protected var tv_common_title_right: TextView? = null

    /**
     * 右上角客服
     */
    protected var iv_common_title_right_service: View? = null

    /**
     * 右上角客服
     */
    protected var rv_common_title_right_service: View? = null

    /**
     * Null is returned, so screens built on this class have no presenter.
     */
    override fun getPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * The status bar gets the lib_lower colour and dark font, the content fits system windows and
     * keyboard handling is enabled, while the navigation bar is not styled.
     */
    override fun initStateBar() {
        ImmersionBar.with(this as Activity)
            .statusBarColor(R.color.lib_lower)
            .navigationBarEnable(false)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
    }

    override fun initListener() {

    }

    override fun initView() {

    }

    override fun initData() {

    }

    private var tv_title: TextView? = null

    /**
     * Every lookup and call is null-safe, so a layout missing one of these ids skips only that
     * part. With right == null, the right text keeps its layout state. A non-null left replaces
     * the back icon with a text that also closes the screen.
     */
    fun setTitle(title: String, right: String? = null, left: String? = null) {

        tv_title = findViewById<TextView>(R.id.tv_common_title_text)

        tv_BC = findViewById<TextView>(R.id.tv_BC)
        // The address is interpolated when the view is tapped, not when setTitle runs, so a value
        // assigned later is still used; the bundle is passed to SimpleWebActivity through
        // ARouterUtils.
        tv_BC?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                "网页网址",
                "https://trace.example:9082/#/traceability/$mBlockchainAddress"
            )
            bundle.putInt("网页背景颜色", R.color.lib_242E4A)
            bundle.putInt("网页标题头是否展示", View.GONE)
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle)
        }


        iv_back = findViewById<ImageView>(R.id.iv_common_title_back)
        tv_title = findViewById<TextView>(R.id.tv_common_title_text)
        iv_common_title_right_service =
            findViewById<View>(R.id.iv_common_title_right_service)
        rv_common_title_right_service =
            findViewById<View>(R.id.rv_common_title_right_service)
        tv_common_title_right = findViewById<TextView>(R.id.tv_common_title_right)
        tv_common_title_cancel = findViewById<TextView>(R.id.tv_common_title_cancel)


        if (right != null) {
            tv_common_title_right?.visible()
            tv_common_title_right?.text = right

            tv_common_title_right?.clicksOne {
              clickTitleRight()
            }
        }
        // The back icon is made visible first so that a non-null left can hide it again below;
        // with left = "Cancel", the icon ends up gone and the text closes the screen.
        iv_back?.visibility = View.VISIBLE

        if (left != null) {
            tv_common_title_cancel?.text = left
            tv_common_title_cancel?.visible()
            iv_back?.gone()
            tv_common_title_cancel?.setTextColor(mResources.getColor(R.color.lib_2592F7))
            tv_common_title_cancel?.clicksOne {
                finish()
            }
        }


        // This is set whether or not left is given, so the icon closes the screen whenever it is
        // visible.
        iv_back?.setOnClickListener {
            finish()
        }

        tv_title?.text = title

    }

    /**
     * Subclasses override this to handle the right title text, which is wired only when setTitle
     * received a non-null right.
     */
    open fun clickTitleRight(){}

    var mBlockchainAddress: String? = null
    private var tv_BC: TextView? = null

    /**
     * This needs setTitle to have run first, since that call fills iv_common_title_right_service;
     * called earlier, the field is still null and nothing happens.
     */
    fun setCService() {
        iv_common_title_right_service?.visible()
        iv_common_title_right_service?.setOnClickListener {
            UIHelper.showCustomerService(this as AppCompatActivity)
        }
    }

    /**
     * A StateView retry tap is forwarded to onRetry, so a subclass overrides a plain method
     * instead of building a listener.
     */
    override fun initLoadViewRetryListener(): StateView.OnRetryClickListener? {
        return object : StateView.OnRetryClickListener {
            override fun onRetry(v: View?) {
                this@Base2Activity.onRetry()
            }
        }
    }


    open fun onRetry() {

    }
}
