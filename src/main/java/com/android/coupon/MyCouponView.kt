/*
 * Shows a bottom sheet listing the user's coupons, with an empty placeholder row at index 0 that
 * stands for using no coupon. The list comes from the serialized list in the fragment arguments
 * (mList) when one was passed, and otherwise from the activity-scoped view model's myCouponList
 * LiveData. Both paths refill the same backing list that the adapter holds. Tapping a row sends
 * "EVENT_COUPON_SELECTED" and calls the listener: row 0 sends null and calls noUse, and other rows
 * react only when isShowCoupon is 1. positionSelected is shared by the click handler and both
 * loaders so the checked row stays the same across refills.
 */
package com.android.coupon

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.adapter.CommonAdapter
import cn.com.belvotra.library.base.adapter.ViewHolder
import cn.com.belvotra.library.coupon.bean.CouponBean
import cn.com.belvotra.library.coupon.bean.CouponBeanJson
import cn.com.belvotra.library.extension.COUPON_TYPE
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.global.eventdispatcher.send
import cn.com.belvotra.library.http.BaseObserver
import com.android.coupon.callback.CouponImmediateUseListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.math.BigDecimal

class MyCouponView : BottomSheetDialogFragment() {



    /**
     * The view model is scoped to the host activity, so its lazy myCouponList request is shared by
     * every sheet shown in that activity.
     */
    private val viewModel :  MyCouponViewModel by activityViewModels()

    var lv: ListView? = null
    private var iv_close: ImageView? = null
    var cb: CheckBox? = null
    /**
     * This is the index of the checked row. It starts at 1, the first real coupon, because row 0
     * is the placeholder. A change of this value is what makes a tap dismiss the sheet.
     */
    var positionSelected = 1


    /**
     * The adapter keeps this same instance, so the loaders clear and refill it rather than
     * replacing it.
     */
    private var list: MutableList<CouponBean>? = null
    private var commonAdapter: CommonAdapter<CouponBean>? = null
    private var couponImmediateUseListener:  CouponImmediateUseListener? = null

