package cn.com.belvotra.library.extension

/**
 * orderStatus must equal the backend's code; declaration order does not follow the codes.
 */
enum class PayItem(
    //跟后台对应的值
    var orderStatus: Int
) {
    //预付
    ADVANCE(10),
    //定金
    First(2),
    //尾款
    Final(3),
    //尾款(确认交易处)
    TradeFinal(100),
    //物流端
    LGT(11),

}
