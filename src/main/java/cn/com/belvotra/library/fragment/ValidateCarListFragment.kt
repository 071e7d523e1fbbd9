/*
 * Shows a list of car validation pictures in a RecyclerView, collapsed to MIN_COUNT items with an
 * expand/collapse toggle below it. Callers pass a bean to setData, which pushes it into a LiveData
 * observed from onViewCreated. The observer decides from param1 and the bean whether the whole
 * view is visible, then refreshViewByData builds the adapter and the toggle state. setOpen and
 * setClose change the adapter's mMaxCount and the toggle label, and the click handler reads that
 * label to choose which one to call next.
 */
package cn.com.belvotra.library.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.R
import cn.com.belvotra.library.adapter.CarValidateImgAdapter
import cn.com.belvotra.library.extension.getCurNode
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.isShouldShowValidateCarPicMore
import cn.com.belvotra.library.extension.isShouldShowValidateCarPicTrade2
import cn.com.belvotra.library.extension.makeCarPicFroCarValidateTrade2
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import com.blankj.utilcode.util.SizeUtils
import com.lorvelix.bigbang.common.extension.drawRight

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
/**
 * Top-level mutable value shared by every instance; it is both the collapsed item count and the
 * size a list must exceed to get a toggle.
 */
var MIN_COUNT : Int = 2

class ValidateCarListFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    var rootview: View? = null
    var mAdapter: CarValidateImgAdapter? = null
    private var mFinOrderDetailBean: FinOrderDetailBean? = null
    /**
     * Any emitted value hides the title row and sets mIsMore; the Int itself is ignored.
     */
    val liveDataViewType = MutableLiveData<Int>()

    //数据源
    private val liveData = MutableLiveData<FinOrderDetailBean>()
    var mIsMore = false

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

        return inflater.inflate(R.layout.lib_fragment_validate_car_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootview = view
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are re-registered on the next onViewCreated.
        liveDataViewType.observe(viewLifecycleOwner, Observer {
            this.view?.findViewById<RelativeLayout>(R.id.rl_item_title)?.visibility = View.GONE
            mIsMore = true

        })
        liveData.observe(viewLifecycleOwner, Observer { finOrderDetailBean ->
            mFinOrderDetailBean = finOrderDetailBean
            // For "dingdanbao" the pictures show once the current node is at least 4, so node 3
            // hides the view. Otherwise the bean's own rule decides. A null bean gives false and
            // hides the whole root view.
            val canShow = finOrderDetailBean?.run {
                if(param1.equals("dingdanbao")){
                    finOrderDetailBean.getCurNode() >= 4
                }else{
                    isShouldShowValidateCarPicTrade2()
                }
            } ?: false
            if (canShow) {
                rootview?.visibility = View.VISIBLE
                refreshViewByData(finOrderDetailBean?.makeCarPicFroCarValidateTrade2())
            } else {
                rootview?.visibility = View.GONE
            }
        })

        // The label text serves as the state: "收起" (collapse) means the list is expanded, so a
        // click collapses it; any other text expands it.
        this.view?.findViewById<TextView>(R.id.tv_pack_up)?.let {
            it.setOnClickListener {
                val text = this.view?.findViewById<TextView>(R.id.tv_pack_up)?.text
                text?.let { current ->
                    current
                        .takeIf { "收起".equals(it) }
                        ?.let {
                            setClose()
                        } ?: run {
                        setOpen()
                    }
                }
            }
        }


    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ValidateCarListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ValidateCarListFragment().apply {
                // Stored in arguments so onCreate can read them back after the fragment is
                // recreated.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    fun refreshViewByData(carpiclist: List<FinOrderDetailBean.CarSourcePicWrapper>?) {
        view?.findViewById<RecyclerView>(R.id.rv)?.setLayoutManager(LinearLayoutManager(context))

        // The toggle and mask are hidden first and are shown again below only when the list is
        // longer than MIN_COUNT.
        view?.findViewById<ConstraintLayout>(R.id.cl)
            ?.visible()
        //默认只显示2个哈
        setNoShowMore()

        // A null list keeps whatever adapter was set before. A new adapter always starts capped at
        // MIN_COUNT.
        carpiclist?.let {
            mAdapter = CarValidateImgAdapter(it)
            mAdapter?.mMaxCount = MIN_COUNT
            view?.findViewById<RecyclerView>(R.id.rv)?.setAdapter(mAdapter);
        }

        // With 5 pictures, 5 > 2, so the toggle appears. If the label still reads "收起" from an
        // earlier expansion, setClose resets it to match the new adapter's collapsed cap.
        val canShowMore = carpiclist?.takeIf { it.size > MIN_COUNT }
        canShowMore?.run {
            setShowMore()
            if ("收起" == view?.findViewById<TextView>(R.id.tv_pack_up)?.text?.toString()) {
                setClose()
            }

        }
        // tv_more depends only on the latest bean's rule, not on the list size.
        mFinOrderDetailBean
            ?.takeIf { it.isShouldShowValidateCarPicMore() }
            ?.let { view?.findViewById<TextView>(R.id.tv_more)!!.visibility = View.VISIBLE }
            ?:run { view?.findViewById<TextView>(R.id.tv_more)!!.visibility = View.GONE }

    }

    fun setData(finOrderDetailBean: FinOrderDetailBean?) {
        // LiveData keeps the last value, so data set before onViewCreated is still delivered when
        // the observer attaches. Assigning value must happen on the main thread.
        liveData.value = finOrderDetailBean
    }

    fun setOpen() {
        // Int.MAX_VALUE lifts the cap so the adapter shows every picture.
        mAdapter?.mMaxCount = Int.MAX_VALUE
        mAdapter?.notifyDataSetChanged()
        // 收起更多按钮 UI
        view?.findViewById<TextView>(R.id.tv_pack_up)?.text = "收起"
        view?.findViewById<ImageView>(R.id.iv_mask)?.visibility = View.GONE
        // Undoes the 20dp upward shift that setClose applies to lay the label over the mask.
        view?.findViewById<TextView>(R.id.tv_pack_up)?.translationY = 0f

        view?.findViewById<TextView>(R.id.tv_pack_up)?.drawRight(R.mipmap.lib_ic_pro_up, SizeUtils.dp2px(6f))
    }

    fun setNoShowMore() {
        view?.findViewById<TextView>(R.id.tv_pack_up)?.gone()
        view?.findViewById<ImageView>(R.id.iv_mask)?.gone()
    }

    fun setShowMore() {
        view?.findViewById<TextView>(R.id.tv_pack_up)?.visible()
        view?.findViewById<ImageView>(R.id.iv_mask)?.visible()
    }

    fun setClose() {
        // Restores the collapsed cap before the label and mask switch back to the collapsed look.
        mAdapter?.mMaxCount = MIN_COUNT
        mAdapter?.notifyDataSetChanged()
        view?.findViewById<TextView>(R.id.tv_pack_up)?.text = "展开"
        // 展开更多按钮 UI
        view?.findViewById<TextView>(R.id.tv_pack_up)?.translationY =
            SizeUtils.dp2px(-20f).toFloat()
        view?.findViewById<TextView>(R.id.tv_pack_up)?.drawRight(R.mipmap.lib_ic_pro_down, SizeUtils.dp2px(6f))

        view?.findViewById<ImageView>(R.id.iv_mask)?.visibility = View.VISIBLE
    }
}
