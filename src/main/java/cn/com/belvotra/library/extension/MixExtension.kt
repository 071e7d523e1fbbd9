/*
 * Extension helpers for a car-purchase order screen and general UI chores. FinOrderDetailBean data
 * flows through getBuyScene, which picks one of four payment scenes from payType and
 * intentionMoney. getAction then maps that scene plus the status code to an action code. The
 * coupon, picture and scene checks read those results to decide what to show. Other helpers format
 * prices and times, bind RecyclerView adapters, throttle clicks, and read or write the clipboard.
 * The clipboard path is: isMatchCLIPBOARD tests for the CLIPBOARD_APPOINT marker, parseCLIPBOARD
 * splits the text into an order id and a name, and clearClipBoard empties the clip.
 */
package cn.com.belvotra.library.extension

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.R
import cn.com.belvotra.library.app.LibApplication
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.mvp.BaseActivity
import cn.com.belvotra.library.bean.common.ColorBean
import cn.com.belvotra.library.bean.common.MyClipBoardBean
import cn.com.belvotra.library.controller.bean.CommonDetailItemBean
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.user.AppInfo
import cn.com.belvotra.library.util.DialogUtils
import cn.com.belvotra.library.util.Encode64
import cn.com.belvotra.library.util.ToolUtils
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.library.widget.YLJustifyTextView
import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.SmartContainer
import com.ayvytr.adapter.smart
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.lorvelix.bigbang.common.extension.drawRight
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding3.view.clicks
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Marker text that isMatchCLIPBOARD looks for and that parseCLIPBOARD strips before splitting the
 * rest.
 */
val CLIPBOARD_APPOINT = "XC /wfpaymt"

/**
 * Action codes returned by getAction from the buy scene and status code; -1 means the scene or
 * status code matched nothing.
 */
const val Ware_ACTION_Default = -1
const val Ware_ACTION_Pay_Intention = 1    //交定金
const val Ware_ACTION_SIGN_CAR_LGT = 2 //邀请登记
const val Ware_ACTION_Collect_Car = 10 //检测
const val Ware_ACTION_Pay_FIRST = 6    //付首款
const val Ware_ACTION_Validate_AND_Pay = 7 //验车付尾款
const val Ware_ACTION_Pay_Final = 9//付尾款
const val Ware_ACTION_Validate = 8//验车
const val Ware_Action_Pic_UploadIng = 51 // 资质审核ing

/**
 * Buy-scene codes 1 to 4 returned by getBuyScene; getAction and isShouldShowValidateCarPic branch
 * on them.
 */
const val Ware_Buy_Car_Scene_PAY_All_Intention = 1  //全款-意向金

const val Ware_Buy_Car_Scene_PAY_All_Intention_NO = 2 //全款-无意向金

const val Ware_Buy_Car_Scene_PAY_Advance_Intention = 3 // 定金发车-意向金

const val Ware_Buy_Car_Scene_PAY_Advance_Intention_NO = 4 //定金发车-无意向金

const val Pay_PaymentStage_FIRST = 2  //首付

const val Pay_PaymentStage_Final = 3//尾款

const val Pay_PaymentStage_Intention = 10//意向金

/**
 * Any value below 1e-8 counts as zero, and that includes every negative value.
 */
fun Double.isZero() = this < 1e-8


/**
 * Shows the simple loading state, calls pa with the request, and observes the LiveData tied to
 * this activity's lifecycle; onSuc runs on success, and dimissLoad switches the state view to
 * finished.
 */
fun <C, T> BaseActivity<*>.commitWithLoading(pa: (C) -> LiveData<ApiReponse<BaseData<T>>>, requestBean: C, onSuc: () -> Unit) {
    showStateView(RequestState.STATE_SIMPLE_LOADING)
    pa(requestBean).observe(this, object : BaseObserver<T>() {
        override fun sucess(data: T) {
            onSuc()
        }

        override fun dimissLoad() {
            super.dimissLoad()
            showStateView(RequestState.STATE_FINISH)
        }
    })
}

/// 时间单位
fun Long.toTimeFromat(): String {
    // Pads single digits for clock-style display, e.g. 7 gives "07" while 12 stays "12".
    return if (this < 10) "0$this" else "${this}"
}
/// 时间单位
fun Int.toTimeFromat(): String {
    return this.toLong().toTimeFromat()
}

