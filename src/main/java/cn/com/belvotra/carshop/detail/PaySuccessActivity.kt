/*
 * Shows the screen after a successful payment, with two exits. One button opens the order detail
 * for the injected ORDER_ID and closes this screen. The other routes to the map screen and leaves
 * this screen open.
 */
package cn.com.belvotra.carshop.detail

import android.view.View
import android.widget.TextView

import cn.com.belvotra.carshop.R
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.navToSeakCarOrderDetail
import com.alibaba.android.arouter.facade.annotation.Autowired

class PaySuccessActivity:Base2Activity(){

    @Autowired(name = "ORDER_ID")
    @JvmField
    var mOrderId:String? = null

    override fun getContentView(): Int {
        return R.layout.carshop_actiivty_pay_success
    }

    override fun initView() {
        setTitle("支付成功")

        (findViewById<View>(R.id.tv_look_order) as TextView).clicksOne {
            // Needs mOrderId to have been injected from the ORDER_ID extra, or the non-null
            // assertion throws. finish runs after the navigation call, so Back does not return
            // here.
            navToSeakCarOrderDetail(mOrderId!!)
            finish()
        }

        (findViewById(R.id.tv_back_map) as TextView).clicksOne {
            ARouterUtils.navigation("/map/MapActivity")
        }
    }

}
