/*
 * Step constants, each with a numeric codeStatus and an optional message that only SigningPlatform
 * sets. Several constants share a codeStatus, with 11 and 12 repeating often, so the number alone
 * cannot identify a constant. Default carries 1000.
 */
package cn.com.belvotra.library.extension

enum class Action(var codeStatus:Int,var dec:String? =null ){
    Sign(11),
    SignIng(12),
    ReCommit(12),
    SigningPlatform(11,"平台服务协议签约中请提醒法人或代理人查看手机短信并签约"),
    CheckFail(52),
    PayIntentionMoney(21),
    SignPlatformAndLgt(11),//平台协议 +  签物流协议
    SignPlatformAndLgtIng(12),//平台协议 +  签物流协议
    SignPlatformAndBuyCar(12),//平台协议 +  签购车政策
    SignPlatformAndBuyCarIng(12),//平台协议 +  签购车政策
    SignEntrustAndLGT(12),//签委托购车协议和 物流协议
    SignEntrustAndLGTIng(12),
    PicUploadIng(51),
    PayFirst(6),
    ValidateCar(8),
    LockCar(11),
    LockCarING(11),
    PAY_LGT(12),
    FinPayFinal(9),
    TradePayFinal(13),
    ApplyOutBound(8),
    Collect_Car(10),
    Default(1000)
}