/**
 * Sets the right text only when fee is non-null and not zero by isZero, e.g. fee 0.0 leaves the
 * view untouched.
 */
fun YLJustifyTextView.setRightMoney(fee: Double?, unitLeft: String?) {
    fee?.takeIfNoZero {
        setRightText(unitLeft + ToolUtils.dataFormat(fee))
    }
}

/**
 * 是否是全款
 */
fun FinOrderDetailBean.isFullPay(): Boolean {
    // A missing financeOrder or a null payType both fall back to 0, so the order then counts as
    // full payment.
    return (this.financeOrder?.payType ?: 0) == 0
}

/**
 * 是否是全款
 */
fun FinOrderDetailBean.FinanceOrderBean.isFullPay(): Boolean {
    return (this.payType ?: 0) == 0
}

fun FinOrderDetailBean.getBuyCarTypeForShow():String{
    return if(isFullPay()){
        "全款购车"
    }else{
        "定金发车"
    }
}
/**
 * 购买场景1-全款-意向金  2-全款-无意向金 3 定金发车-意向金 4-定金发车-无意向金
 */
fun FinOrderDetailBean.getBuyScene():Int{
    // A full-pay order gives scene 1 or 2 and a deposit order gives 3 or 4; the lower number is
    // used when intentionMoney is non-zero.
    val isFullPay = isFullPay()
    return if(isFullPay){
        // run yields the order only when intentionMoney is zero, so null here means the intention
        // money is non-zero or financeOrder is missing.
        var financeOrder = financeOrder?.run { if(intentionMoney.isZero()) this else null}
        if(financeOrder==null){
            1
        }else{
            2
        }
    }else{
        var financeOrder = financeOrder?.run { if(intentionMoney.isZero()) this else null}
        //有 3  无4
        if(financeOrder==null){
            3
        }else{
            4
        }
    }
}

fun FinOrderDetailBean.isShouldShowCarCouponFeeView(): Boolean {
    isShouldShowCarCouponView().yes {}
    return false
}

fun FinOrderDetailBean.isShouldShowLGTCouponFeeView():Boolean{
    isShouldShowLGTCouponView().yes{}
    return false
}

fun Int.getFirstBit() : Int{
    if(this < 10  ){
        return this
    }else{
        // Takes the leading decimal digit for values of 10 and up, e.g. 527 becomes "5" and then
        // 5.
        return this.toString().subSequence(0,1).toString().toInt()
    }
}
/**
 * 是否显示车券
 * 有可用车券，或动作是验车付尾款、付尾款时展示
 */
fun FinOrderDetailBean.isShouldShowCarCouponView(): Boolean {
    // Unused car coupons win straight away; otherwise only actions 7 (validate and pay) and 9 (pay
    // final) show the view.
    var isHasCanUseCarCouponrView = isHasCanUseCarCouponrView()
    if(isHasCanUseCarCouponrView){
        return isHasCanUseCarCouponrView
    }
    return when(getAction()){
        Ware_ACTION_Validate_AND_Pay,
        Ware_ACTION_Pay_Final->{
            true
        }
        else -> {
            // The coupon check already failed above, so this branch yields false.
            isHasCanUseCarCouponrView()
        }
    }
}

fun FinOrderDetailBean.isHasCanUseCarCouponrView() : Boolean{
    // A null list and an empty list both give false.
    return carCouponNotUsedList?.run { isNotEmpty() } ?: false
}

fun FinOrderDetailBean.isHasCanUseLgtCouponrView() : Boolean{
    return lgtCouponNotUsedList?.run { isNotEmpty() } ?: false
}

fun FinOrderDetailBean.isHasCanUseMangeCouponrView() : Boolean{
    return mangeCouponNotUsedList?.run { isNotEmpty() } ?: false
}

/**
 * 是否显示物流券
 * 有可用物流券，或动作是验车付尾款时展示
 */
