package cn.com.belvotra.library.extension

/**
 * 提交申请出库的参数
 */
data class SubmitApplyOutBound(
    //融资账单ID
    var financialOrderId: String?,
    //计划出库时间
    var applyOutBoundTime: String?,
    //计划出库时间段
    var applyOutBoundTimeSolt: String?,
)
