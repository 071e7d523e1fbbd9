/*
 * Five purchase setups, each fixing a userLgt text, a final pay type and a buy type; only
 * PayOtherWalletPayUseLGT overrides the buy type's default.
 */
package cn.com.belvotra.library.extension

enum class SelfSence(var userLgt: String, var buyType: String = "全款购车", var finalPayType: String = "钱包支付") {
    ShopPayNoUseLGT("不使用", finalPayType = "到店支付"),
    ShopPayUseLGT("使用", finalPayType = "到店支付"),
    WalletPayNoUseLGT("不使用", finalPayType = "钱包支付"),
    WalletPayUseLGT("使用", finalPayType = "钱包支付"),
    PayOtherWalletPayUseLGT("使用", finalPayType = "钱包支付", buyType = "代付购车")
}