fun FinOrderDetailBean.isShouldShowLGTCouponView(): Boolean {
    // Unused logistics coupons win first; otherwise only action 7 shows the view, and action 9 and
    // all other actions give false.
    var isHasCanUseLgtCouponrView = isHasCanUseLgtCouponrView()
    if(isHasCanUseLgtCouponrView){
        return isHasCanUseLgtCouponrView
    }
    return when(getAction()){
        Ware_ACTION_Validate_AND_Pay->{
            return true
        }
        Ware_ACTION_Pay_Final->{
            return false
        }
        else -> {
            return isHasCanUseLgtCouponrView
        }
    }
}


/**
 * 点击切换view的显示/隐藏，并切换箭头图标
 */
fun TextView?.setShowOrGone(view: View?) {
    this?.setOnClickListener {
        // visibel is true only when the view was visible and has now been hidden; null covers both
        // a hidden view and a null view.
        val visibel = view?.run {
            if (this.visibility == View.VISIBLE) {
                this.visibility = View.GONE
                this@setShowOrGone?.drawRight(R.mipmap.lib_ic_go_up)
                true
            } else {
                null
            }
        }
        // Shows the view and sets the down arrow; if view is null only the arrow changes.
        if (visibel == null) {
            view?.visibility = View.VISIBLE
            this?.drawRight(R.mipmap.lib_ic_go_down)
        }
    }
}

/**
 * 是否需要展示验车图片更多按钮。
 */
fun FinOrderDetailBean.isShouldShowValidateCarPicMore(): Boolean {
    //检测图
    val num = financeOrder?.run { num?.toInt() }
    // Reports more than three pictures, e.g. num 4 gives true and a null num gives false.
    return if (num == null) false else num > 3
}

/**
 * 是否需要展示验车图片
 */
fun FinOrderDetailBean.FinanceOrderBean.isShouldShowValidateCarPic(): Boolean {
    return this.vin != null && !TextUtils.isEmpty(vin)
}
/**
 * 是否需要展示验车图片
 */
fun FinOrderDetailBean.isShouldShowValidateCarPic(): Boolean {
    // Each scene has its own minimum status node, e.g. scene 2 with node 3 shows the pictures,
    // while scene 1 needs node 5.
    val statusInfo = this.statusInfo ?: return false
    val buyScene = getBuyScene()
    val minShowNode = when(buyScene){
        Ware_Buy_Car_Scene_PAY_All_Intention->5
        Ware_Buy_Car_Scene_PAY_All_Intention_NO->3
        Ware_Buy_Car_Scene_PAY_Advance_Intention->6
        Ware_Buy_Car_Scene_PAY_Advance_Intention_NO->4
        else -> return false
    }
    return statusInfo.node >= minShowNode
}
/**
 * Returns carSourcePictureList itself when it has entries; otherwise builds one wrapper per
 * comma-separated VIN with an empty picture path, so "A,B" gives two wrappers and a null or empty
 * VIN gives an empty list.
 */
fun FinOrderDetailBean.makeCarPicFroCarValidate() : List<FinOrderDetailBean.CarSourcePicWrapper>{
    val outPictureList = ArrayList<FinOrderDetailBean.CarSourcePicWrapper>()
    //车图
    carSourcePictureList?.run {
        if(isNotEmpty()){
            return this
        }
    }
    //无车图时，使用financeOrder中的vin
    val vins = financeOrder?.vin?.run { if(!TextUtils.isEmpty(this)) this else null }?.split(",".toRegex())?.toTypedArray()
    vins?.run {
        forEach {
            val wrapper = FinOrderDetailBean.CarSourcePicWrapper()
            wrapper.vin= it
            wrapper.outPicturePath = ""
            outPictureList.add(wrapper)
        }
    }
    return outPictureList
}

fun ImageView.setUrl(url: String?, defaultResourceId: Int? = null) {
    // A null or empty URL loads defaultResourceId through Glide instead.
    var canLoadUrl = url != null && !TextUtils.isEmpty(url)
    if (canLoadUrl) {
        Glide.with(this).load(url).into(this)
    } else {
        Glide.with(this).load(defaultResourceId).into(this)
    }

}
/**
 * Only skipType 1 navigates, opening the web activity with the title and link in the bundle; other
 * types do nothing.
 */
fun AppInfo.Param.BannerItem.skipUrl(){
    val bundle = Bundle()
    if (skipType== 1){
        bundle.putString("网页标题", imgTitle)
        bundle.putString("网页网址", imgLink)
        ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle)
    }
}

