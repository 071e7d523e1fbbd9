package cn.com.belvotra.library.controller

import cn.com.belvotra.library.R

/**
 * Row kinds of the detail lists (CommonDetailItemBean.type). The value `type` is the row's layout
 * and also its view type in MyCommonListViewControl{,2}, so every constant needs its own layout.
 * Views each layout must hold: Common tv_label/tv_value, Common2 tv_label2/tv_value2,
 * Title tv_title + RecyclerView rv_sub_item, Remark tv_label/tv_value, CommonHasDisCount
 * YLJustifyTextView tv_GuidancePrice + tv_discount, ImgOne tv_label + ImageView iv_value,
 * Copy tv_label/tv_value/tv_copy, Tip tv_value.
 */
enum class Type(val type: Int) {
    Common(R.layout.lib_carshop_item_order_detail),
    Common2(R.layout.lib_carshop_item_order_detail_tel),
    Title(R.layout.lib_item_detail_title),
    Remark(R.layout.lib_item_detail_remark),
    CommonHasDisCount(R.layout.lib_item_detail_discount),
    ImgOne(R.layout.lib_item_detail_img),
    Copy(R.layout.lib_item_detail_copy),
    Tip(R.layout.lib_item_detail_tip)
}
