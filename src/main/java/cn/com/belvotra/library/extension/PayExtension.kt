/*
 * Turns the chosen payment stage into order requests, submit fields and a payable amount.
 * createPayOrder picks the trade API request for a PayItem. The coupon setters copy a selected
 * CouponBean into one field group of SubmitMoney or SubmitLianlianTradecreateDeposit.
 * getShoulPayMoney works out the amount due after coupons and, along the way, writes moneyOriginal
 * onto the logistics and management coupons. setCouponBeanManagement multiplies by that
 * moneyOriginal, so calling getShoulPayMoney first makes the management price use the order's
 * payable fee.
 */
package cn.com.belvotra.library.extension

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.coupon.bean.CouponBean
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import cn.com.belvotra.library.global.Financial.Pay.FinBalancePayCreate.FinBalancePayCreateBean
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitLianlianTradecreateDeposit
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitMoney
import cn.com.belvotra.library.http.TradeApi

/**
 * Only First and Final send the interest and remission amounts. TradeFinal and LGT send money, id
 * and account alone. Any other type, such as ADVANCE, returns null and makes no request.
 */
fun createPayOrder(createPayOrderParamBean: CreatePayOrderParamBean): LiveData<ApiReponse<BaseData<FinBalancePayCreateBean>>>? {
    return when (createPayOrderParamBean.mCreateOrderType) {
        //预付款
        PayItem.First ->
            TradeApi.get().wareBalanceFirstPay(
                createPayOrderParamBean.money,
                createPayOrderParamBean.id,
                createPayOrderParamBean.accountId,
                createPayOrderParamBean.userType,
                firstInterest = createPayOrderParamBean.firstInterest,
                secondInterest = createPayOrderParamBean.secondInterest,
                remissionSum = createPayOrderParamBean.remissionSum
            )

        //尾款
        PayItem.Final ->
            TradeApi.get().wareBalancePayCreate(
                createPayOrderParamBean.money,
                createPayOrderParamBean.id,
                createPayOrderParamBean.accountId,
                createPayOrderParamBean.userType,
                firstInterest = createPayOrderParamBean.firstInterest,
                secondInterest = createPayOrderParamBean.secondInterest,
                remissionSum = createPayOrderParamBean.remissionSum
            )

        //交易尾款
        PayItem.TradeFinal ->
            TradeApi.get().createPayFinalTrade2(
                createPayOrderParamBean.money,
                createPayOrderParamBean.id,
                createPayOrderParamBean.accountId
            )

        //物流费
        PayItem.LGT ->
            TradeApi.get().createPayLGTrade2(
                createPayOrderParamBean.money,
                createPayOrderParamBean.id,
                createPayOrderParamBean.accountId
            )

        else -> null

    }
}




//给 提交参数 选择的优惠券处理
fun SubmitMoney.makeForSubmit(
    payItem: PayItem?,
    couponBeanCar: CouponBean? = null,
    couponBeanAdvacne: CouponBean? = null,
    couponBeanService: CouponBean? = null,
    couponBeanLgt: CouponBean? = null,
    couponBeanManagement: CouponBean? = null
) {
    // A null payItem leaves the submit object untouched, and First and ADVANCE set no coupon
    // fields either.
    payItem?.let {
        when (it) {
            PayItem.First -> {}
            // Final is the only stage that carries three coupons at once, each in its own field
            // group.
            PayItem.Final -> {
                setCouponBeanCar(couponBeanCar)
                setCouponBeanLgt(couponBeanLgt)
                setCouponBeanManagement(couponBeanManagement)
            }
            PayItem.ADVANCE -> {}
            // TradeFinal and LGT share the generic couponId, couponName and couponPrice fields, so
            // only one coupon is sent for them.
            PayItem.TradeFinal -> {
                setCouponBean(couponBeanCar)
            }
            PayItem.LGT -> {
                setCouponBean(couponBeanLgt)
            }
        }
    }

}

/**
 * As in every setter here, a null coupon keeps the earlier values instead of clearing them, and
 * couponName receives the coupon's type id.
 */