/**
 * Sets dark status-bar text, full screen, and the navigation bar left alone; both status-bar
 * helpers register under the same tag.
 */
fun AppCompatActivity.setStatusBarLight(){
    ImmersionBar.with(this)
        .statusBarDarkFont(true, 0.2f)
        .navigationBarEnable(false)
        .fullScreen(true)
        .addTag("MapActivity")
        .init()
}

/**
 * Same setup as setStatusBarLight but with light status-bar text.
 */
fun AppCompatActivity.setStatusBarDark(){
    ImmersionBar.with(this)
        .statusBarDarkFont(false, 0.2f)
        .navigationBarEnable(false)
        .fullScreen(true)
        .addTag("MapActivity")
        .init()
}

/**
 * throttleFirst passes the first click in each two-second window and drops the rest, e.g. three
 * taps within one second run the listener once.
 */
fun View.clicksOne(clicklistener: (() -> Unit)?){
    clicks()
        .throttleFirst(2, TimeUnit.SECONDS)
        .subscribe {
            clicklistener?.invoke()
        }
}

/**
 * 根据购买场景和状态码得出当前动作
 */
fun FinOrderDetailBean.getAction() : Int{
    val buyScene = getBuyScene()
    // This first when only filters out scenes outside 1 to 4, which return the default action.
    when(buyScene){
        Ware_Buy_Car_Scene_PAY_All_Intention,
        Ware_Buy_Car_Scene_PAY_All_Intention_NO,
        Ware_Buy_Car_Scene_PAY_Advance_Intention,
        Ware_Buy_Car_Scene_PAY_Advance_Intention_NO->{

        }else->{
            return Ware_ACTION_Default
    }
    }
    val statusInfo = statusInfo ?: return Ware_ACTION_Default
    val codeStatus = statusInfo.codeStatus
    // Each scene has its own status-code table, e.g. code 21 means pay intention in scenes 1 and 3
    // but registration invite in scenes 2 and 4.
    when(buyScene){
        Ware_Buy_Car_Scene_PAY_All_Intention->{
            return when(codeStatus){
                21 -> {
                    Ware_ACTION_Pay_Intention
                }
                41 -> {
                    Ware_ACTION_SIGN_CAR_LGT
                }
                71 -> {
                    Ware_ACTION_Collect_Car
                }
                51 -> {
                    Ware_Action_Pic_UploadIng
                }
                52 -> {
                    Ware_ACTION_Validate_AND_Pay
                }
                else->{
                    Ware_ACTION_Default
                }
            }
        }
        Ware_Buy_Car_Scene_PAY_All_Intention_NO->{
            return when(codeStatus){
                21 -> {
                    Ware_ACTION_SIGN_CAR_LGT
                }
                51 -> {
                    Ware_ACTION_Collect_Car
                }
                31 -> {
                    Ware_Action_Pic_UploadIng
                }
                32 -> {
                    Ware_ACTION_Validate_AND_Pay
                }
                else->{
                    Ware_ACTION_Default
                }
            }
        }
        Ware_Buy_Car_Scene_PAY_Advance_Intention->{
            when(codeStatus){
                21 -> {
                    return Ware_ACTION_Pay_Intention
                }
                41 -> {
                    return Ware_ACTION_SIGN_CAR_LGT
                }
                51 -> {
                    return  Ware_ACTION_Pay_FIRST
                }
                // In scene 3, 62 means validate (8) and 91 means pay final (9); any unlisted code
                // gives -1.
                62 -> {
                    return Ware_ACTION_Validate
                }
                91 -> {
                    return Ware_ACTION_Pay_Final
                }
                101 -> {
                    return  Ware_ACTION_Collect_Car
                }
                else -> {
                    return  Ware_ACTION_Default
                }
            }
        }
        Ware_Buy_Car_Scene_PAY_Advance_Intention_NO->{
            return when(codeStatus){
                21 -> {
                    Ware_ACTION_SIGN_CAR_LGT

                }
                31 -> {
                    Ware_ACTION_Pay_FIRST
                }
                42 -> {
                     Ware_ACTION_Validate
                }
                71 -> {
                    Ware_ACTION_Pay_Final
                }
                81 -> {
                    Ware_ACTION_Collect_Car
                }
                else -> {
                    Ware_ACTION_Default
                }
            }
        }
        else->{
            return Ware_ACTION_Default
        }
    }
}

