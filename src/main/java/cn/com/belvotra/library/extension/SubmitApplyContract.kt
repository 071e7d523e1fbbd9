package cn.com.belvotra.library.extension

/**
 * 提交申请合同的参数
 */
data class SubmitApplyContract(
    var tradeOrderId: String? = null,
)
