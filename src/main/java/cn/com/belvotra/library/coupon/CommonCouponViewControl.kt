/*
 * Drives one coupon row inside a layout: it shows a coupon's value, enables or disables the row,
 * and reports each choice to the caller through mSelectedCoupon. A tap on the row opens the coupon
 * picker through CouponViewControl and sets mMySelfEvent, so only the instance that opened the
 * picker handles the EVENT_COUPON_SELECTED reply. Coupons reach the row in two ways: setViews asks
 * mCouponService for the first unused coupon, and setData caches a list and picks a default once,
 * tracked by isHasSelectedCoupon. setCouponViewByCoupon records mCurSelectedCoupon and makes the
 * row selectable, while setCouponViewNoCanUse disables it.
 */
package cn.com.belvotra.library.coupon

import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.belvotra.library.R
import cn.com.belvotra.library.controller.BaseViewController
import cn.com.belvotra.library.coupon.bean.CouponBean
import cn.com.belvotra.library.coupon.bean.CouponBeanJson
import cn.com.belvotra.library.coupon.bean.CouponService
import cn.com.belvotra.library.extension.COUPON_TYPE
import cn.com.belvotra.library.extension.CounponType
import cn.com.belvotra.library.global.eventdispatcher.registerEvent
import cn.com.belvotra.library.http.BaseObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.lorvelix.bigbang.common.extension.drawRight

/**
 * 公共的优惠券
 * @constructor
 *
 * @param owner AppCompatActivity 容器
 * @param mCounponType CounponType 用于区分业务
 * @param viewGroup ViewGroup fragment inflateParentVIew
 * @param mCouponService CouponService? 如果布局中没有 优惠券那么此接口无效
 */
