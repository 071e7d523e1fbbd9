/*
 * Controller that fills an existing rv_bank RecyclerView with a vertical list of tasks through
 * BankAdapter; it declares -1 as its layout id, so bindData relies on rootView already holding
 * that view.
 */
package com.android.inventory.controller

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context

import cn.com.belvotra.library.controller.BaseViewController

import com.android.inventory.R
import com.android.inventory.adapter.BankAdapter
import com.android.inventory.bean.Task

class DealerController(viewGroup:ViewGroup):BaseViewController(viewGroup)  {
    override fun onCreateLayoutId(): Int? {
        return -1
    }

    override fun setViews() {

    }

    fun bindData(data:List<Task>?,context:Context){
        val rvManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        // If rootView or the RecyclerView is missing, both assignments are skipped silently.
        rootView?.findViewById<RecyclerView>(R.id.rv_bank)?.layoutManager = rvManager
        rootView?.findViewById<RecyclerView>(R.id.rv_bank)?.adapter = BankAdapter(context,data)
    }
}
