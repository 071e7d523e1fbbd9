/*
 * Data holder for payment details; every property has a default, so it can be built empty, and
 * only peAccountId is val, fixed after construction.
 */
package cn.com.belvotra.library.extension

data class PayAccount(var pcAccountId:String? = null,
                      val peAccountId:String? = null,
                      var pcUserType:String? = null,
                      var peUserType:String? = null,
                      var isOnlyCanUseWeiXinAndPay:Boolean = false,
                      var model:String? = null,
                      var mShoulPayPirce:String? = null,
                      var mFeeTip:String? = null,
                      var mShoulPayMoney:Double = 0.0)
