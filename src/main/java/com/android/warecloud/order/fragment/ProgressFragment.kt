/*
 * Shows ProgressNode items in a four-column grid, with a button that switches between a collapsed
 * list and the full list. setData posts the list to liveData, and its observer passes non-null
 * lists to refreshViewByData, which rebuilds the adapter. The item limit lives on the adapter as
 * mMaxCount and is copied onto each rebuilt adapter, so a refresh keeps the current expanded or
 * collapsed state.
 */
package com.android.warecloud.order.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.global.Financial.FinOrderDetail.ProgressNode
import com.android.warecloud.R
import com.android.warecloud.order.adapter.ProgressAdapter
import com.blankj.utilcode.util.SizeUtils
import com.lorvelix.bigbang.common.extension.drawRight

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ProgressFragment : Fragment() {
    var mlist: List<ProgressNode>? = null

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Observed against viewLifecycleOwner, so a value set before the view exists is delivered once
     * the view is started, and updates stop after the view is destroyed.
     */
    private val liveData = MutableLiveData<MutableList<ProgressNode>?>()
    /**
     * Null until the first non-null list arrives, so toggling before then changes only the label,
     * offset, icon and mask.
     */
    var mAdapter: ProgressAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ware_fragment_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toggles between the collapsed list (8 items) and the full list
        getView()?.findViewById<TextView?>(R.id.tv_pack_up)?.setOnClickListener() {
            // The branch depends only on the button's current text: exactly "收起" collapses, and
            // any other text, including whatever the layout starts with, expands.
            getView()?.findViewById<TextView?>(R.id.tv_pack_up)?.text?.let { text ->
                text.let {
                    if ("收起".equals(it)) it else null
                }?.let {
                    // Collapsing sets the limit to 8, switches the label to "展开", lifts the button
                    // by 20dp through dp2px(-20f), shows the mask, and passes lib_ic_pro_down with
                    // a 6dp value to drawRight.
                    mAdapter?.mMaxCount = 8
                    mAdapter?.notifyDataSetChanged()
                    getView()?.findViewById<TextView?>(R.id.tv_pack_up)?.text = "展开"
                    getView()?.findViewById<TextView?>(R.id.tv_pack_up)
                        ?.setTranslationY(SizeUtils.dp2px(-20f).toFloat())
                    getView()?.findViewById<TextView?>(R.id.tv_pack_up)?.drawRight(
                        R.mipmap.lib_ic_pro_down,
                        SizeUtils.dp2px(6f)
                    )
                    getView()?.findViewById<ImageView?>(R.id.iv_mask)?.visibility = View.VISIBLE
                } ?: run {
                    // Int.MAX_VALUE as the limit lets every item show; the offset, mask and icon
                    // are each set back, undoing the collapse branch.
                    mAdapter?.mMaxCount = Int.MAX_VALUE
                    mAdapter?.notifyDataSetChanged()
                    getView()?.findViewById<TextView?>(R.id.tv_pack_up)?.text = "收起"
                    getView()?.findViewById<ImageView?>(R.id.iv_mask)?.visibility = View.GONE
                    getView()?.findViewById<TextView?>(R.id.tv_pack_up)?.translationY = 0f
                    getView()?.findViewById<TextView?>(R.id.tv_pack_up)?.drawRight(
                        R.mipmap.lib_ic_pro_up,
                        SizeUtils.dp2px(6f)
                    )
                }
            }
        }

        liveData.observe(viewLifecycleOwner, Observer {
            // A null value is ignored, so the grid keeps showing the previous list.
            it?.let {
                refreshViewByData(it)
            }
        })
    }

    fun refreshViewByData(it: List<ProgressNode>?) {
        it?.let {
            view?.findViewById<RecyclerView>(R.id.rv)?.layoutManager =
                GridLayoutManager(context, 4)

            // Read before mAdapter is replaced so the new adapter inherits the old limit, e.g.
            // after a collapse it still stops at 8; on the first call mAdapter is null and the new
            // adapter keeps its own default.
            val mMaxCount = mAdapter?.mMaxCount
            mAdapter = ProgressAdapter(it, this)
            mMaxCount?.let { mAdapter?.mMaxCount = it }

            view?.findViewById<RecyclerView>(R.id.rv)?.adapter = mAdapter
        }
    }

    fun setData(mlist: MutableList<ProgressNode>?) {
        liveData.value = mlist
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ProgressFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
