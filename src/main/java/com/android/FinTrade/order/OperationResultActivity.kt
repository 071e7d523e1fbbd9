/*
 * A result screen that shows a message and an optional image, with buttons to view the order
 * detail or go to the map. Its four public fields are filled by ARouter injection from intent
 * extras at the start of initView.
 */
package com.android.FinTrade.order

import android.widget.ImageView
import android.widget.TextView
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.extension.navigationFinTradeOderDetail
import com.android.FinTrade.R

class OperationResultActivity: Base2Activity() {
    @JvmField
    public var mId: String? = null

    @JvmField
    public var data: String? = null

    /**
     * This holds a drawable resource id written as a decimal string; toInt throws if it is not
     * numeric.
     */
    @JvmField
    public var mImg: String? = null

    @JvmField
    public var mOrderNo: String? = null


    override fun getContentView(): Int {
        return R.layout.activity_operation_result
    }

    override fun initView() {
        // This must stay first, because the fields read below are null until injection fills them.
        ARouterUtils.injectActivity(this)

        setTitle("")

        data?.let {
            var tvResult = findViewById<TextView>(R.id.tv_result)
            if(tvResult != null){
                tvResult.setText(it)
            }
        }

        var tvlookOrder = findViewById<TextView>(R.id.tv_look_order)
        tvlookOrder?.setOnClickListener {
            // Without an order id, the look-order button simply closes this screen instead of
            // navigating.
            if(mId != null){
                navigationFinTradeOderDetail(mId!!,mOrderNo)
            }else{
                finish()
            }
        }

        mImg?.let {
            var iv = findViewById<ImageView>(R.id.iv)
            if(iv != null){
                iv.setImageResource(it.toInt())
            }
        }

        var tvBackMap = findViewById<TextView>(R.id.tv_back_map)
        tvBackMap?.setOnClickListener {
            ARouterUtils.navigation("/map/MapActivity")
        }
    }


}
