/*
 * Collects a reason why no offer can be made and returns it to the calling screen. The title's
 * right button reads the text and shows a toast if it is empty. Otherwise it sets RESULT_OK with
 * the reason under "DATA" and finishes.
 */
package com.android.seekcar.offer

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.extension.countInput
import cn.com.belvotra.library.util.UIHelper

import com.android.seekcar.R

class OfferNoEnableActivity: Base2Activity() {

    override fun getContentView(): Int {
        return R.layout.seek_car_activity_offer_no_enable
    }

    override fun initView() {
        super.initView()
        setTitle("无法报价", "提交")

        val etInput = findViewById<EditText>(R.id.et_seek_car_quote_no)
        // countInput links the input to the counter TextView with 100 as the limit.
        etInput.countInput(findViewById<TextView>(R.id.tv_seek_car_quote_no_num), 100)
    }

    override fun clickTitleRight() {
        //无法报价原因
        val mowner = findViewById<EditText>(R.id.et_seek_car_quote_no).text.toString()
        // TextUtils.isEmpty rejects only an empty string, so a reason made of spaces is accepted.
        if (TextUtils.isEmpty(mowner)) {
            UIHelper.showToastAtCenterLong("请输入无法报价原因")
            return
        }
        val intent = Intent()
        intent.putExtra("DATA", mowner)
        setResult(Activity.RESULT_OK, intent)
        finish()
        finish()
    }
}
