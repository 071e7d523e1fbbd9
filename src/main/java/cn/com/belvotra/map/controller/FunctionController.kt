/*
 * Shows the function entries of HomePageBottomBean as a five-column grid in the rv RecyclerView.
 */
package cn.com.belvotra.map.controller

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.controller.BaseViewController
import cn.com.belvotra.map.R
import cn.com.belvotra.map.adapter.FunctionAdapter
import cn.com.belvotra.map.bean.HomePageBottomBean

/**
 * 功能模块
 */
class FunctionController(viewGroup: ViewGroup) : BaseViewController(viewGroup) {
    override fun onCreateLayoutId(): Int? {
        return -1
    }

    override fun setViews() {

    }

    /**
     * Each call installs a fresh GridLayoutManager and a FunctionAdapter built from the Activity
     * and mFunctionBeanList; data must be non-null, as data!! throws a NullPointerException
     * otherwise.
     */
    fun bindData(data: HomePageBottomBean?, context: Activity) {
        val gridLayoutManager = GridLayoutManager(context, 5)
        rootView.findViewById<RecyclerView>(R.id.rv).layoutManager = gridLayoutManager
        rootView.findViewById<RecyclerView>(R.id.rv)!!.adapter=FunctionAdapter(context,data!!.mFunctionBeanList)
    }
}