fun SubmitMoney.setCouponBean(couponBean: CouponBean? = null) {

    couponBean?.let {
        couponId = it.id
        couponName = it.couponTypeId
        couponPrice = it.couponMoney
    }
}


//预付款优惠券
fun SubmitLianlianTradecreateDeposit.setCouponBeanAnvance(couponBean: CouponBean? = null) {

    // Unlike the generic setter, the grouped setters also record the coupon type code, turned into
    // a string.
    couponBean?.let {
        couponDepositId = it.id
        couponDepositName = it.couponTypeId
        couponDepositPrice = it.couponMoney
        couponDepositType = it.couponType.code.toString()
    }
}

//服务费优惠券
fun SubmitLianlianTradecreateDeposit.setCouponBeanService(couponBean: CouponBean? = null) {
    couponBean?.let {
        couponServiceId = it.id
        couponServiceName = it.couponTypeId
        couponServicePrice = it.couponMoney
        couponServiceType = it.couponType.code.toString()
    }
}


//物流费优惠券
fun SubmitMoney.setCouponBeanLgt(couponBean: CouponBean? = null) {
    couponBean?.let {
        couponLogisticId = it.id
        couponLogisticName = it.couponTypeId
        couponLogisticPrice = it.couponMoney
        couponLogisticType = it.couponType.code.toString()
    }
}

//汽车尾款优惠券
fun SubmitMoney.setCouponBeanCar(couponBean: CouponBean? = null) {
    couponBean?.let {
        couponBalanceId = it.id
        couponBalanceName = it.couponTypeId
        couponBalancePrice = it.couponMoney
        couponBalanceType = it.couponType.code.toString()
    }
}


//管理费优惠券
fun SubmitMoney.setCouponBeanManagement(couponBean: CouponBean? = null) {
    couponBean?.let {
        couponManagementId = it.id
        couponManagementName = it.couponTypeId
        couponManagementPrice = (it.couponMoney.toDouble() * it.moneyOriginal).toString()
        couponManagementDiscount = it.couponMoney
        couponManagementType = it.couponType.code.toString()
    }
}

//优惠券抵消后的金钱
fun FinOrderDetailBean.getShoulPayMoney(
    payItem: PayItem?,
    //汽车尾款
    coupnCarMoneySelected: CouponBean? = null,
    //物流费
    coupnLGTMoneySelected: CouponBean? = null,
    //管理费
    coupnMangeMoneySelected: CouponBean? = null

): Double? {

    // A null payItem returns null. For every other stage, even First and ADVANCE, the two updates
    // below still change the caller's CouponBean objects whenever orderPaymentAmount is present.
    return payItem?.let {
        orderPaymentAmount?.let { amount ->
            coupnLGTMoneySelected?.moneyOriginal = amount.logisticsFeePayable
        }

        orderPaymentAmount?.let { amount ->
            coupnMangeMoneySelected?.moneyOriginal = amount.managementServiceFeePayable
        }

        when (it) {
            PayItem.First -> {
                // First ignores all coupons and returns the bond amount.
                financeOrder?.useBondAmount
            }
            PayItem.Final -> {

                financeOrder?.let { order ->
                    order.tailTotalMoney.getMoneyAfterUseCoupon(
                        coupnCarMoneySelected,
                        coupnLGTMoneySelected,
                        coupnMangeMoneySelected
                    )
                }
            }
            PayItem.ADVANCE -> {
                null
            }
            // TradeFinal applies the car and logistics coupons but drops the management one.
            PayItem.TradeFinal -> {
                financeOrder?.let { order ->
                    order.tailTotalMoney.getMoneyAfterUseCoupon(
                        coupnCarMoneySelected,
                        coupnLGTMoneySelected
                    )
                }
            }
            // LGT starts from the logistics fee rather than the tail total and applies only the
            // logistics coupon.
            PayItem.LGT -> {
                financeOrder?.let { order ->
                    order.logisticsFee.getMoneyAfterUseCoupon(null, coupnLGTMoneySelected)
                }
            }
        }
    }
}
