/*
 * Shows a list of progress nodes in a four-column grid that can be folded to a limited number of
 * cells or unfolded to show every node. Callers push data through setData into a LiveData, and the
 * observer registered in onViewCreated rebuilds the adapter in refreshViewByData while the view is
 * alive. The fold state lives in two places that are kept in step: the adapter's mMaxCount, and
 * the pack-up label's text, arrow and offset together with the mask image. The click handler,
 * setOpen and setClose switch between the two states, while setShowMore and setNoShowMore only
 * decide whether the controls appear.
 */
package cn.com.belvotra.library.fragment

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
import cn.com.belvotra.library.R
import cn.com.belvotra.library.adapter.ProgressAdapter
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.Financial.FinOrderDetail.ProgressNode
import com.blankj.utilcode.util.SizeUtils
import com.lorvelix.bigbang.common.extension.drawRight

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ProgressFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ProgressFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Holds the latest list, so data set before the view exists is delivered once the view
     * observer becomes active; a null value hides the fold controls and leaves the current grid
     * untouched.
     */
    private val liveData = MutableLiveData<List<ProgressNode>?>()
    /**
     * Number of cells shown while folded, and the threshold for offering the fold controls: with
     * 8, a list of 9 nodes shows the controls and a list of 8 does not.
     */
    var MAX_COUNT: Int = 8
    var mlist: List<ProgressNode>? = null
    /**
     * Replaced on every data change; its mMaxCount carries the fold state between adapters.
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
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.lib_fragment_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvPackUp = this.view?.findViewById<TextView>(R.id.tv_pack_up)
        tvPackUp?.setOnClickListener {
            val packUp = this.view?.findViewById<TextView>(R.id.tv_pack_up)
            packUp?.text?.let {pt ->
                // "收起" means the list is expanded: collapse it, otherwise expand it
                if ("\u6536\u8d77" == pt) {
                    // Folding: limit the adapter to MAX_COUNT cells, lift the label by 20dp,
                    // switch to the down arrow and show the mask over the cut-off grid.
                    mAdapter?.mMaxCount = MAX_COUNT
                    mAdapter?.notifyDataSetChanged()
                    packUp.text = "\u5c55\u5f00"
                    packUp.translationY = SizeUtils.dp2px(-20f).toFloat()
                    packUp.drawRight(R.mipmap.lib_ic_pro_down, SizeUtils.dp2px(6f))
                    val ivMask = this.view?.findViewById<ImageView>(R.id.iv_mask)
                    ivMask?.visibility = View.VISIBLE
                } else {
                    // Unfolding: Int.MAX_VALUE removes the limit, so every node is shown; the mask
                    // is hidden and the label returns to its normal position with the up arrow.
                    mAdapter?.mMaxCount = Int.MAX_VALUE
                    mAdapter?.notifyDataSetChanged()
                    packUp.text = "\u6536\u8d77"
                    val ivMask = this.view?.findViewById<ImageView>(R.id.iv_mask)
                    ivMask?.visibility = View.GONE
                    packUp.translationY = 0f
                    packUp.drawRight(R.mipmap.lib_ic_pro_up, SizeUtils.dp2px(6f))
                }
            }
        }
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is added again
        // with the next view, which then receives the current value again.
        liveData.observe(viewLifecycleOwner, object : Observer<List<ProgressNode>?> {
            override fun onChanged(t: List<ProgressNode>?) {
                refreshViewByData(t)
            }
        })
    }
    /**
     * Resets the controls first, then installs a new grid adapter for a non-null list; the
     * controls come back only if the list is longer than MAX_COUNT.
     */
    fun refreshViewByData(list: List<ProgressNode>?) {
        setNoShowMore()
        if (list != null) {
            val rv = view?.findViewById<RecyclerView>(R.id.rv)
            rv?.layoutManager = GridLayoutManager(context, 4)
            // keep the current max count across adapter recreation
            val i = mAdapter?.mMaxCount
            mAdapter = ProgressAdapter(list, this)
            // On the first load there is no previous adapter, so the new adapter keeps its own
            // default max count.
            i?.let {
                mAdapter?.mMaxCount = i
            }
            rv?.adapter = mAdapter
        }
        // Example: 12 nodes with MAX_COUNT 8 show the label, and the label's current text then
        // decides whether the mask shows as well.
        if (list != null && list.size > MAX_COUNT) {
            setShowMore()
        }
    }

    /**
     * Must run on the main thread because it uses LiveData's value setter; the parameter shadows
     * the mlist property, which this method leaves unchanged.
     */
    fun setData(mlist: List<ProgressNode>?) {
        liveData.value = mlist
    }
    fun setNoShowMore() {
        val tvPackUp = view?.findViewById<TextView?>(R.id.tv_pack_up)
        tvPackUp?.let {
            it.gone()
        }
        val ivMask = view?.findViewById<ImageView?>(R.id.iv_mask)
        ivMask?.let {
            it.gone()
        }
    }

    /**
     * Makes the label and mask visible, then hides the mask again when the label already shows the
     * expanded text, so an unfolded grid is not covered.
     */
    fun setShowMore() {
        val tvPackUp = view?.findViewById<TextView?>(R.id.tv_pack_up)
        tvPackUp?.let {
            it.visible()
        }
        val ivMask = view?.findViewById<ImageView?>(R.id.iv_mask)
        ivMask?.let {
            it.visible()
        }
        tvPackUp?.text?.let {
            if ("\u6536\u8d77" == it) {
                ivMask?.let {
                    it.gone()
                }
            }
        }
    }

    /**
     * Produces the same unfolded state as the click handler, from code; before the view exists
     * only the adapter, if any, is changed.
     */
    fun setOpen() {
        mAdapter?.mMaxCount = Int.MAX_VALUE
        mAdapter?.notifyDataSetChanged()
        val packUp = view?.findViewById<TextView>(R.id.tv_pack_up)
        packUp?.let {
            it.text = "\u6536\u8d77"
        }
        val iv = view?.findViewById<ImageView>(R.id.iv_mask)
        iv?.visibility = View.GONE
        packUp?.translationY = 0f

        packUp?.let {
            it.drawRight(R.mipmap.lib_ic_pro_up, SizeUtils.dp2px(6f))
        }
    }

    /**
     * Produces the same folded state as the click handler, except that the limit comes from
     * MIN_COUNT rather than MAX_COUNT.
     */
    fun setClose() {
        mAdapter?.mMaxCount = MIN_COUNT
        mAdapter?.notifyDataSetChanged()
        val packUp = view?.findViewById<TextView>(R.id.tv_pack_up)
        packUp?.let {
            it.text = "\u5c55\u5f00"
        }
        packUp?.translationY = SizeUtils.dp2px(-20f).toFloat()
        packUp?.let {
            it.drawRight(R.mipmap.lib_ic_pro_down, SizeUtils.dp2px(6f))
        }
        val iv = view?.findViewById<ImageView>(R.id.iv_mask)
        iv?.visibility = View.VISIBLE

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ProgressFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                ProgressFragment().apply {
                    // Stores both values in the arguments bundle, which onCreate reads back.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
