/*
 * Shows VIN strings parsed from a comma-separated string, or a "more" button in their place when
 * there are more than three. setData builds the list and posts it to liveData; the observer stores
 * it in mlist and calls refreshViewByData, and the button click later sends mlist as JSON to
 * VinListActivity. mType must be set before data arrives, since it is only copied into each new
 * adapter.
 */
package com.android.warecloud.order.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.extension.isShouldShowValidateCarPic
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import cn.com.belvotra.library.util.DataUtils
import com.android.warecloud.R
import com.android.warecloud.order.adapter.VINAdapter
import com.blankj.utilcode.util.GsonUtils

class VINFragment : Fragment() {
    @JvmField
    var mlist: MutableList<String>? = null
    private val liveData = MutableLiveData<MutableList<String>>()
    var mRootView: View? = null
    var mType = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ware_fragment_vin_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootView = view
        // Hidden until data arrives.
        getView()?.findViewById<TextView>(R.id.tv_more)?.setVisibility(View.GONE)
        liveData.observe(viewLifecycleOwner, Observer {
            // Kept so the click handler navigates with the list most recently shown.
            mlist = it
            refreshViewByData(it)
        })

        getView()?.findViewById<TextView>(R.id.tv_more)?.setOnClickListener(){
            mlist?.let {
                val bundle = Bundle().apply {
                    putString("云仓车架号列表", GsonUtils.getGson().toJson(mlist))
                }
                ARouterUtils.navigation("/ware/order/VinListActivity", bundle)
            }
        }
    }

    fun refreshViewByData(it: MutableList<String>?) {
        if (DataUtils. isEmpty(it)){
            mRootView?.setVisibility(View.GONE)
        }else{
            mRootView?.setVisibility(View.VISIBLE)
        }
        view?.findViewById<RecyclerView>(R.id.rv)?.layoutManager =
            LinearLayoutManager(context)
        // Rows and button are reset on every call, so a shorter list arriving after a longer one
        // shows its rows again.
        view?.findViewById<RecyclerView>(R.id.rv)?.setVisibility(View.VISIBLE)
        view?.findViewById<TextView>(R.id.tv_more)?.setVisibility(View.GONE)
        it?.let {
            val mAdapter = VINAdapter(it)
            mAdapter.mType = mType
            view?.findViewById<RecyclerView>(R.id.rv)?.adapter = mAdapter

            // With four or more items, e.g. "A,B,C,D", the rows are hidden and only the "more"
            // button shows; three or fewer show the rows.
            if (it.size > 3){
                view?.findViewById<RecyclerView>(R.id.rv)?.setVisibility(View.GONE)
                view?.findViewById<TextView>(R.id.tv_more)?.setVisibility(View.VISIBLE)
            }
        }
    }

    fun setData(vinStr: String?, finOrderDetailBean: FinOrderDetailBean?) {
        val list  = mutableListOf<String>()
        vinStr?.let{
            if (!TextUtils.isEmpty(vinStr)) vinStr else null
        }?.let {
            // split keeps empty parts, so "A,,B" yields three entries, one of them empty.
            it.split(Regex(",")).toTypedArray()
        }?.forEach{
            list.add(it)
        }

        // When isShouldShowValidateCarPic holds, the list is emptied and the root hidden, the same
        // condition under which ValidateCarListFragment shows its pictures.
        finOrderDetailBean?.let {
            if (!it.isShouldShowValidateCarPic()) null else it
        }?.let {
            list.clear()
        }

        liveData.value = list
    }
}
