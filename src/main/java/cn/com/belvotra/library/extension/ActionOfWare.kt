/*
 * Step constants, each with a distinct codeStatus, with Default holding 1000.
 */
package cn.com.belvotra.library.extension

enum class ActionOfWare(var codeStatus:Int){
    PayIntentionMoney(21),
    SignCarAndLgt(2),//车款+物流协议
    PicUploadIng(51),
    PayFirst(6),
    ValidateANDPay(7),
    ValidateCar(8),
    PayFinal(9),
    Collect_Car(10),
    Default(1000)
}