fun Double?.toString(): String {
    // null gives "0.0"; otherwise the value is rounded to two places with HALF_DOWN, e.g. 12.5
    // gives "12.50".
    return if (this == null) "0.0" else BigDecimal(this).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString()
}

fun Double?.toPriceString(): String {
    return if (this == null) "0.0" else BigDecimal(this).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString()
}
fun Context?.getColor2(color:Int):Int{
    // A null context gives 0 instead of a resolved color.
    return if(this == null) 0 else ContextCompat.getColor(this,color)
}
fun Double?.toPriceForShow(): String {
    if (this == null) {
        return ""
    } else {
        // Drops an all-zero fraction after formatting, e.g. "12.00" becomes "12" and the result is
        // "¥ 12", while "12.50" stays as it is.
        var str = ToolUtils.dataFormat(this)
        if (str != null && str.contains(".")) {
            val strs = str.split(".")
            if(strs[1].toInt() ==0){
                str = strs[0]
            }
        }
        return "¥ $str"
    }
}

fun String?.toPriceForShow(): String {
    if (this == null) {
        return ""
    } else {
        // Same fraction trimming as the Double version but with a "元" suffix, e.g. "8.00" gives
        // "8元"; null gives an empty string.
        var str = ToolUtils.dataFormat(this)
        if (str != null && str.contains(".")) {
            val strs = str.split(".")
            if(strs[1].toInt() ==0){
                str = strs[0]
            }
        }
        return "${str}元"
    }
}

fun Double?.toPriceWanForShow(): String {
    // null gives an empty string; otherwise the formatted value gets the "万" suffix.
    return if (this == null) {
        ""
    } else {
        "${ToolUtils.dataFormat(this)}万"
    }
}

/**
 * body runs only for a non-null value that isZero does not treat as zero, so 0.0 and negative
 * values are skipped.
 */
fun Double?.addIfNoZero(body: (Double ) -> Unit){
    this?.takeIf { !it.isZero() }?.run {
        body(this)
    }
}

/**
 * 不为0的时候才走
 */
fun Double?.takeIfNoZero(body: (Double) -> Unit) {
    this?.addIfNoZero(body)
}

/**
 * Runs body and returns the string only when it is neither empty nor "0"; otherwise body is
 * skipped and null is returned.
 */
inline fun String?.takeIfNoEmpty(body: (String) -> Unit): String? {
    return this?.takeIf { !it.isEmpty() && it != "0" }?.run {
        body(this)
        return@run this
    }
}


/**
 * Returns the receiver unchanged so a call can chain into other, as in flag.yes { ... }.other {
 * ... }.
 */
inline infix fun Boolean.yes(body: () -> Unit): Boolean {
    return also {
        if (it) {
            body()
        }
    }
}

infix fun Boolean.other(body: () -> Unit) {
    if (!this) {
        body()
    }
}

/**
 * Named preference store read by idIsExitInLocal.
 */
fun getCommonSP(): SPUtils = SPUtils.getInstance("CommonSP")

/**
 * True only when this non-empty string is a key whose stored value in the common store is
 * non-empty.
 */
fun String.idIsExitInLocal(): Boolean {
    if (isNotEmpty()) {
        val string = getCommonSP().getString(this)
        if (string != null && string.isNotEmpty())
            return true
    }
    return false
}

fun AppCompatActivity.copyText(text:CharSequence){
    val clipboard =
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Stores the text as a plain-text clip with an empty label, then shows the copied toast.
    clipboard.setPrimaryClip(ClipData.newPlainText("", text))
    UIHelper.showToastAtCenterLong("复制成功")
}

/**
 * 粘贴板内容
 */
fun getClipboardContentStr(context: Context): String? {
    val clipboard =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // No primary clip gives null; otherwise the text of the first item is returned.
    val abc = clipboard.primaryClip ?: return null
    return abc.getItemAt(0)?.text?.toString()
}

fun String.isValidCardNo() : Boolean{
    if(isEmpty()) return false
    // Only the length is checked after spaces are removed: 15 or 18 characters pass, so "1234 5678
    // 9012 345" counts as valid.
    val replaceAllEmpty= trim().replace(" ", "")
    val isValidCardLength = replaceAllEmpty.let { (it.length == 15) or(it.length == 18) }
    return isValidCardLength
}

