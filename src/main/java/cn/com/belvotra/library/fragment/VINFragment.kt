/*
 * Shows a list of strings inline when it is short, or as a single "more" entry that opens a
 * separate screen with the whole list. setData splits a comma-separated string into that list and
 * pushes it through LiveData. The observer stores the list in mlist and calls refreshViewByData.
 * refreshViewByData hides the whole root view for an empty list, builds a VINAdapter and switches
 * to the "more" entry above three items.
 */
package cn.com.belvotra.library.fragment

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
import cn.com.belvotra.library.R
import cn.com.belvotra.library.adapter.VINAdapter
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.extension.isShouldShowValidateCarPic
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import cn.com.belvotra.library.util.DataUtils
import com.blankj.utilcode.util.GsonUtils

class VINFragment : Fragment() {
    private val liveData = MutableLiveData<List<String?>>()

    var mRootView: View? = null
    /**
     * Last list delivered by the observer, read by the "more" click handler.
     */
    @JvmField
    var mlist: List<String?>? = null
    /**
     * Copied into each new VINAdapter, so it must be set before data arrives for it to take
     * effect.
     */
    var mType = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ware_fragment_vin_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootView = view
        var tvMore = this.view?.findViewById<TextView>(R.id.tv_more)
        tvMore?.let {
            it.visibility = View.GONE
        }
        liveData.observe(viewLifecycleOwner, object : Observer<List<String?>> {
            override fun onChanged(t: List<String?>?) {
                mlist = t
                refreshViewByData(t)
            }
        })
        // Serialises the last delivered list to JSON and passes it to the route under a fixed key;
        // does nothing before any data has arrived.
        tvMore?.setOnClickListener {
            mlist?.let {
                val bundle = Bundle()
                bundle.putString("\u4e91\u4ed3\u8f66\u67b6\u53f7\u5217\u8868", GsonUtils.getGson().toJson(mlist))
                ARouterUtils.navigation("/ware/order/VinListActivity", bundle)
            }
        }
    }
    /**
     * The root view is hidden or shown first, so an empty list hides the whole fragment, not only
     * the list.
     */
    fun refreshViewByData(list: List<String?>?) {
        if (DataUtils.isEmpty(list)) {
            mRootView?.let {
                it.visibility = View.GONE
            }
        } else {
            mRootView?.let {
                it.visibility = View.VISIBLE
            }
        }
        var rv = view?.findViewById<RecyclerView>(R.id.rv)
        rv?.layoutManager = LinearLayoutManager(context)
        rv?.visibility = View.VISIBLE
        val tvMore = view?.findViewById<TextView>(R.id.tv_more)
        tvMore?.visibility = View.GONE
        list?.let {
            // Null entries are dropped for the adapter, but the size check below still counts
            // them.
            val adapter = VINAdapter(list.filterNotNull())
            adapter.mType = mType
            rv?.adapter = adapter
            // more than three entries: hide the list and show the "more" entry instead
            if (list.size > 3) {
                rv?.visibility = View.GONE
                tvMore?.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Example: "A,B" yields two entries, while a null or empty string yields an empty list.
     * Splitting keeps empty pieces, so "A,,B" gives three entries, one of them empty.
     */
    fun setData(vinStr: String?, finOrderDetailBean: FinOrderDetailBean?) {
        val list = ArrayList<String?>()
        vinStr?.let {
            if (!TextUtils.isEmpty(vinStr)) {
                val split = vinStr.split(",".toRegex()).toTypedArray()
                for (s in split) {
                    list.add(s)
                }
            }
        }
        finOrderDetailBean?.let {
            // When the order detail reports that the car picture check applies, the list is
            // emptied whatever vinStr held, so refreshViewByData receives an empty list.
            if (it.isShouldShowValidateCarPic()) {
                list.clear()
            }
        }

        liveData.value = list
    }
}
