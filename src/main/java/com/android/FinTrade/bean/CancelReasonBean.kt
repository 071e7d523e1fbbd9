package com.android.FinTrade.bean

//取消原因
data class CancelReasonBean(
    var name: String? = null,
    var isChooe: Boolean = false
)