fun String.isValidMobile() : Boolean{
    if(isEmpty()) return false
    // Spaces are removed before the simple mobile regex check, so "138 0000 0000" is tested as one
    // run of digits.
    return trim().replace(" ", "").run{
        RegexUtils.isMobileSimple(this)
    }
}

fun String.replaceAllEmpty(): String {
    return trim().replace(" ", "")
}

fun TextView.getTextAndTrim() : String{
    return text.toString().trim()
}

/**
 * 获取省市区
 */
fun getProvinceCityAreaFroShow(p: String?, c: String?, a: String?): String {
    // An empty province gives ""; when province equals city, the city is not repeated, e.g. p "X",
    // c "X", a "Y" gives "XY".
    return if (p.isNullOrEmpty()) "" else (if (p == c) "$c$a" else "$p$c$a")
}

fun setColorRv(
    context: Context,
    rv: RecyclerView,
    tv: TextView,
) {
    // Builds twelve color options; entries with a hex value are painted with that color, while the
    // others use a drawable background.
    val provinceList = ArrayList<ColorBean>()
    (1..12).forEach {
        val provinceItem = ColorBean()
        provinceList.add(provinceItem)
        when (it) {
            1 -> {
                provinceItem.name =  "不限"
            } 2 -> {
                provinceItem.name =  "黑色"
                provinceItem.value = "#161313"
            } 3 -> {
                provinceItem.name =  "白色"
                provinceItem.value = "#FFFFFF"
            } 4 -> {
                provinceItem.name =  "红色"
                provinceItem.value = "#C22A1F"
            } 5 -> {
                provinceItem.name =  "银色"
                provinceItem.bg = R.drawable.bg_color_silver
            } 6 -> {
                provinceItem.name =  "蓝色"
                provinceItem.value = "#2767BF"
            } 7 -> {
                provinceItem.name =  "棕色"
                provinceItem.value = "#422A16"
            } 8 -> {
                provinceItem.name =  "紫色"
                provinceItem.value = "#5927BF"
            } 9 -> {
                provinceItem.name =  "灰色"
                provinceItem.value = "#A1A1A1"
            } 10 -> {
                provinceItem.name =  "金色"
                provinceItem.bg = R.drawable.bg_color_gold
            } 11 -> {
                provinceItem.name =  "绿色"
                provinceItem.bg = R.drawable.bg_color_green
            } 12 -> {
                provinceItem.name =  "铜色"
                provinceItem.value = ""
                provinceItem.bg = R.drawable.bg_color_copper
            } else -> {
                provinceItem.name =  "其它"
                provinceItem.value = "#C22A1F"
            }
        }
    }

    val adapter = smart(context, provinceList, R.layout.lib_item_color, { item, pos ->
        if (TextUtils.isEmpty(item.value)) {
            findViewById<TextView>(R.id.iv).setBackgroundResource(item.bg)
        } else {
            findViewById<TextView>(R.id.iv).background = null
            findViewById<TextView>(R.id.iv).setBackgroundColor(Color.parseColor(item.value))
        }
        if (pos==0) {
            findViewById<TextView>(R.id.iv).text = "不限"
        }else{
            findViewById<TextView>(R.id.iv).text = ""
        }
        // The chosen option is drawn with larger size arguments and 3dp elevation; all others use
        // smaller sizes and 1dp.
        if (item.isChooe) {
            findViewById<TextView>(R.id.iv).apply {
                setSize(this, 30, 30)
            }
            findViewById<ImageView>(R.id.iv2).apply {
                setSize(this, 34, 34)
            }
            findViewById<CardView>(R.id.cv).elevation = getDp(3f).toFloat()
            findViewById<CardView>(R.id.cv2).elevation = getDp(3f).toFloat()
        } else {
            findViewById<TextView>(R.id.iv).apply {
                setSize(this, 20, 20)
            }
            findViewById<ImageView>(R.id.iv2).apply {
                setSize(this, 24, 24)
            }
            findViewById<CardView>(R.id.cv).elevation = getDp(1f).toFloat()
            findViewById<CardView>(R.id.cv2).elevation = getDp(1f).toFloat()
        }
    }) {
        setItemClick { item, pos ->
            provinceList.forEach { it.isChooe = false }
            provinceList[pos].isChooe = true
            rv.adapter?.notifyDataSetChanged()
            tv.text = item.name
        }
    }

    // Horizontal layout so the color swatches scroll sideways.
    val manager = LinearLayoutManager(context)
    manager.orientation = LinearLayoutManager.HORIZONTAL
    rv.layoutManager = manager
    rv.adapter = adapter
}

