/*
 * Fragment listing inventory task details for one type, kept current by VIN events and filterable
 * by VIN text. newInstance stores the details JSON in MMKV under a key built from the type rather
 * than in the arguments. onCreate reads that JSON back, and onViewCreated parses it into list,
 * which backs the adapter. Each EVENT_VFS_ONE_BY_VIN event reloads one detail from MMKV by its
 * VIN, merges it into list and leaves search mode.
 */
package com.android.inventory.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.belvotra.library.global.Agent.AgentTradeList.AgentTradeListBean
import cn.com.belvotra.library.global.eventdispatcher.registerEvent
import cn.com.belvotra.library.util.myMMKV

import com.android.inventory.R
import com.android.inventory.adapter.InventoryAdapter
import com.android.inventory.bean.TaskDetail
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2= "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [InventoryListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class InventoryListFragment : Fragment() {
    private var type:String=""
    private var param2: String? = null
    var list:MutableList<TaskDetail>?=null
    private var mAdapter:InventoryAdapter?=null
    var mData:List<AgentTradeListBean.AgentTradeListItem>?=null
    var mIsSearchMode = false
    var mSearchlist:MutableList<TaskDetail>?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing type argument throws here; the details JSON is fetched with the key
            // "param2" plus the type, so type "2" reads the key "param22".
            type = it.getString(ARG_PARAM1)!!
            param2 = myMMKV?.getString(ARG_PARAM2+type,null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_inventory_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<RecyclerView>(R.id.rv)?.layoutManager = LinearLayoutManager(requireContext())
        // newInstance must have stored the JSON for this type, otherwise this throws.
        list = GsonUtils.getGson().fromJson<MutableList<TaskDetail>>(param2!!,object:TypeToken<MutableList<TaskDetail>>(){}.type)
        mAdapter = InventoryAdapter(requireContext())
        mAdapter?.list = list
        mAdapter?.type = type

        this.view?.findViewById<RecyclerView>(R.id.rv)?.adapter = mAdapter


        viewLifecycleOwner?.registerEvent("EVENT_VFS_ONE_BY_VIN"){
            if(it != null){
                // The event payload is the VIN, which saveToLocal also used as the MMKV key for
                // the detail's JSON.
                var updateList = myMMKV?.getString(it.toString(),null)
                if(updateList != null){
                    var bean = GsonUtils.getGson().fromJson(updateList,TaskDetail::class.java)
                    var isFind = false
                    // Every entry with the same VIN takes the stored local flag and result; its
                    // other fields stay as they were.
                    list?.forEach {
                        if(it.vin.equals(bean.vin)){
                            isFind = true
                            it.isOnlyLocal = bean.isOnlyLocal
                            it.resultUnit = bean.resultUnit
                        }
                    }
                    if(!isFind){
                        // For type "2", an unknown detail is appended only when its checkStatus is
                        // not 0; other types append it unconditionally.
                        if("2".equals(type) ){
                            if(bean?.checkStatus!=0){
                                list?.add(bean)
                            }
                        }else{
                            list?.add(bean)
                        }
                    }
                    mAdapter?.notifyDataSetChanged()
                }
            }
            // This runs after every event, so an active search is dropped and the full list is
            // shown again.
            noSearh()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun search(searchStr:String){
        mIsSearchMode = true
        mSearchlist = mutableListOf()

        list?.forEach {
            // Matches go into a separate list by VIN substring; an entry with a null VIN throws,
            // and later changes to list stay hidden until noSearh runs.
            if(it.vin!!.contains(searchStr)){
                mSearchlist?.add(it)
            }
        }

        mAdapter?.list = mSearchlist
        // Setting the adapter again makes the RecyclerView rebind to the swapped list.
        view?.findViewById<RecyclerView>(R.id.rv)?.adapter = mAdapter
    }

    fun noSearh(){
        // Outside search mode this does nothing, so repeated events do not reset the adapter.
        if(!mIsSearchMode){
            return
        }
        mIsSearchMode=false
        mAdapter?.list = list
        view?.findViewById<RecyclerView>(R.id.rv)?.adapter = mAdapter
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment InventoryListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): InventoryListFragment {
            return InventoryListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    myMMKV?.putString(ARG_PARAM2+param1,param2)
                }
            }
        }
    }
}
