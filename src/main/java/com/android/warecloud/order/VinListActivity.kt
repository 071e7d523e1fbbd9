/*
 * Shows a list of strings, parsed from the JSON array in mStr, in a RecyclerView through a
 * VINAdapter set to mode 1. initData relies on initView having injected mStr from the Intent. It
 * also hides tv_more and makes the list visible.
 */
package com.android.warecloud.order

import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.base.mvp.BasePresenter
import com.android.warecloud.R
import com.android.warecloud.order.adapter.VINAdapter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

class VinListActivity : Base2Activity() {


    @JvmField
    var mStr:String?=null

    var mlist :List<String>?=null

    override fun getPresenter(): BasePresenter<*, *>? {
        return null
    }


    override fun getContentView(): Int {
        return R.layout.activity_vin_list
    }

    override fun initView() {
        ARouterUtils.injectActivity(this)
        setTitle("车架号信息")
    }

    override fun initListener() {

    }

    override fun initData() {
        findViewById<RecyclerView>(R.id.rv)?.layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv)?.visibility=View.VISIBLE
        findViewById<TextView>(R.id.tv_more)?.visibility=View.GONE
        // Without mStr, nothing is parsed and the RecyclerView keeps no adapter.
        mStr?.let {
            // A JSON null literal gives a null list, which the let below skips. Malformed JSON
            // makes Gson throw here.
            mlist = GsonUtils.getGson().fromJson(it, object : TypeToken<List<String>>() {}.type)
        }
        mlist?.let {
            val adapter=VINAdapter(it)
            adapter.mType=1
            findViewById<RecyclerView>(R.id.rv)?.adapter=adapter
        }

    }
}
