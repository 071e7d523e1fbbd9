/*
 * Extension helpers for FinOrderDetailBean and Double. They turn an order's pay type,
 * intention-money flag and status code into the next ActionOfWare, and compute an amount after
 * coupons and adjustments. getAction2 picks a WareSence from the finance order, then looks up the
 * order's codeStatus in ActionOfWareMap for that scene. The money overloads subtract each
 * deduction in turn and pass every intermediate result through ToolUtils.saveOneBitTwoRound. They
 * clamp only the final total at zero.
 */
package cn.com.belvotra.library.extension

import cn.com.belvotra.library.coupon.bean.CouponBean
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import cn.com.belvotra.library.util.ToolUtils

const val NODE_SING_Intention = 1;  //意向单状态
const val NODE_PAY_ADVANCE = 2;    // 支付意向金状态
const val NODE_CHECK = 3;    // 审核中
const val NODE_SING_BUY_CAR_AND_LGT = 4;    //确认签回车辆和物流
const val NODE_PAY_FIRST = 5;    //支付首付款或全款
const val NODE_Validate_CAR = 6;    //验车
const val NODE_PUT_CAR = 7;    //挂车中
const val NODE_LGT_ING = 8;    //物流中
const val NODE_PAY_Tail = 9;    //支付尾款
const val NODE_Collect_Car = 10;    //领车
const val NODE_OVER = 11;    //订单完成
const val SING_Intention_Ing = 11;    //意向单创建中
const val NO_Intention_Check_Error = 12;    //无意向金审核失败
const val HAS_Intention_Check_Error = 32;    //有意向金审核失败
const val SING_Intention_No_Car_Ing = 22;
const val SING_Intention_Car_Ing = 42;

// 按业务场景将订单状态码映射到对应操作
 var ActionOfWareMap = mapOf<WareSence, Map<Int, ActionOfWare>>(
    WareSence.FullPayNoIntent to mapOf(21 to ActionOfWare.PayIntentionMoney,
        41 to ActionOfWare.SignCarAndLgt,
        51 to ActionOfWare.PicUploadIng,
        52 to ActionOfWare.ValidateANDPay,
        71 to ActionOfWare.Collect_Car),
    WareSence.FullPayHasIntent to mapOf(
        21 to ActionOfWare.SignCarAndLgt,
        31 to ActionOfWare.PicUploadIng,
        32 to ActionOfWare.ValidateANDPay,
        51 to ActionOfWare.Collect_Car),
    WareSence.NoFullPayHasIntent to mapOf(21 to ActionOfWare.PayIntentionMoney,
        41 to ActionOfWare.SignCarAndLgt,
        51 to ActionOfWare.PayFirst,
        62 to ActionOfWare.ValidateCar,
        91 to ActionOfWare.PayFinal,
        101 to ActionOfWare.Collect_Car),

    WareSence.NoFullPayNoIntent to mapOf(
        21 to ActionOfWare.SignCarAndLgt,
        31 to ActionOfWare.PayFirst,
        42 to ActionOfWare.ValidateCar,
        71 to ActionOfWare.PayFinal,
        81 to ActionOfWare.Collect_Car))

/**
 * Yields -1 in place of a missing status, so callers always get a plain Int to compare against the
 * NODE_ constants.
 */
fun FinOrderDetailBean.getCurNode(): Int {
    return statusInfo?.node ?: -1;
}
fun FinOrderDetailBean.getCurCodeStatus(): Int {
    return statusInfo?.codeStatus ?: -1;
}

/**
 * Falls back to ActionOfWare.Default when financeOrder or statusInfo is null, when the scene has
 * no map, or when codeStatus is not a key of that scene's map. The same code means different
 * actions per scene: codeStatus 31 gives PayFirst under NoFullPayNoIntent but Default under
 * FullPayNoIntent, whose keys are 21, 41, 51, 52 and 71.
 */
fun FinOrderDetailBean.getAction2(): ActionOfWare {
    var statusInfo = statusInfo;
    var costomStatus = ActionOfWare.Default;
    var financeOrder = financeOrder;

    if (financeOrder != null) {
        // The scene depends only on payType and intentionMoney, converted by PayType.getPayType
        // and IntentionMoney.getIntentionMoney before WareSence.getWareScene combines them.
        var wareScene = WareSence.getWareScene(
            PayType.getPayType(financeOrder.payType),
            IntentionMoney.getIntentionMoney(financeOrder.intentionMoney)
        );
        if (statusInfo != null) {
            var ACTIONWARS = ActionOfWareMap[wareScene];
            if (ACTIONWARS != null) {
                costomStatus = ACTIONWARS[statusInfo.codeStatus] ?: ActionOfWare.Default;
            }
        }
    }
    return costomStatus

}