    // Injected from the fragment arguments by MyCouponView$$ARouter$$Autowired
    @JvmField
    var mList: ArrayList<CouponBean>? = null



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before onCreateView, because initData reads mList to choose between the
        // arguments and the view model.
        ARouterUtils.injectFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.coupon_my_coupon_fragment, container, false)
        // lv is assigned here because initView reaches the list only through this field.
        lv = view.findViewById<View>(R.id.lv) as ListView?

        initView(view)
        initData()
        return view
    }


    fun initView(view: View) {
        lv?.isSelected = true
        if (Build.VERSION.SDK_INT >= 21) {
            lv?.isNestedScrollingEnabled = true
        }

        // The parent may intercept the drag only while the list is at its top (it cannot scroll
        // up). A downward pull there moves the sheet, and otherwise the list scrolls. Returning
        // false keeps the ListView's own touch handling.
        lv?.setOnTouchListener { _, _ ->

            if (!lv!!.canScrollVertically(-1)) { // 判断Scrollview滚动到顶部,此处只需要这样处理就可以了
                lv?.requestDisallowInterceptTouchEvent(false)
            } else {
                lv?.requestDisallowInterceptTouchEvent(true)
            }

            false
        }
        cb = view.findViewById<CheckBox>(R.id.cb)
        iv_close = view.findViewById<ImageView>(R.id.iv_close)
        iv_close?.setOnClickListener {
            dismiss()
        }
        lv?.setOnTouchListener { v, event ->

            if (!lv!!.canScrollVertically(-1)) { // 判断Scrollview滚动到顶部,此处只需要这样处理就可以了
                lv?.requestDisallowInterceptTouchEvent(false)
            } else {
                lv?.requestDisallowInterceptTouchEvent(true)
            }

            false
        }

        list = ArrayList()
        // Rows are bound from the backing list. Row 0 is always the placeholder added by the
        // loaders.
        commonAdapter = object : CommonAdapter<CouponBean>(context, list, R.layout.coupon_item_coupon) {
            override fun convert(helper: ViewHolder, item: CouponBean, position: Int) {
                val viewV = helper.getView<View>(R.id.ll_root)
                viewV.setOnClickListener {
                    // Row 0 reports "no coupon" at once and then falls through to be checked.
                    if(position == 0){
                        "EVENT_COUPON_SELECTED".send(null)
                        couponImmediateUseListener?.noUse()
                    } else {
                        // Coupons whose isShowCoupon is not 1 ignore taps completely, so they are
                        // never checked or sent.
                        if(item.isShowCoupon != 1) return@setOnClickListener
                    }

                    lv?.setItemChecked(position, true)

                    // The sheet closes only when a different row is chosen. Tapping the row that
                    // is already selected keeps it open, but for real coupons it still sends the
                    // event again below.
                    if (positionSelected != position) {
                        positionSelected = position
                        dismiss()
                    }
                    // Row 0 was already reported above, so it stops here.
                    if(position == 0 ) return@setOnClickListener
                    "EVENT_COUPON_SELECTED".send(item)
                    couponImmediateUseListener?.clickImmediateUse(item)

                }
                if(position == 0){
                    helper.getView<View>(R.id.ll_root).setEnabled(true)
                    helper.getView<View>(R.id.rl).visibility = View.VISIBLE
                    helper.getView<View>(R.id.ll_use).visibility = View.GONE


                }else{
                    helper.getView<View>(R.id.rl).visibility = View.GONE
                    helper.getView<View>(R.id.ll_use).visibility = View.VISIBLE

                    if(COUPON_TYPE.DISCOUNT.equals(item.couponType)){
                        helper.getView<View>(R.id.tv_unit).visibility = View.GONE
                        // A discount is shown as its value times ten. For example, couponMoney
                        // "0.85" becomes 0.85, then "0.85", then 8.5. toPlainString keeps exponent
                        // notation out of the label.
                        helper.setText(R.id.tv_coupon_value, BigDecimal(item.couponMoney.toDouble().toString()).movePointRight(1).toPlainString() +  "折")
                    }else {
                        helper.getView<View>(R.id.tv_unit).visibility = View.VISIBLE
                        helper.setText(R.id.tv_coupon_value, item.couponMoney)
                    }
                    helper.setText(R.id.tv_date, item.startDate + "至" + item.endDate)
                    helper.setText(R.id.tv_lable, item.couponTypeId)
                    helper.setText(R.id.tv_couponTypeCode, item.couponTypeCode)
                    helper.setText(R.id.tv_name, item.useType.dec)
                    // This uses the same isShowCoupon test as the click handler, so disabled
                    // visuals match the rows that ignore taps.
                    if(item.isShowCoupon == 1){
                        helper.getView<View>(R.id.rl_coupon).setBackgroundResource(R.mipmap.coupon_bg)
                        helper.getView<View>(R.id.tv_couponTypeCode).setBackgroundResource(R.drawable.coupon_bg_new_people_vip)
                    }else{
                        helper.getView<View>(R.id.rl_coupon).setBackgroundResource(R.mipmap.coupon_bg_no_use)
                        helper.getView<View>(R.id.tv_couponTypeCode).setBackgroundResource(R.drawable.coupon_bg_new_people_vip_no_enable)
                    }
                    val description: View = helper.getView<View>(R.id.tv_show_detail)
                    description.clicksOne {
                        // The rules dialog is shown on the parent's fragment manager, not on this
                        // sheet's child manager.
                        val fragment: CouponDescFragment = CouponDescFragment.newInstance(item.ruleDescription)
                        val parentFragmentManager = parentFragmentManager
                        fragment.show(parentFragmentManager, "CouponDescFragment")
                    }
                }

            }
        }

        lv?.adapter = commonAdapter
        // Single choice mode lets setItemChecked keep exactly one highlighted row.
        lv?.choiceMode = ListView.CHOICE_MODE_SINGLE

    }

    fun initData() {
        // A list passed in the arguments takes priority. The network-backed LiveData is observed
        // only when none was passed.
        if (mList != null) {
            initDataByOut(mList!!)
        }

        // 获取对应数据
        if ( mList == null ) {
            initDataBySelf()
        }
    }

    fun initDataByOut(couponList: ArrayList<CouponBean>) {
        list?.clear()
        // An empty CouponBean is inserted first as the placeholder, which moves real coupons to
        // index 1 and up.
        list?.add(CouponBean())
        list?.addAll(couponList)
        // positionSelected is checked again after the refill so the previous choice stays
        // highlighted.
        lv?.setItemChecked(positionSelected,true)
        commonAdapter?.notifyDataSetChanged()
    }

     fun initDataBySelf() {
         // Observing with viewLifecycleOwner ties the observer to this view. LiveData then
         // delivers the last result again when a new view is created.
         viewModel.myCouponList.observe(viewLifecycleOwner, object : BaseObserver<CouponBeanJson>() {
                override fun sucess(data: CouponBeanJson?) {
                    list?.clear()
                    // When couponNotUsedList is null, the list stays empty, with no placeholder
                    // row either.
                    data?.couponNotUsedList?.let {
                        list?.add(CouponBean())
                        list?.addAll(it)
                    }
                    lv?.setItemChecked(positionSelected,true)
                    commonAdapter?.notifyDataSetChanged()
                }
            })
     }


    /**
     * A null listener is allowed. Taps then only send the event.
     */
    fun setCouponImmediateUseListener(couponImmediateUseListener: CouponImmediateUseListener?) {
        this.couponImmediateUseListener = couponImmediateUseListener
    }


}
