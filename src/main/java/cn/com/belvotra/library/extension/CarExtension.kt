/*
 * Writes car guide prices into TextViews and turns a three-level province, city and county picker
 * selection into names and codes. The three setGuidePrice variants share one flow. Each hides the
 * view first and shows it only when the guide price is non-null and isZero() returns false. The
 * view then gets HTML text chosen by lifting, where "上" and "下" add the amount and point. getP_C_A
 * stands alone and indexes the nested picker lists with the three selected positions.
 */
package cn.com.belvotra.library.extension

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.com.belvotra.library.base.data.JsonBean
import cn.com.belvotra.library.global.carSource.carShop.CarPriceFloat

/**
 * Takes lifting, discountAMT and discountPoint as separate strings. A null or empty lifting shows
 * the price alone. Any other value except "上" or "下" leaves whatever text the view already had,
 * while still making it visible.
 */
fun TextView.setGuidePrice(guidancePrice: Double?, price: Double?, lifting:String?, discountAMT: String?, discountPoint: String?){
    // Hiding first means a null or zero price leaves the view gone, even when an earlier call on
    // the same view had shown it.
    visibility = View.GONE
    if (guidancePrice != null && !guidancePrice.isZero()){
        visibility = View.VISIBLE
        if (TextUtils.isEmpty(lifting)){
            if (guidancePrice.isZero()){
                this.text = Html.fromHtml("指导价：${guidancePrice}万 | <font color='#0091A4'>电议</font>")
            }else{
                this.text = Html.fromHtml("指导价：${guidancePrice}万")
            }

        }else if (lifting == "上"){
            // Example: lifting "上", guidancePrice 12.5, discountAMT "0.3" and discountPoint "2%"
            // render 指导价：12.5万 | ↑0.3 ↑2% inside the coloured span. A null amount renders as the
            // text null through the string template.
            this.text = Html.fromHtml("指导价：${guidancePrice}万 | <font color='#F15F22'>↑$discountAMT ↑$discountPoint</font>")
        }else if (lifting == "下"){
            this.text = Html.fromHtml("指导价：${guidancePrice}万 | <font color='#17b55d'>↓$discountAMT ↓$discountPoint</font>")
        }
        visibility = View.VISIBLE
    }
}

/**
 * Follows the same flow as the first overload, but reads lifting, discountAMT and discountPoint
 * from a CarPriceFloat and puts a space instead of a colon after the label. A null bean counts as
 * an empty lifting, so only the price shows.
 */
fun TextView.setGuidePrice(guidancePrice: Double?, disCountBean: CarPriceFloat?){
    visibility = View.GONE
    if (guidancePrice != null && !guidancePrice.isZero()){
        visibility = View.VISIBLE
        if (TextUtils.isEmpty(disCountBean?.lifting)){
            if (guidancePrice.isZero()){
                this.text = Html.fromHtml("指导价 ${guidancePrice}万 | <font color='#0091A4'>电议</font>")
            }else{
                this.text = Html.fromHtml("指导价 ${guidancePrice}万")
            }

        }else if (disCountBean?.lifting == "上"){
            this.text = Html.fromHtml("指导价 ${guidancePrice}万 | <font color='#F15F22'>↑${disCountBean?.discountAMT} ↑${disCountBean?.discountPoint}</font>")
        }else if (disCountBean?.lifting == "下"){
            this.text = Html.fromHtml("指导价 ${guidancePrice}万 | <font color='#17b55d'>↓${disCountBean?.discountAMT} ↓${disCountBean?.discountPoint}</font>")
        }
        visibility = View.VISIBLE
    }
}
//加上 优惠
fun TextView.setGuidePrice2(guidancePrice: Double?, disCountBean: CarPriceFloat?){
    // Unlike the other overloads, discountAMT and discountPoint each appear only when non-empty,
    // without arrows. Both carry the prefix 加价 for "上" or 优惠 for "下" inside one span. Example:
    // lifting "下", discountAMT "0.5" and an empty discountPoint yield 指导价 12.5万 followed by 优惠0.5.
    visibility = View.GONE
    if (guidancePrice != null && !guidancePrice.isZero()){
        visibility = View.VISIBLE
        if (disCountBean?.lifting.isNullOrEmpty()){
            if (guidancePrice.isZero()){
                this.text = Html.fromHtml("指导价 ${guidancePrice}万 | <font color='#0091A4'>电议</font>")
            }else{
                this.text = Html.fromHtml("指导价 ${guidancePrice}万")
            }

        } else {
            if (disCountBean?.lifting == "上"){
                this.text = Html.fromHtml("指导价 ${guidancePrice}万 <font color='#999999'>${if (disCountBean?.discountAMT.isNullOrEmpty())  "" else "加价${disCountBean?.discountAMT}"}${if (disCountBean?.discountPoint.isNullOrEmpty()) "" else "加价${disCountBean?.discountPoint}"}</font>")
            }else if (disCountBean?.lifting == "下"){
                this.text = Html.fromHtml("指导价 ${guidancePrice}万  <font color='#999999'>${if (disCountBean?.discountAMT.isNullOrEmpty())  "" else "优惠${disCountBean?.discountAMT}"}${if (disCountBean?.discountPoint.isNullOrEmpty()) "" else "优惠${disCountBean?.discountPoint}"}</font>")
            }
        }
        visibility = View.VISIBLE
    }
}
/**
 * Returns six entries in fixed order: the province, city and county names, then the province, city
 * and county codes. options1, options2 and options3 must be valid indices wherever the matching
 * list is non-empty, or the indexing throws.
 */
fun getP_C_A(
    proOptions1Items: List<JsonBean>,
    proOptions2Items: java.util.ArrayList<ArrayList<JsonBean.CityBean>>,
    proOptions3Items: java.util.ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>>,
    options1: Int,
    options2: Int,
    options3: Int
): MutableList<String>{
    var listP_C_A = mutableListOf<String>()
    // An empty province list yields empty strings for the province name and code instead of
    // failing.
    val provinceName = if (proOptions1Items.size > 0) proOptions1Items[options1].pickerViewText else ""
    val privinvodeCode = if (proOptions1Items.size > 0) proOptions1Items[options1].cityCode else ""
    // Only the list at options1 is checked for emptiness, so options2 itself must already be in
    // range.
    val cityName: String = if (proOptions2Items.size > 0 &&
        proOptions2Items[options1].size > 0 ) proOptions2Items[options1][options2].cityName else ""
    val cityCode: String = if (proOptions2Items.size > 0 &&
        proOptions2Items[options1].size > 0 ) proOptions2Items[options1][options2].cityCode else ""
    // When the selected city has no counties, the county name and code fall back to the city's.
    // For example, a selection (0, 2, 0) with no county entries puts the city name at both the
    // second and third positions.
    val countyName = if (proOptions3Items.size > 0 && proOptions3Items[options1].size > 0
        && proOptions3Items[options1][options2].size > 0) proOptions3Items[options1][options2][options3].cityName else cityName
    val countyCode = if (proOptions3Items.size > 0 && proOptions3Items[options1].size > 0
        && proOptions3Items[options1][options2].size > 0) proOptions3Items[options1][options2][options3].cityCode else cityCode

    listP_C_A.add(provinceName)
    listP_C_A.add(cityName)
    listP_C_A.add(countyName)
    listP_C_A.add(privinvodeCode)
    listP_C_A.add(cityCode)
    listP_C_A.add(countyCode)
    return listP_C_A
}
