/*
 * Shows a car search order and collects a dealer's offer for it. The order arrives in
 * mSubmitOffer, which the ARouter injector fills before initView reads it. initView renders the
 * order and records the invoice choice from the radio group. On the confirm click it copies every
 * input into that same object, validates the fields in a fixed order and calls offer(). offer
 * sends the object through SeekApi; on success it opens the publish-success page, sends an event
 * and closes.
 */
package com.android.seekcar.offer

import android.os.Bundle
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.showToast
import cn.com.belvotra.library.extension.takeIfNoEmpty
import cn.com.belvotra.library.extension.toPriceForShow
import cn.com.belvotra.library.global.eventdispatcher.send
import cn.com.belvotra.library.http.SeekApi
import cn.com.belvotra.library.http.param.SubmitOffer
import cn.com.belvotra.library.util.UIHelper

import com.android.seekcar.R
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class OfferActivity : Base2Activity() {

    /**
     * JvmField exposes a plain field so the generated injector can assign it directly. The default
     * instance is only used until that assignment runs.
     */
    @kotlin.jvm.JvmField
    var mSubmitOffer:SubmitOffer = SubmitOffer()

    override fun getContentView(): Int {
        return R.layout.seek_car_activity_offer
    }

    override fun initView() {
        super.initView()
        setTitle("报价")

        // Both pull-to-refresh and load-more are switched off for this page.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableRefresh(false)

        mSubmitOffer.let { item ->
            findViewById<TextView>(R.id.tv_color).text = item.exteriorColor
            findViewById<TextView>(R.id.tv_seek_number).text = "寻车单号：${item.carSearchOrderNo}"
            findViewById<TextView>(R.id.car_detail_title).text = item.carInformation

            // The price is shown as stored with a unit suffix, so 15.8 becomes "15.8万元".
            findViewById<TextView>(R.id.tv_guidancePrice).text = "${item.guidingPrice}万元"
            item.intentionPrice?.takeIfNoEmpty( {
                findViewById<TextView>(R.id.tv_price_want).text = "意向购买价：${item.intentionPrice.toPriceForShow()}"
            })
            findViewById<TextView>(R.id.tv_count).text = "${item.quantitySeek}台"
            findViewById<TextView>(R.id.tv_city).text = item.cityName
            findViewById<TextView>(R.id.tv_state).text = item.carSearchStatusMsg
            findViewById<TextView>(R.id.tv_time).text = "创建时间：${item.createTime}"
        }
        // The three radio buttons map to invoice codes "1", "2" and "3". Until one is checked,
        // invoiceMothod keeps whatever value the incoming order had, and the invoice check on
        // submit depends on that.
        findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb1) {
                mSubmitOffer.invoiceMothod = "1"
            } else if (checkedId == R.id.rb2) {
                mSubmitOffer.invoiceMothod = "2"
            } else if (checkedId == R.id.rb3) {
                mSubmitOffer.invoiceMothod = "3"
            }
        }
        // All inputs are written into mSubmitOffer before any check runs, so a rejected submit
        // still leaves the typed values on the object. Quantity, price, earnest money and validity
        // are stored untrimmed, while contact, shop, insurance, deposit, decoration, gift, remark
        // and delivery fields are trimmed.
        findViewById<TextView>(R.id.tv_ok).clicksOne {
            mSubmitOffer.quantity = findViewById<EditText>(R.id.et_count_offer).text.toString()
            mSubmitOffer.price = findViewById<EditText>(R.id.et_offer_price).text.toString()
            mSubmitOffer.carEarnestMoney = findViewById<EditText>(R.id.et_offer_deposit).text.toString()
            // The production period is stored with a months suffix, so an entry of 3 becomes
            // "3个月内". That stored value is never empty, so the later emptiness check reads the
            // EditText directly.
            mSubmitOffer.productTime = "${findViewById<EditText>(R.id.et_made).text}个月内"
            mSubmitOffer.effectiveDays = findViewById<EditText>(R.id.et_validity_date).text.toString()
            mSubmitOffer.contactPerson = findViewById<EditText>(R.id.et_name).text.toString().trim()
            mSubmitOffer.contactMobile = findViewById<EditText>(R.id.et_tel).text.toString().trim()
            mSubmitOffer.shopName = findViewById<EditText>(R.id.et_shop_name).text.toString().trim()
            mSubmitOffer.shopAddress = findViewById<EditText>(R.id.et_address).text.toString().trim()
            mSubmitOffer.compulsoryInsurance = findViewById<EditText>(R.id.et_insurance_for_traffic).text.toString().trim()
            mSubmitOffer.commercialInsurance = findViewById<EditText>(R.id.et_insurance_business).text.toString().trim()
            mSubmitOffer.deposit = findViewById<EditText>(R.id.et_registration_deposit).text.toString().trim()
            mSubmitOffer.depositReturnRule = findViewById<EditText>(R.id.et_rule).text.toString().trim()
            mSubmitOffer.boutiqueDecoration = findViewById<EditText>(R.id.et_fine_decoration).text.toString().trim()
            mSubmitOffer.boutiqueDecorationPrice = findViewById<EditText>(R.id.et_fine_decoration_price).text.toString().trim()
            mSubmitOffer.storeGift = findViewById<EditText>(R.id.et_gift).text.toString().trim()
            mSubmitOffer.remark = findViewById<EditText>(R.id.et_remark).text.toString().trim()
            mSubmitOffer.outboundFee = findViewById<EditText>(R.id.et_delivery).text.toString().trim()
            // Only the exact text "0" counts as zero here; a blank or spaces-only entry is caught
            // by the trim check.
            if (mSubmitOffer.quantity == "0" || mSubmitOffer.quantity.trim().isEmpty()) {
                "请输入正确的报价台数".showToast()
                return@clicksOne
            }
            if (mSubmitOffer.price.isNullOrEmpty()) {
                "请输入单台报价".showToast()
                return@clicksOne
            }
            if (mSubmitOffer.carEarnestMoney.isNullOrEmpty()) {
                "请输入单台定金".showToast()
                return@clicksOne
            }
            if (findViewById<EditText>(R.id.et_made).text.trim().isEmpty()) {
                "请输入生产日期".showToast()
                return@clicksOne
            }
            // invoiceMothod is set only by the radio group, so this check blocks submission until
            // an option is checked, unless the incoming order already carried a value.
            if (mSubmitOffer.invoiceMothod.isNullOrEmpty()) {
                "请选择开票方式".showToast()
                return@clicksOne
            }
            if (mSubmitOffer.effectiveDays.isNullOrEmpty()) {
                "请输入有效期".showToast()
                return@clicksOne
            }

            if (mSubmitOffer.contactPerson.isNullOrEmpty()) {
                "请输入联系人".showToast()
                return@clicksOne
            }
            if (mSubmitOffer.contactMobile.isNullOrEmpty()) {
                "请输入联系方式".showToast()
                return@clicksOne
            }

            if (mSubmitOffer.shopName.isNullOrEmpty()) {
                "请输入店铺名称".showToast()
                return@clicksOne
            }
            if (mSubmitOffer.shopAddress.isNullOrEmpty()) {
                "请输入店铺地址".showToast()
                return@clicksOne
            }
            // The registration deposit and its return rule must both be filled or both be empty.
            // If only one is filled, the toast names the missing one.
            if (!mSubmitOffer.deposit.isNullOrEmpty() && mSubmitOffer.depositReturnRule.isNullOrEmpty()) {
                "请输入押金退还规则".showToast()
                return@clicksOne
            }
            if (mSubmitOffer.deposit.isNullOrEmpty() && !mSubmitOffer.depositReturnRule.isNullOrEmpty()) {
                "请输入上牌押金".showToast()
                return@clicksOne
            }
            //精品装饰判空处理
            if (mSubmitOffer.boutiqueDecoration.isNullOrEmpty() && !mSubmitOffer.boutiqueDecorationPrice.isNullOrEmpty()) {
                "请输入需购买精品装饰内容".showToast()
                return@clicksOne
            }
            // The same pairing rule applies to the boutique decoration content and its price.
            if (!mSubmitOffer.boutiqueDecoration.isNullOrEmpty() && mSubmitOffer.boutiqueDecorationPrice.isNullOrEmpty()) {
                "请输入需购买精品装饰金额".showToast()
                return@clicksOne
            }

            // This point is reached only when every check has passed. Each failed check shows its
            // toast and returns from the click lambda without submitting.
            offer()
        }
    }

    /**
     * Uses the library colour lib_lower with dark status-bar icons, and tells the bar library not
     * to adjust for the soft keyboard.
     */
    override fun initStateBar() {
        ImmersionBar.with(this)
                .statusBarColor(cn.com.belvotra.library.R.color.lib_lower)
                .navigationBarEnable(false)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(false)
                .init()
    }

    /**
     * Submits the whole mSubmitOffer as filled by the click handler. httpResult receives this
     * activity and a success callback, and the callback ignores the returned map.
     */
    fun offer() {
        SeekApi.seekApi.offer(mSubmitOffer).httpResult(this, { map: Map<String, String> ->
            UIHelper.showToastAtCenterLong("报价成功")
            val bundle = Bundle()
            // Passes the key "车源页面类型" with the value 1 for the success page to read.
            bundle.putInt("车源页面类型", 1)
            ARouterUtils.navigation("/edit/PublishSuccessActivity", bundle)
            "EVENT_OFFER_SUCESSS".send()
            finish()
        })
    }

}
