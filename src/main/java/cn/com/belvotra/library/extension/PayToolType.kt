/*
 * Lists the four payment tools: both wallet entries send BALANCE with type INNERCOMPANY, while
 * WeChat and Alipay send their app channel and no type.
 */
package cn.com.belvotra.library.extension

//两套支付工具、私户、公户支付
enum class PayToolType(
    var dec: String,
    var netParam: String, //网络交互 对应的类型
    var type: String?,//是否公户
    var accountId: String? = null,//账户ID
    var lianlianId: String? = null//默认的连连账号ID
) {
    MY_WALLET_PUBLIC("我的钱包（公户）", "BALANCE", "INNERCOMPANY"),
    MY_WALLET_PRIATE("我的钱包（私户）", "BALANCE", "INNERCOMPANY"),
    WE_CHAT("微信支付", "WECHAT_APP", null),
    ALlIPAY("支付宝支付", "ALIPAY_APP", null)
}
