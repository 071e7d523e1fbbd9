/*
 * Shows a screen whose layout and title mark a payment in progress. ARouter injection fills
 * mOrderId from the ORDER_ID intent extra.
 */
package cn.com.belvotra.carshop.detail

import cn.com.belvotra.carshop.R
import cn.com.belvotra.library.base.mvp.Base2Activity
import com.alibaba.android.arouter.facade.annotation.Autowired

class PayIngActivity:Base2Activity(){

    @Autowired(name = "ORDER_ID")
    @JvmField
    var mOrderId:String? = null

    override fun getContentView(): Int {
        return R.layout.carshop_actiivty_paying
    }


    override fun initView() {
        setTitle("支付中")


    }



}