/**
 * Unlike the other overloads, the return type is nullable, though this body always returns a
 * number.
 */
fun Double.getMoneyAfterUseCoupon(couponBean: CouponBean?): Double? {
    var resultMoney = this
    if (couponBean != null) {
        resultMoney = ToolUtils.saveOneBitTwoRound(resultMoney - couponBean.couponMoney.toDouble())
    }
    // Clamping comes after the subtraction, so a coupon larger than the amount yields 0.0 rather
    // than a negative value.
    if (resultMoney < 0) {
        resultMoney = 0.0
    }
    return resultMoney

}

/**
 * Coupons are applied one after another, with rounding after each step, and only the final result
 * is clamped. For example, 100.0 minus coupons of 30 and 80 goes to 70.0, then -10.0, and returns
 * 0.0.
 */
fun Double.getMoneyAfterUseCoupon(couponBean: CouponBean?, couponBean1: CouponBean?): Double {
    var resultMoney = this
    if (couponBean != null) {
        resultMoney = ToolUtils.saveOneBitTwoRound(resultMoney - couponBean.couponMoney.toDouble())
    }
    if (couponBean1 != null) {
        resultMoney = ToolUtils.saveOneBitTwoRound(resultMoney - couponBean1!!.couponMoney.toDouble())
    }
    if (resultMoney < 0) {
        resultMoney = 0.0
    }
    return resultMoney;
}

fun Double.getMoneyAfterUseCoupon(couponBean: CouponBean?, couponBean1: CouponBean?, ADJUST: Double?): Double {
    var resultMoney = this
    if (couponBean != null) {
        resultMoney = ToolUtils.saveOneBitTwoRound(resultMoney - couponBean.couponMoney.toDouble())
    }
    if (couponBean1 != null) {
        resultMoney = ToolUtils.saveOneBitTwoRound(resultMoney - couponBean1!!.couponMoney.toDouble())
    }
    // ADJUST is subtracted after both coupons and before the clamp, so a negative ADJUST raises
    // the amount.
    if (ADJUST != null) {
        resultMoney = ToolUtils.saveOneBitTwoRound(resultMoney - ADJUST)
    }
    if (resultMoney < 0) {
        resultMoney = 0.0
    }
    return resultMoney;

}

/**
 * 依次扣减各优惠券金额，折扣券按原价折算，结果不小于0
 *
 * @param couponBeans 优惠券列表
 */
fun Double.getMoneyAfterUseCoupon(vararg couponBeans: CouponBean?): Double {
    // Kotlin prefers non-vararg overloads, so calls with one or two CouponBean arguments reach the
    // fixed-arity versions above, which have no DISCOUNT branch. This body runs for zero or three
    // or more coupons, or for a spread array.
    var resultMoney = this;
    couponBeans.forEach { couponBean ->
            if (couponBean != null) {
                // A DISCOUNT coupon subtracts couponMoney times moneyOriginal: couponMoney 0.1
                // with moneyOriginal 200 takes 20 off.
                if (couponBean.couponType == COUPON_TYPE.DISCOUNT) {
                    resultMoney =
                        ToolUtils.saveOneBitTwoRound(resultMoney - couponBean.couponMoney.toDouble() * couponBean.moneyOriginal)
                } else {
                    resultMoney = ToolUtils.saveOneBitTwoRound(resultMoney - couponBean.couponMoney.toDouble())
                }

            }
    }
    if(resultMoney<0){
        resultMoney =0.0;
    }
    return resultMoney;
}

const val CounponTypeCAR = 1;
const val CounponTypeLGT = 2;



const val PAY_INTENTION_NOTE = 2;

const val PAY_All_Intention_No_NOTE_Validate_AND_Pay = 3;

const val PAY_ADVANCE_Intention_NO_NOTE_Validate_AND_Pay = 4;


const val PAY_All_Intention_NOTE_Validate_AND_Pay = 5;


const val PAY_ADVANCE_Intention_NOTE_Validate_AND_Pay = 6;
