/*
 * Shop information screen that runs the base setup and the customer-service setup. Its phone text
 * view dials whatever number it shows, through the tel extension.
 */
package cn.com.belvotra.carshop.detail

import android.widget.TextView

import cn.com.belvotra.carshop.R
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.tel

class SeekCarCarShopActivity: Base2Activity() {

    override fun initView() {
        super.initView()

        setTitle("店铺信息")
        setCService()

        (findViewById(R.id.tv_tel) as TextView).clicksOne {
            // The text is read when the view is clicked, so the number shown at that moment is the
            // one dialled.
            findViewById<TextView>(R.id.tv_tel).text.toString().tel(this)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_seak_car_car_shop
    }


}
