/*
 * Entry screen of the stock check: each of its two cards opens DealerListActivity with a different
 * "flag" extra.
 */
package com.android.inventory

import android.content.Intent

import androidx.cardview.widget.CardView

import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.mvp.Base2Activity

/**
 * 盘库入口
 */
class InventoryMainActivity : Base2Activity() {
    override fun getContentView(): Int {
        return R.layout.activity_inventory_main
    }

    override fun initView() {
        ARouterUtils.injectActivity(this)
        setTitle("盘库")
        findViewById<CardView>(R.id.cv_inventory).setOnClickListener {
            val intent = Intent(this, DealerListActivity::class.java)
            // "1" selects regular tasks, for which DealerListActivity shows the 15:30 time dialog.
            intent.putExtra("flag", "1")
            startActivity(intent)

        }
        findViewById<CardView>(R.id.cv_inventory_temporary).setOnClickListener {
            val intent = Intent(this, DealerListActivity::class.java)
            // "6" selects temporary tasks; DealerListActivity retitles itself and skips the time
            // dialog.
            intent.putExtra("flag", "6")
            startActivity(intent)

        }


    }

}
