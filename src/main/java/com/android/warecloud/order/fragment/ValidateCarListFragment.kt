/*
 * Shows car validation pictures for a FinOrderDetailBean, limited to three rows unless a view-type
 * value has switched it to show all. setData posts the bean to liveData; the observer stores it,
 * then shows the root and builds the list only when isShouldShowValidateCarPic holds, otherwise it
 * hides the root. Any value posted to liveDataViewType hides the title row and sets mIsMore, which
 * is read only when refreshViewByData builds an adapter, so it affects later refreshes, not the
 * list already shown.
 */
package com.android.warecloud.order.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.extension.isShouldShowValidateCarPic
import cn.com.belvotra.library.extension.isShouldShowValidateCarPicMore
import cn.com.belvotra.library.extension.makeCarPicFroCarValidate
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import com.android.warecloud.R
import com.android.warecloud.order.adapter.CarValidateImgAdapter
import com.blankj.utilcode.util.GsonUtils

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ValidateCarListFragment : Fragment() {
    private var param1: String? = null
    private var mFinOrderDetailBean: FinOrderDetailBean? = null
    private var param2: String? = null
    val liveDataViewType = MutableLiveData<Int>()
    private val liveData = MutableLiveData<FinOrderDetailBean?>()
    var mIsMore:Boolean = false
    var rootview:View ? = null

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
        return inflater.inflate(R.layout.ware_fragment_validate_car_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootview = view
        liveDataViewType.observe(viewLifecycleOwner, Observer {
            // The posted value itself is not used; any value triggers this.
            getView()?.findViewById<RelativeLayout>(R.id.rl_item_title)?.setVisibility(View.GONE)
            mIsMore = true
        })
        liveData.observe(viewLifecycleOwner, object : Observer<FinOrderDetailBean?> {
            override fun onChanged(t: FinOrderDetailBean?) {

                // Stored before refreshViewByData runs, because that method reads
                // mFinOrderDetailBean to decide whether to show the "more" button.
                mFinOrderDetailBean = t

                t?.let {
                    if (!it.isShouldShowValidateCarPic()) null else it
                }?.let {
                    rootview?.visibility = View.VISIBLE
                    refreshViewByData(it.makeCarPicFroCarValidate())
                } ?: run {
                    rootview?.visibility = View.GONE
                }
            }
        })

        getView()?.findViewById<TextView?>(R.id.tv_more)?.setOnClickListener() {
            // Carries the financeOrder as a Serializable when present and the whole bean as JSON;
            // navigation still happens with an empty bundle if no bean has arrived.
            val bundle = Bundle().apply {
                mFinOrderDetailBean?.let {
                    it.financeOrder?.let {
                        putSerializable("云仓订单详情", it)
                    }
                }

                mFinOrderDetailBean?.let {
                    putString("云仓验车照片列表", GsonUtils.getGson().toJson(it))
                }
            }
            ARouterUtils.navigation("/ware/order/ValidataCarPicActivity", bundle)
        }
    }

    fun refreshViewByData(it: List<FinOrderDetailBean.CarSourcePicWrapper>?) {

        view?.findViewById<RecyclerView>(R.id.rv)?.layoutManager =
            LinearLayoutManager(context)

        it?.let {
            val mAdapter = CarValidateImgAdapter(it)
            // With mIsMore false and five pictures, for example, the adapter is given a limit of
            // 3.
            if (mIsMore){
                mAdapter.mMaxCount = Int.MAX_VALUE
            }else{
                mAdapter.mMaxCount = 3
            }
            view?.findViewById<RecyclerView>(R.id.rv)?.adapter = mAdapter
        }

        // The "more" button follows isShouldShowValidateCarPicMore on the stored bean, not how
        // many pictures were passed in.
        mFinOrderDetailBean?.let {
            if (!it.isShouldShowValidateCarPicMore()) null else it
        }?.let {
            view?.findViewById<TextView?>(R.id.tv_more)?.visibility = View.VISIBLE
        } ?: run {
            view?.findViewById<TextView?>(R.id.tv_more)?.visibility = View.GONE
        }
    }

    fun setData(finOrderDetailBean: FinOrderDetailBean?) {
        // Must run on the main thread, since LiveData.value is set directly.
        liveData.value = finOrderDetailBean
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ValidateCarListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