class CommonCouponViewControl constructor(
    var owner: AppCompatActivity,
    var mCounponType: CounponType,
    viewGroup: ViewGroup,
    var mCouponService: CouponService? = null
) : BaseViewController(viewGroup) {
    override fun onCreateLayoutId(): Int? {
        return R.layout.lib_coupon_item
    }

    /**
     * Coupon currently shown in the row; written by setCouponViewByCoupon and setData, and
     * compared by id whenever a new list arrives.
     */
    var mCurSelectedCoupon: CouponBean? = null

    /**
     * True between a tap on this row and the next coupon-selected event; events that arrive while
     * it is false are ignored, so other rows registered on the same activity do not react to this
     * row's pick.
     */
    var mMySelfEvent = false

    init {
        ARouter.getInstance().inject(this)
        //优惠券选择事件
        owner.registerEvent("EVENT_COUPON_SELECTED") {
            // The flag is cleared before handling, so one tap consumes exactly one event.
            if (mMySelfEvent) {
                mMySelfEvent = false
                if (it is CouponBean) {
                    this.mSelectedCoupon?.invoke(it)
                    rootView?.findViewById<TextView?>(R.id.tv_coupon_value)?.setCouponViewBySelect(it)
                    // Besides showing the bean again, this records it as mCurSelectedCoupon and
                    // re-enables the row.
                    setCouponViewByCoupon(it)
                } else {
                    // Any payload that is not a CouponBean, including null, counts as a
                    // deselection: the caller gets null and the row is reset.
                    this.mSelectedCoupon?.invoke(null)
                    rootView?.findViewById<TextView>(R.id.tv_coupon_value)!!.text = ""
                    rootView?.findViewById<TextView>(R.id.tv_coupon_value)!!.hint =
                        context?.getString(R.string.lib_coupon_hint_select)
                    setCouponViewByCoupon(null)
                }
            }
        }
        rootView?.findViewById<RelativeLayout?>(R.id.rl_choose_coupon)?.setOnClickListener {
            // Set before navigating; the branches that find no cached coupons reset it so a later
            // event is not taken as this row's.
            mMySelfEvent = true
            when (mCounponType) {
                //预付金
                CounponType.ADVANCE -> {
                    if (mCouponViewControl == null) {
                        mCouponViewControl = CouponViewControl()
                    }
                    // Advance-payment picking opens the picker without passing the cached list.
                    mCouponViewControl?.navigationCoupon(owner)
                }
                //平台服务费，预付金加以选择
                CounponType.PLATFORM_SERVICE_FEE -> {
                    if (mCouponViewControl == null) {
                        mCouponViewControl = CouponViewControl()
                    }
                    // Elvis binds tighter than >, so a null list counts as size 0, gives null here
                    // and falls through to the run block.
                    val mNotUseList = if (mCouponNotUsedList?.size ?: 0 > 0) {
                        mCouponNotUsedList
                    } else null
                    mNotUseList?.apply {
                        mCouponViewControl?.apply {
                            // The cached list is cast to ArrayList, so setData must have been
                            // given an ArrayList for this branch to open the picker.
                            navigationCoupon(owner, mNotUseList as ArrayList<CouponBean>)
                        }
                    } ?: run { mMySelfEvent = false }
                }
                //还有一些业务类型
                CounponType.Trade2ADVANCE,
                CounponType.CAR, CounponType.LGT, CounponType.MAG -> {
                    if (mCouponViewControl == null) {
                        mCouponViewControl = CouponViewControl()
                    }
                    // As in the service-fee branch, a null or empty cache skips navigation and
                    // clears mMySelfEvent.
                    mCouponNotUsedList?.let { list ->
                        if (list.size > 0) list
                        else null
                    }?.apply {
                        mCouponViewControl?.apply {
                            navigationCoupon(owner, mCouponNotUsedList as ArrayList<CouponBean>)
                        }

                    } ?: run { mMySelfEvent = false }
                }
                else -> {

                }
            }

        }
        // Runs during construction, so the label and the service request are set up as soon as the
        // controller exists.
        setViews()

    }

    //优惠券缓存下来
    var mCouponNotUsedList: MutableList<CouponBean>? = null
    /**
     * Replaces the cached list and first disables the row; it is enabled again only if the list
     * has an entry. Example: with no earlier pick, [A(id 1), B(id 2)] sends A to mSelectedCoupon,
     * sets isHasSelectedCoupon and shows A. A later [B] finds A missing, clears it and sends null;
     * since a default was already sent, B is not auto-picked and the row is only re-enabled with
     * an empty value.
     */
    fun setData(list: MutableList<CouponBean>?) {
        mCouponNotUsedList = list
        setCouponViewNoCanUse()
        // a selected coupon that is no longer offered is dropped, by the caller too
        if (mCurSelectedCoupon != null && mCouponNotUsedList?.any { it?.id == mCurSelectedCoupon?.id } != true) {
            mCurSelectedCoupon = null
            mSelectedCoupon?.invoke(null)
        }
        mCouponNotUsedList?.let {
            if (it.size > 0) it else null
        }?.let {
            if (isHasSelectedCoupon) {
                if (mCurSelectedCoupon == null) {
                    setCouponViewByCoupon(mCurSelectedCoupon)
                } else {
                    // the cached coupon whose id matches the current selection is used; none if it is absent
                    mCurSelectedCoupon = mCouponNotUsedList?.firstOrNull {
                        it?.id.equals(mCurSelectedCoupon?.id)
                    }
                    setCouponViewByCoupon(mCurSelectedCoupon)
                }
            } else {
                // Only the first entry becomes the default, and only once per instance, because
                // nothing here resets isHasSelectedCoupon.
                it[0]?.let {
                    mSelectedCoupon?.invoke(it)
                    isHasSelectedCoupon = true
                    setCouponViewByCoupon(it)
                }
            }
        }
    }

    //是否有发送过默认优惠券给后台
    var isHasSelectedCoupon = false

    //选择回调
    var mSelectedCoupon: ((CouponBean?) -> Unit)? = null

    //展示该优惠券模块回调
    var mCallBackShowCouponView: (() -> Unit)? = null

    /**
     * Created on the first tap that needs it and reused for later taps.
     */
    var mCouponViewControl: CouponViewControl? = null

    /**
     * Fills the label from mCounponType.dec and, when a service is given, observes its list; only
     * the first unused coupon is considered, shown and reported when its isShowCoupon is 1,
     * otherwise the row is disabled. This path neither fills mCouponNotUsedList nor sets
     * isHasSelectedCoupon.
     */
    override fun setViews() {
        if (mCounponType == null) return
        rootView?.findViewById<TextView>(R.id.tv_coupon_label_fee)!!.text = mCounponType.dec
        mCouponService?.myCouponLis()?.observe(owner,
            object : BaseObserver<CouponBeanJson?>() {
                override fun sucess(data: CouponBeanJson?) {
                    if ((data != null) && (data.couponNotUsedList.size != 0)) {
                        val couponBean = data.couponNotUsedList[0]
                        if (couponBean.isShowCoupon == 1) {
                            rootView?.let {
                                it.findViewById<TextView>(R.id.tv_coupon_value)
                                    .setCouponViewBySelect(couponBean)
                            }
                            setCouponViewByCoupon(couponBean)
                            mSelectedCoupon?.invoke(couponBean)
                        } else {
                            setCouponViewNoCanUse()
                        }
                    } else {
                        setCouponViewNoCanUse()
                    }
                }
            })
    }

    /**
     * 设置优惠券通过CouponBean
     */
    private fun setCouponViewByCoupon(couponBean: CouponBean?) {
        // Resets the row to the selectable state: empty text with the 请选择 hint, the right arrow
        // drawable with 5dp padding, and an enabled click target; a non-null coupon then
        // overwrites the text.
        mCurSelectedCoupon = couponBean
        rootView?.findViewById<TextView?>(R.id.tv_coupon_value)?.hint = "请选择"
        rootView?.findViewById<TextView?>(R.id.tv_coupon_value)?.text = ""
        rootView?.findViewById<TextView?>(R.id.tv_coupon_value)?.apply {
            drawRight(R.mipmap.lib_ic_go, SizeUtils.dp2px(5F))
        }
        rootView?.findViewById<RelativeLayout?>(R.id.rl_choose_coupon)?.apply {
            isEnabled = true
        }
        couponBean?.apply {
            rootView?.let {
                it.findViewById<TextView>(R.id.tv_coupon_value).setCouponViewBySelect(this)
            }
        }
    }

    /**
     * Marks the row as having no usable coupon: the no-coupon hint, no arrow, click disabled and
     * empty text; mCurSelectedCoupon is left unchanged.
     */
    private fun setCouponViewNoCanUse() {
        rootView?.apply {
            findViewById<TextView?>(R.id.tv_coupon_value)?.let {
                it.hint = context?.getString(R.string.lib_coupon_no2)
            }
            findViewById<TextView?>(R.id.tv_coupon_value)?.setCompoundDrawables(
                null,
                null,
                null,
                null
            )
            findViewById<RelativeLayout?>(R.id.rl_choose_coupon)?.apply {
                isEnabled = false
            }
            findViewById<TextView?>(R.id.tv_coupon_value)?.text = ""
        }
    }

    /**
     * Deduction coupons show as a negative amount, so 5 gives -5元. Other types move the decimal
     * point one place right and append unit.dec, so 0.85 becomes 8.5 followed by that text.
     */
    fun TextView.setCouponViewBySelect(couponBean: CouponBean) {
        if (couponBean.couponType == COUPON_TYPE.DEDUCTION) {
            this.text = "-${couponBean.couponMoney}元"
        } else {
            this.text = "${couponBean.couponMoney.toDouble().toBigDecimal().movePointRight(1).toDouble()}${couponBean.unit.dec}"
        }
    }
}