/**
 * 拨打电话
 */
fun String?.tel(activity: AppCompatActivity){
    this?.apply {
        // Passes the number to DialogUtils together with the CALL_PHONE permission; a null number
        // does nothing.
        DialogUtils.callPhone(activity, arrayOf(Manifest.permission.CALL_PHONE),this)
    }
}

fun AppCompatActivity.setSeekCarBaseAdapter(list: List<CommonDetailItemBean>): SmartAdapter<CommonDetailItemBean> {
    // Each item's commonType picks one of three containers: a label and value row, a label and
    // value row whose value dials the number through throttled clicks, and a divider line that
    // binds nothing.
    return smart(this) {
        setMultiItemViewOf(
            listOf(
                SmartContainer(
                    R.layout.lib_carshop_item_order_detail,
                    R.layout.lib_carshop_item_order_detail,
                    binder = { view: View, bean: CommonDetailItemBean, position: Int ->
                        view.findViewById<TextView>(R.id.tv_label).text = bean.label
                        view.findViewById<TextView>(R.id.tv_value).text = bean.value
                    }),
                SmartContainer(
                    R.layout.lib_carshop_item_order_detail_tel,
                    R.layout.lib_carshop_item_order_detail_tel,
                    binder = { view: View, bean: CommonDetailItemBean, position: Int ->
                        view.findViewById<TextView>(R.id.tv_label2).text = bean.label
                        view.findViewById<TextView>(R.id.tv_value2).text = bean.value
                        view.findViewById<TextView>(R.id.tv_value2)?.clicksOne {
                            bean.value.tel(this@setSeekCarBaseAdapter)
                        }
                    }),
                SmartContainer(
                    R.layout.lib_item_common_line,
                    R.layout.lib_item_common_line,
                    binder = { view: View, bean: CommonDetailItemBean, position: Int ->
                    })
            )
        )
        setItems(list)
        setType {
            it.commonType
        }
    }
}

fun String?.showToast(){
    // A null message is skipped instead of shown.
    if(this!=null) UIHelper.showToastAtCenterLong(this)
}
/**
 * 是否包含约定的粘贴板标识
 */
fun String?.isMatchCLIPBOARD(): Boolean {
    // A null string gives false.
    return this?.run {
        contains(CLIPBOARD_APPOINT)
    } ?: false
}

/**
 * 解析粘贴板内容
 */
fun String.parseCLIPBOARD(): MyClipBoardBean {
    val bean = MyClipBoardBean()
    // After the marker is removed, the text must split into exactly three '#' parts, e.g.
    // "X#abc#Bob": part 1 is decoded into orderId, part 2 becomes the name, and part 0 is ignored;
    // any other shape leaves the bean empty.
    val newStr = replace(CLIPBOARD_APPOINT, "")
    if (newStr.contains("#")) {
        val split = newStr.split("#")
        if (split.size == 3) {
            val split2 = newStr.split("#")
            split2.forEachIndexed { i, s ->
                if (i == 1) {
                    bean.orderId = s.deCode64().toString()
                }
                if (i == 2) {
                    bean.name = s
                }
            }
        }
    }
    return bean
}
fun String?.deCode64() : Long?{
    // Null or empty input gives null without calling the decoder.
    return if(isNullOrEmpty()){
        null
    }else{
        Encode64.unCompressNumber(this)
    }
}


/**
 * 清除粘贴版
 */
fun clearClipBoard(){
    val clipboard = LibApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    try {
        // If there is no primary clip, the !! throws and the catch absorbs it, so the clip is not
        // replaced; otherwise the current clip is set and then overwritten with empty text.
        clipboard.setPrimaryClip(clipboard.primaryClip!!)
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun TextView.setShadowLayer(){

}
