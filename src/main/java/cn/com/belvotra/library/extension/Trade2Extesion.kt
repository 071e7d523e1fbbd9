/*
 * Turns a trade order's detail bean into what the order screens show and what they let the user
 * do. getTrade2BuyScene picks one of five purchase scenes from the full-pay, balance-payment and
 * logistics flags. getTrade2Action then looks up the status code in that scene's table. The step
 * tables give the node at which each scene reaches a stage, and the isShouldShow checks compare
 * the current node against those nodes. makeNewToOlderData copies payable amounts and receiver
 * data into financeOrder and regroups the picture lists, and several row builders read those
 * copied fields, so it has to run before them.
 */
package cn.com.belvotra.library.extension

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import cn.com.belvotra.library.R
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.common.IAlertDialogClickListener
import cn.com.belvotra.library.controller.Type
import cn.com.belvotra.library.controller.bean.CommonDetailItemBean
import cn.com.belvotra.library.global.Financial.FinOrderDetail.CarInbound
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean.CarSourcePic
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean.CarSourcePicItem
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean.CarSourcePicWrapper
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean.FinanceOrderBean
import cn.com.belvotra.library.global.Financial.FinOrderDetail.OrderCertificate
import cn.com.belvotra.library.global.Financial.FinOrderDetail.ProgressNode
import cn.com.belvotra.library.global.eventdispatcher.send
import cn.com.belvotra.library.util.UIHelper

import com.blankj.utilcode.util.GsonUtils

//各购车场景下 codeStatus 对应的操作
var ActionOfTrade2Map = mapOf(
    SelfSence.ShopPayNoUseLGT to mapOf(
        11 to Action.SigningPlatform,
        21 to Action.PayIntentionMoney,
        31 to Action.LockCarING,
        33 to Action.LockCar,
        41 to Action.Collect_Car,
    ),

    SelfSence.ShopPayUseLGT to mapOf(
        12 to Action.SignPlatformAndLgt,
        21 to Action.SignPlatformAndLgtIng,
        31 to Action.PayIntentionMoney,
        41 to Action.LockCarING,
        43 to Action.LockCar,
        52 to Action.ValidateCar,
        71 to Action.PAY_LGT,
        81 to Action.Collect_Car,
    ),

    SelfSence.WalletPayNoUseLGT to mapOf(
        11 to Action.SigningPlatform,
        21 to Action.PayIntentionMoney,
        31 to Action.LockCarING,
        33 to Action.LockCar,
        41 to Action.TradePayFinal,
        51 to Action.Collect_Car,
    ),

    SelfSence.WalletPayUseLGT to mapOf(
        12 to Action.SignPlatformAndLgt,
        21 to Action.SignPlatformAndLgtIng,
        31 to Action.PayIntentionMoney,
        41 to Action.LockCarING,
        43 to Action.LockCar,
        52 to Action.ValidateCar,
        61 to Action.TradePayFinal,
        81 to Action.PAY_LGT,
        91 to Action.Collect_Car,
    ),

    SelfSence.PayOtherWalletPayUseLGT to mapOf(
        12 to Action.SignPlatformAndBuyCar,
        21 to Action.SignPlatformAndBuyCarIng,
        31 to Action.PayIntentionMoney,
        41 to Action.LockCarING,
        43 to Action.LockCar,
        61 to Action.SignEntrustAndLGT,
        62 to Action.SignEntrustAndLGTIng,
        71 to Action.PayFirst,
        82 to Action.ValidateCar,
        111 to Action.FinPayFinal,
        121 to Action.ApplyOutBound,
        131 to Action.Collect_Car,
    )
)
//各购车场景下对应步骤的节点
var StepValidateCarOfTrade2Map = mapOf(
    SelfSence.WalletPayUseLGT to 5,
    SelfSence.ShopPayUseLGT to 5,
    SelfSence.PayOtherWalletPayUseLGT to 8,
)
/**
 * Node from which lock-car photos show: isShouldShowLockCarPic compares statusInfo.node with >=,
 * so for ShopPayUseLGT node 4 and above qualify.
 */
var StepLockCarOfTrade2Map = mapOf(
    SelfSence.ShopPayNoUseLGT to 3,
    SelfSence.ShopPayUseLGT to 4,
    SelfSence.WalletPayNoUseLGT to 3,
    SelfSence.WalletPayUseLGT to 4,
    SelfSence.PayOtherWalletPayUseLGT to 4,
)
/**
 * Node of the intention-money step: isShouldShowAdvacnePayyed needs the current node to be
 * strictly greater, so ShopPayNoUseLGT shows the paid row from node 3 on.
 */
var StepAdvanceCarOfTrade2Map = mapOf(
    SelfSence.ShopPayNoUseLGT to 2,
    SelfSence.ShopPayUseLGT to 3,
    SelfSence.WalletPayNoUseLGT to 2,
    SelfSence.WalletPayUseLGT to 3,
    SelfSence.PayOtherWalletPayUseLGT to 3,
)
/**
 * Only PayOtherWalletPayUseLGT has a deposit step, so for every other scene the lookup misses and
 * isShouldShowFirtPayyed returns false.
 */
var StepFirstPayOfTrade2Map = mapOf(
    SelfSence.PayOtherWalletPayUseLGT to 7,
)
/**
 * Only PayOtherWalletPayUseLGT has an entry here, so isShouldShowAdministrativeFeePayyed is false
 * for the other four scenes at any node.
 */
var StepAdministrativeFeePayOfTrade2Map = mapOf(
    SelfSence.PayOtherWalletPayUseLGT to 11,
)
/**
 * The two shop-payment scenes have no entry, so isShouldShowFinalPayyed is false for them whatever
 * the node.
 */
var StepFianlPayOfTrade2Map = mapOf(
    SelfSence.WalletPayNoUseLGT to 4,
    SelfSence.WalletPayUseLGT to 6,
    SelfSence.PayOtherWalletPayUseLGT to 11,
)
/**
 * The two scenes without logistics have no entry, so isShouldShowLGTFeePayyed never passes for
 * them.
 */
var StepLgtPayOfTrade2Map = mapOf(
    SelfSence.ShopPayUseLGT to 7,
    SelfSence.WalletPayUseLGT to 8,
    SelfSence.PayOtherWalletPayUseLGT to 11,
)

/**
 * Returns Default when financeOrder or statusInfo is null, or when the scene's table does not list
 * the code status. Example: full pay with online balance and logistics used gives WalletPayUseLGT,
 * where codeStatus 61 maps to TradePayFinal and the unlisted 62 gives Default.
 */
fun FinOrderDetailBean.getTrade2Action(): Action {
    val financeBean = this.financeOrder
    val statusInfoBean = this.statusInfo
    var result = Action.Default
    if (financeBean != null) {
        val sence = this.getTrade2BuyScene()
        if (statusInfoBean != null) {
            result = ActionOfTrade2Map.get(sence)?.get(statusInfoBean.codeStatus) ?: Action.Default
        }
    }
    return result
}

/**
 * Starts at ShopPayNoUseLGT and keeps it when financeOrder is null or when the balance and
 * transport flags match none of the compared constants. Any order that is not full pay becomes
 * PayOtherWalletPayUseLGT, and the other two flags are not read.
 */
fun FinOrderDetailBean.getTrade2BuyScene(): SelfSence {
    var result = SelfSence.ShopPayNoUseLGT
    val financeBean = this.financeOrder
    if (financeBean != null) {
        val isFullPay = financeBean.isFullPay()
        if (isFullPay) {
            val isBalanceOnline = financeBean.isBalanceOnline
            if (isBalanceOnline == FinalPayType.ToShop) {
                val isTransport = financeBean.isTransport
                if (isTransport == UserLgt.NoUse) {
                    result = SelfSence.ShopPayNoUseLGT
                } else if (isTransport == UserLgt.Use) {
                    result = SelfSence.ShopPayUseLGT
                }
            } else if (isBalanceOnline == FinalPayType.OnLine) {
                val isTransport = financeBean.isTransport
                if (isTransport == UserLgt.NoUse) {
                    result = SelfSence.WalletPayNoUseLGT
                } else if (isTransport == UserLgt.Use) {
                    result = SelfSence.WalletPayUseLGT
                }
            }
        } else {
            result = SelfSence.PayOtherWalletPayUseLGT
        }
    }
    return result
}

/**
 * Changes each node in place and hands the same list to callback. The callback is not invoked when
 * nodeList is null. The action is computed once before the loop because it depends only on the
 * order, not on the node.
 */
fun FinOrderDetailBean.makeProgressListFroProgressView(callback: ((List<ProgressNode>) -> Unit)? = null) {
    val action = this.getTrade2Action()
    this.nodeList?.let { list ->
        val statusInfoBean = this.statusInfo
        list.forEach { bean ->
            bean?.clearLocal()
            bean?.financeOrderId = this.financeOrder?.id
            // Only the node whose status equals statusInfo.node gets the highlight message. With a
            // null statusInfo, no node gets a message or a flag.
            if (bean != null && statusInfoBean != null && bean.status == statusInfoBean.node) {
                bean.highlightStatusMsg = statusInfoBean.codeStatusMsg
                // Each in-progress signing action enables resending its own link. Any other action
                // leaves the node with only the highlight message.
                when (action) {
                    Action.SigningPlatform -> {
                        bean.isCanResendPlatomLink = true
                    }
                    Action.SignPlatformAndLgtIng -> {
                        bean.isCanResendPlatformAndLgtLink = true
                    }
                    Action.SignPlatformAndBuyCarIng -> {
                        bean.isCanResendSignPlatformAndBuyCarLink = true
                    }
                    Action.SignEntrustAndLGTIng -> {
                        bean.isCanResendSignEntrustAndLGTLink = true
                    }
                    Action.CheckFail -> {
                        bean.iserror = true
                    }
                    else -> {

                    }
                }
            }
        }
        callback?.invoke(list)
    }
}

/**
 * Adds up to four rows in a fixed order. Each row goes through takeIfNoEmpty on its own field, and
 * the row shows that field's value.
 */
fun CarInbound.makeDataForwWrehouseInfoShow(isDianDanbao: Boolean = false): MutableList<CommonDetailItemBean> {
    val mList = arrayListOf<CommonDetailItemBean>()
    plannedOutbound?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("预计出库时间", plannedOutbound))
    }
    datePoor?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("入库天数", datePoor))
    }
    inboundTime?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("入库时间", inboundTime))
    }
    locationAddress?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("地址", locationAddress))
    }
    return mList
}

/**
 * Car model, guidance price, count, emission standard and colour rows are always added. The other
 * rows depend on their fields and on isDianDanbao. That flag replaces the discount block with the
 * transaction price and replaces the car-location row with the certificate photo row.
 */
fun FinanceOrderBean.makeDataForCarInfoShow(isDianDanbao: Boolean = false): MutableList<CommonDetailItemBean> {
    val mList = arrayListOf<CommonDetailItemBean>()
    mList.add(CommonDetailItemBean("车型", carModel))
    mList.add(CommonDetailItemBean("指导价", guidancePrice.toPriceWanForShow()))
    if (!isDianDanbao) {
        // isHandle records whether carSourceFloat had a non-empty lifting value; if it did not, a
        // no-discount row is added instead. An unknown non-empty lifting value also sets it, so
        // neither a discount row nor the no-discount row appears.
        var isHandle = false
        //lifting 为"上"时是溢价，为"下"时是优惠
        carSourceFloat?.let { bean ->
            if (!bean.lifting.isNullOrEmpty()) {
                when (bean.lifting) {
                    "上" -> {
                        isHandle = true
                        mList.add(CommonDetailItemBean("溢价金额", bean.discountAMT))
                    }
                    "下" -> {
                        isHandle = true
                        mList.add(CommonDetailItemBean("优惠金额", bean.discountAMT))
                    }
                    else -> {
                        isHandle = true
                    }
                }
            }
        }
        if (!isHandle) {
            mList.add(CommonDetailItemBean("优惠金额", "无优惠"))
        }
    }
    if (isDianDanbao) {
        transactionPrice.takeIfNoZero {
            mList.add(CommonDetailItemBean("成交价", it.toPriceForShow()))
        }
    }
    intentionMoney.takeIfNoZero {
        mList.add(CommonDetailItemBean("购车意向金", it.toPriceForShow()))
    }
    mList.add(CommonDetailItemBean("数量", "${num} 台"))
    mList.add(CommonDetailItemBean("排放标准", emissionStandard))
    // Both colours are joined with a slash through string templating, so a null colour appears as
    // the word null.
    mList.add(CommonDetailItemBean("颜色", "${outColor}/${inColor}"))
    dateOfMade?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("生产日期", dateOfMade))
    }
    invoiceType?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("开票方式", it))
    }
    procedures?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("手续寄回", it))
    }
    sellArea?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("可销售地区", it, Type.Remark))
    }
    if (isDianDanbao) {
        certificateOrbusinessCardUrl?.takeIfNoEmpty {
            mList.add(CommonDetailItemBean("合格证或铭牌照片", certificateOrbusinessCardUrl, Type.ImgOne))
        }
    } else {
        carLocation?.takeIfNoEmpty {
            mList.add(
                CommonDetailItemBean(
                    "车源所在城市",
                    carLocation,
                    drawLeft = R.mipmap.car_dealer_detail_ic_location
                )
            )
        }
    }
    brightConfiguration?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("加装配置", it, Type.Remark))
    }
    configurationPrice?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("加装配置金额", it.toPriceForShow(), drawLeft = cn.com.belvotra.library.R.mipmap.lib_money))
    }
    return mList
}

/**
 * Builds the basic order rows, then the already-paid rows. In the regular flow each paid row is
 * gated by its scene-step check; for isDianDanbao the gate is a fixed current-node threshold. A
 * paid row switches to the discount type when its matching discount passes takeIfNoZero. Returns
 * an empty list when financeOrder is null.
 */
fun FinOrderDetailBean.makeDataForOrderInfoShow(isDianDanbao: Boolean = false): MutableList<CommonDetailItemBean> {
    val mList = arrayListOf<CommonDetailItemBean>()
    this.financeOrder?.let { bean ->
        mList.add(CommonDetailItemBean("订单编号", bean.orderNo))
        mList.add(CommonDetailItemBean("创建时间", bean.createTime))
        if (!isDianDanbao) {
            mList.add(CommonDetailItemBean("上牌城市", bean.cardCityCode))
            mList.add(CommonDetailItemBean("购车方式", this.getTrade2BuyCarTypeForShow()))
            mList.add(CommonDetailItemBean("购车数量", "${bean.num}台"))
            mList.add(CommonDetailItemBean("平台物流", this.getLgtUseForShow()))
            mList.add(CommonDetailItemBean("尾款支付方式", this.getTrade2BuyScene().finalPayType))
        }
        //已付意向金、平台服务费
        val advanceDeposited = this.takeIf { it.isShouldShowAdvacnePayyed() }
        advanceDeposited?.orderPaymentAmount?.earnestMoneyActual?.takeIfNoZero {
            mList.add(CommonDetailItemBean("已付意向金", it.toPriceForShow()).apply {
                bean.couponIntentionMoney.takeIfNoZero { discount ->
                    this.type = Type.CommonHasDisCount
                    this.disCount = discount.toPriceForShow()
                }
            })
        }
        // Tracks whether the paid-fee row was added, so the fallback below adds a row only when
        // the actual fee was filtered out but a discount exists. For example, an actual fee of 0
        // with a discount of 50 still shows a paid row carrying the discount.
        var isHasParPaltformServiceFee = false
        advanceDeposited?.orderPaymentAmount?.intermediaryServiceFeeActual?.takeIfNoZero {
            isHasParPaltformServiceFee = true
            mList.add(CommonDetailItemBean("已付平台服务费", it.toPriceForShow()).apply {
                advanceDeposited.orderPaymentAmount?.intermediaryServiceFeeDiscounts?.takeIfNoZero { discount ->
                    this.type = Type.CommonHasDisCount
                    this.disCount = discount.toPriceForShow()
                }
            })
        }
        if (!isHasParPaltformServiceFee) {
            advanceDeposited?.orderPaymentAmount?.intermediaryServiceFeeDiscounts?.takeIfNoZero {
                mList.add(CommonDetailItemBean("已付平台服务费", advanceDeposited.orderPaymentAmount?.intermediaryServiceFeeActual?.toPriceForShow()).apply {
                    this.type = Type.CommonHasDisCount
                    this.disCount = it.toPriceForShow()
                })
            }
        }
        //已付保证金
        val firstPay = this.takeIf {
            if (isDianDanbao) {
                it.getCurNode() > 3
            } else it.isShouldShowFirtPayyed()
        }
        firstPay?.orderPaymentAmount?.advanceDepositActual?.takeIfNoZero {
            mList.add(CommonDetailItemBean("已付保证金", it.toPriceForShow()).apply {
                firstPay.orderPaymentAmount?.advanceDepositDiscounts?.takeIfNoZero { discount ->
                    this.type = Type.CommonHasDisCount
                    this.disCount = discount.toPriceForShow()
                }
            })
        }
        //已付尾款
        val finalPayed = this.takeIf {
            if (isDianDanbao) {
                it.getCurNode() > 7
            } else it.isShouldShowFinalPayyed()
        }
        finalPayed?.orderPaymentAmount?.carBalanceActual?.takeIfNoZero {
            mList.add(CommonDetailItemBean("已付购车尾款", it.toPriceForShow()).apply {
                finalPayed.orderPaymentAmount?.carBalanceDiscounts?.takeIfNoZero { discount ->
                    this.type = Type.CommonHasDisCount
                    this.disCount = discount.toPriceForShow()
                }
            })
        }
        //已付行政费
        val administrativeFeePayed = this.takeIf {
            if (isDianDanbao) {
                it.getCurNode() > 7
            } else it.isShouldShowAdministrativeFeePayyed()
        }
        administrativeFeePayed?.orderPaymentAmount?.managementServiceFeeActual?.takeIfNoZero {
            mList.add(CommonDetailItemBean("已付管理服务费", it.toPriceForShow()).apply {
                administrativeFeePayed.orderPaymentAmount?.managementServiceFeeDiscounts?.takeIfNoZero { discount ->
                    this.type = Type.CommonHasDisCount
                    this.disCount = discount.toPriceForShow()
                }
            })
        }
        //已付物流费
        val lgtFeePayed = this.takeIf {
            if (isDianDanbao) {
                it.getCurNode() > 7
            } else it.isShouldShowLGTFeePayyed()
        }
        // Works like the platform-fee flag above: it lets the fallback below show a logistics row
        // built from the discount when the actual amount was filtered out.
        var isHasPayLgtFee = false
        lgtFeePayed?.orderPaymentAmount?.logisticsFeeActual?.takeIfNoZero {
            isHasPayLgtFee = true
            mList.add(CommonDetailItemBean("已付物流费", it.toPriceForShow()).apply {
                lgtFeePayed.orderPaymentAmount?.logisticsFeeDiscounts?.takeIfNoZero { discount ->
                    this.type = Type.CommonHasDisCount
                    this.disCount = discount.toPriceForShow()
                }
            })
        }
        //未实付物流费时，按优惠金额展示
        if (!isHasPayLgtFee) {
            lgtFeePayed?.orderPaymentAmount?.logisticsFeeDiscounts?.takeIfNoZero {
                mList.add(CommonDetailItemBean("已付物流费", lgtFeePayed.orderPaymentAmount?.logisticsFeeActual.toPriceForShow()).apply {
                    this.type = Type.CommonHasDisCount
                    this.disCount = it.toPriceForShow()
                })
            }
        }
        // Only the isDianDanbao view shows updateTime, and it labels that value as the
        // cancellation time.
        if (isDianDanbao) {
            bean.updateTime?.takeIfNoEmpty {
                mList.add(CommonDetailItemBean("取消时间", it))
            }
        }
    }
    return mList
}

/**
 * Each row depends on its own field passing takeIfNoEmpty. Money fields are formatted with
 * toPriceForShow, while the rule, decoration and gift texts are shown as they are, with gifts and
 * remarks as Remark rows.
 */
fun FinanceOrderBean.makeDataForAddConditionsInfoShow(): MutableList<CommonDetailItemBean> {
    val mList = arrayListOf<CommonDetailItemBean>()
    compulsoryInsurance?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("店保(交强险)", compulsoryInsurance.toPriceForShow()))
    }
    commercialInsurance?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("店保(商业保险)", commercialInsurance.toPriceForShow()))
    }
    cashPledge?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("押金", cashPledge.toPriceForShow()))
    }
    depositRule?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("押金退还规则", it))
    }
    deliveryFee?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("出库费", deliveryFee.toPriceForShow()))
    }
    exquisiteDecoration?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("需购买精品装饰", it))
    }
    storeGift?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("店内赠送", it, Type.Remark))
    }
    remark?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("备注", remark, Type.Remark))
    }
    return mList
}

/**
 * Only the two shop-payment scenes can expose the account: ShopPayUseLGT from node 4 and
 * ShopPayNoUseLGT from node 3. Other scenes and a null receiver give false.
 */
fun FinOrderDetailBean?.isShouldShowAccount(): Boolean {
    var result = false
    this?.let { bean ->
        val node = bean.getCurNode()
        when (bean.getTrade2BuyScene()) {
            SelfSence.ShopPayUseLGT -> {
                result = (node >= 4)
            }
            SelfSence.ShopPayNoUseLGT -> {
                result = (node >= 3)
            }
            else -> {
            }
        }
    }
    return result
}

/**
 * In the regular flow, account name, bank and number show only when finOrderDetailBean passes
 * isShouldShowAccount, so a null bean hides them. isDianDanbao shows them with different labels
 * and also adds the pickup contact, phone, location and address.
 */
fun FinanceOrderBean.makeDataForAccounInfoShow(isDianDanbao: Boolean = false, finOrderDetailBean: FinOrderDetailBean? = null): MutableList<CommonDetailItemBean> {
    val mList = arrayListOf<CommonDetailItemBean>()
    upperBankAccount?.takeIfNoEmpty {
        if (!isDianDanbao) {
            if (finOrderDetailBean?.isShouldShowAccount() ?: false) {
                mList.add(CommonDetailItemBean("开户名称", it))
            }
        }
    }
    // A second pass over the same field keeps the regular and isDianDanbao labels in separate
    // blocks; at most one of the two adds a row.
    upperBankAccount?.takeIfNoEmpty {
        if (isDianDanbao) {
            mList.add(CommonDetailItemBean("账户名称", it))
        }
    }
    upperBankName?.takeIfNoEmpty {
        if (isDianDanbao) {
            mList.add(CommonDetailItemBean("开户行", it))
        } else if (finOrderDetailBean?.isShouldShowAccount() ?: false) {
            mList.add(CommonDetailItemBean("开户银行", it))
        }
    }
    upperBankNo?.takeIfNoEmpty {
        if (isDianDanbao) {
            mList.add(CommonDetailItemBean("银行账号", it))
        } else if (finOrderDetailBean?.isShouldShowAccount() ?: false) {
            mList.add(CommonDetailItemBean("开户账号", it))
        }
    }
    if (isDianDanbao) {
        upperContacts?.takeIfNoEmpty {
            mList.add(CommonDetailItemBean("提车联系人", upperContacts))
        }
        upperPhone?.takeIfNoEmpty {
            mList.add(CommonDetailItemBean("联系电话", upperPhone))
        }
        carLocation?.takeIfNoEmpty {
            mList.add(CommonDetailItemBean("车源所在地", carLocation))
        }
        beginAddress?.takeIfNoEmpty {
            mList.add(CommonDetailItemBean("提车地址", beginAddress))
        }
    }
    return mList
}

/**
 * The same four receiver fields serve both flows, and isDianDanbao only changes the phone and
 * address labels. These are the fields makeNewToOlderData fills from receiverLogisticsHandler.
 */
fun FinanceOrderBean.makeDataForReceiveInfoShow(isDianDanbao: Boolean = false): MutableList<CommonDetailItemBean> {
    val mList = arrayListOf<CommonDetailItemBean>()
    downContacts?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("收车人", it))
    }
    downPhone?.takeIfNoEmpty {
        if (isDianDanbao) {
            mList.add(CommonDetailItemBean("联系电话", it))
        } else {
            mList.add(CommonDetailItemBean("手机号", it))
        }
    }
    downCard?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("身份证号", it))
    }
    endAddress?.takeIfNoEmpty {
        if (isDianDanbao) {
            mList.add(CommonDetailItemBean("提车点地址", it))
        } else {
            mList.add(CommonDetailItemBean("收车详细地址", it))
        }
    }
    return mList
}

/**
 * All three rows require a beginAddress. Contact and phone are optional inside that block, and the
 * address row is always added last.
 */
fun FinOrderDetailBean.makeDataForShopInfoShow(): MutableList<CommonDetailItemBean> {
    val mList = arrayListOf<CommonDetailItemBean>()
    this.financeOrder?.let { bean ->
        bean.beginAddress?.takeIfNoEmpty { beginAddress ->
            bean.upperContacts?.takeIfNoEmpty {
                mList.add(CommonDetailItemBean("提车联系人", it))
            }
            bean.upperPhone?.takeIfNoEmpty {
                mList.add(CommonDetailItemBean("联系电话", it))
            }
            mList.add(CommonDetailItemBean("车源详细地址", beginAddress))
        }
    }
    return mList
}

/**
 * The express-number row uses Type.Copy. The region row is gated on city alone but joins province,
 * city and area into one value.
 */
fun OrderCertificate.makeDataForCertificateReceiverInfo(): MutableList<CommonDetailItemBean> {
    val mList = arrayListOf<CommonDetailItemBean>()
    expressCompany?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("快递公司", it))
    }
    expressNum?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("快递单号", it, Type.Copy))
    }
    name?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("收件人", it))
    }
    mobile?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("联系电话", it))
    }
    city?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("省/市/区", province + it + area))
    }
    address?.takeIfNoEmpty {
        mList.add(CommonDetailItemBean("详细地址", it))
    }
    return mList
}

/**
 * Reads the payable amounts that makeNewToOlderData placed on financeOrder, and reads the platform
 * fee directly from orderPaymentAmount. The closing tip row is added only when at least one fee
 * row exists, so an order with no fees gives an empty list.
 */
fun FinOrderDetailBean.makeDataForFeeInfoShow(): MutableList<CommonDetailItemBean> {
    val list = arrayListOf<CommonDetailItemBean>()
    val paymentBean = this.orderPaymentAmount
    this.financeOrder?.let { bean ->
        bean.useBondAmount.addIfNoZero {
            list.add(CommonDetailItemBean("购车保证金", it.toPriceForShow()))
        }
        bean.tailMoney.addIfNoZero {
            list.add(CommonDetailItemBean("购车尾款", it.toPriceForShow()))
        }

        // logisticsFee is nullable here, so it is null-checked and filtered with isZero inside
        // takeIf before its row is added.
        bean.logisticsFee?.takeIf { !it.isZero() }?.let {
            list.add(CommonDetailItemBean("物流费", it.toPriceForShow()))
        }
        bean.resideServiceChargeStandard.addIfNoZero {
            list.add(CommonDetailItemBean("管理服务费", it.toPriceForShow()))
        }
        bean.intentionMoney.takeIfNoZero {
            list.add(CommonDetailItemBean("购车意向金", it.toPriceForShow()))
        }
        paymentBean?.let { payment ->
            payment.intermediaryServiceFeePayable.takeIfNoZero {
                list += CommonDetailItemBean("平台服务费", it.toPriceForShow())
            }
        }
        if (list.size > 0) {
            list += CommonDetailItemBean(value = "如对费用信息有疑议，请点击右上角“联系客服”", type = Type.Tip)
        }
    }
    return list
}

/**
 * True when a car coupon is usable or the action is one of the two final-payment actions. The
 * helper is checked first, and getTrade2Action runs only when the helper returns false.
 */
fun FinOrderDetailBean.isShouldShowCarCouponViewTrade2() =
    this.isHasCanUseCarCouponrView() || (this.getTrade2Action()).let { action ->
        when (action) {
            Action.FinPayFinal, Action.TradePayFinal ->
                true
            else ->
                false
        }
    }

/**
 * The label comes from the scene, so a missing financeOrder shows the ShopPayNoUseLGT buy type.
 */
fun FinOrderDetailBean.getTrade2BuyCarTypeForShow() =
    this.getTrade2BuyScene().buyType

/**
 * Comes from the same scene lookup, so it always agrees with the scene used for the action and the
 * step checks.
 */
fun FinOrderDetailBean.getLgtUseForShow() =
    this.getTrade2BuyScene().userLgt

/**
 * Dismisses any dialog that is still showing, then shows at most one new dialog and returns it, or
 * returns null. The isDianDanbao status 61 case gets a payment-certificate dialog. Otherwise
 * tipMsg is shown in a common dialog unless an id is given and either the current node is 5 or the
 * id-plus-status key is already stored.
 */
fun AppCompatActivity.showCurProgressInfo(
    finOrderDetailBean: FinOrderDetailBean?,
    olderDailog: Dialog?,
    id: String? = null,
    isDianDanbao: Boolean = false
): Dialog? {
    val payCertifierUrl: String? = finOrderDetailBean?.statusInfo?.payCertifierUrl
    var info: String? = null
    olderDailog?.let {
        if (it.isShowing) {
            it.dismiss()
        }
    }
    val statusInfoBean = finOrderDetailBean?.statusInfo
    // A null status code becomes an empty string, so the stored key is then just the id.
    val mCodeStatus = statusInfoBean?.codeStatus?.toString() ?: ""
    statusInfoBean?.tipMsg?.takeIfNoEmpty {
        info = it
    }
    //状态为61且本地未记录过时，弹出支付凭证弹窗
    if (isDianDanbao && "61" == mCodeStatus && !(id + mCodeStatus).idIsExitInLocal()) {
        val mDialog = UIHelper.showPaymentCertificate(this, object : IAlertDialogClickListener {
            override fun onOk() {
                id?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    // Storing id plus status marks this status as seen for this order, so it will
                    // not raise the dialog again. EVENT_I_SEE is then sent.
                    getCommonSP().put(it + mCodeStatus, "1", true)
                    "EVENT_I_SEE".send()
                    payCertifierUrl?.takeIfNoEmpty {
                    } ?: UIHelper.showToastAtCenterLong("未知错误，请联系客服")
                }
            }

            // Cancel stores the same key as OK, so either button stops this dialog from coming
            // back for this status.
            override fun onCancel() {
                id?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    getCommonSP().put(it + mCodeStatus, "1", true)
                    "EVENT_I_SEE".send()
                }
            }
        })
        // Non-cancelable, so the dialog closes only through its buttons, which are where the seen
        // key is stored.
        mDialog?.setCancelable(false)
        return mDialog
    }
    if (info.isNullOrEmpty()) {
        return null
    }
    // The node check and the seen check apply only when an id is given; without an id the tip is
    // shown every time there is one.
    if (!id.isNullOrEmpty()) {
        if (finOrderDetailBean != null && finOrderDetailBean.getCurNode() == 5) {
            return null
        }
        //弹窗出现过之后，点击过 我知道了 按钮，不再弹
        if (!getCommonSP().getString(id + mCodeStatus).isNullOrEmpty()) {
            return null
        }
    }
    val mDialog = UIHelper.showCommon(
        this,
        "温馨提示",
        info,
        null,
        "我知道了",
        R.color.lib_909090,
        object : IAlertDialogClickListener {
            override fun onOk() {
                id?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    // Only OK stores the key, because onCancel does nothing, so this tip keeps
                    // returning until the user confirms it.
                    getCommonSP().put(it + mCodeStatus, "1", true)
                    "EVENT_I_SEE".send()
                }
            }

            override fun onCancel() {

            }
        },
        R.layout.dialog_common2
    )
    mDialog?.setCancelable(false)
    return mDialog
}

/**
 * This copies payable amounts and receiver data into financeOrder so the older display code can
 * read them. When orderPaymentAmount is null, the fee fields below are overwritten with 0.
 */
fun FinOrderDetailBean.makeNewToOlderData() {
    //应意向金的问题
    financeOrder?.apply {
        // When orderPaymentAmount is null, this is also set to 0, replacing whatever financeOrder
        // held.
        this.intentionMoney = this@makeNewToOlderData.orderPaymentAmount?.earnestMoneyPayable ?: 0.0
    }
    //收车人的问题
    this.financeOrder?.apply {
        // Receiver fields are replaced only when receiverLogisticsHandler exists; otherwise
        // financeOrder keeps its own values.
        this@makeNewToOlderData.receiverLogisticsHandler?.let {
            this.downContacts = it.name
            this.downPhone = it.mobile
            this.downCard = it.idcardNo
            this.endAddress = it.targetAddress
        }
    }
    val paymentAmount = this.orderPaymentAmount
    this.financeOrder?.apply {
        this.useBondAmount = paymentAmount?.advanceDepositPayable ?: 0.0
        this.tailTotalMoney = paymentAmount?.totalBalancePayable ?: 0.0
        this.resideServiceChargeStandard = paymentAmount?.managementServiceFeePayable ?: 0.0
        this.tailMoney = paymentAmount?.carBalancePayable ?: 0.0
        this.logisticsFee = paymentAmount?.logisticsFeePayable ?: 0.0
        this.couponIntentionMoney = paymentAmount?.earnestMoneyDiscounts ?: 0.0
    }
    val map = mutableMapOf<String, PIC>()
    this.apply {
        // Lock photos are grouped by CHECK_PIC and source photos by LGT_PIC, and a null list stays
        // null.
        carLockPictureList = this.carLockPictureList?.toNew(
            CHECK_PIC.values(), true
        )
        carSourcePictureList = this.carSourcePictureList?.toNew(LGT_PIC.values())
    }
}

/**
 * Builds one new wrapper per input wrapper with the same vin and path, and regroups its flat
 * pictures into one bucket per PIC. The bucket map is shared by all wrappers in this call and
 * keyed by code plus vin, so wrappers with the same vin share buckets.
 */
fun List<CarSourcePicWrapper>.toNew(
    pics: Array<out PIC>,
    noSetTilteName: Boolean = false
): MutableList<CarSourcePicWrapper> {
    val map = mutableMapOf<String, CarSourcePic>()
    val list = mutableListOf<CarSourcePicWrapper>()
    this.forEach { oldCarSourcePicWrapperBean ->
        var pre = -1
        val carSourcePicWrapperBean = CarSourcePicWrapper()
        carSourcePicWrapperBean.apply {
            this.vin = oldCarSourcePicWrapperBean.vin
            this.outPicturePath = oldCarSourcePicWrapperBean.outPicturePath
            this.carSourcePictureList = arrayListOf<CarSourcePic>()
        }
        oldCarSourcePicWrapperBean?.carSourcePictureList?.forEach { carSourcePicBean ->
            pre = -1
            //按 ord 落入的区间归到对应的分类下
            pics.forEach { pic ->
                if (carSourcePicBean.ord > pre && carSourcePicBean.ord <= pic.code) {
                    carSourcePicBean.toNew(map, carSourcePicWrapperBean.vin, pic, noSetTilteName)
                }
                pre = pic.code
            }
        }
        // Buckets are attached in PIC order, and only for codes that received at least one picture
        // for this vin.
        pics.forEach {
            map.get(it.code.toString() + carSourcePicWrapperBean.vin)?.let {
                carSourcePicWrapperBean.carSourcePictureList.add(it)
            }
        }
        // Sorts the buckets by ord, which CarSourcePic.toNew sets to the PIC code.
        carSourcePicWrapperBean.carSourcePictureList?.takeIf {
            it.size > 1
        }?.sortBy {
            it.ord
        }
        list.add(carSourcePicWrapperBean)
    }
    return list
}

/**
 * On first use of this PIC and vin, creates the bucket titled with the PIC's dec. Then it appends
 * one item carrying this picture's path, ord and title. Later calls with the same key keep adding
 * to that bucket.
 */
fun CarSourcePic.toNew(map: MutableMap<String, CarSourcePic>, vin: String, lgtPic: PIC, noSetTilteName: Boolean = false) {
    if (!map.containsKey(lgtPic.code.toString() + vin)) {
        map.put(lgtPic.code.toString() + vin, CarSourcePic().apply {
            this.ord = lgtPic.code
            this.titleName = lgtPic.dec
            this.list = mutableListOf()
            CarSourcePicItem().apply {
                this.picturepath = this@toNew.attachmentWarehouseAttachmentUrl
            }
        })
    }
    CarSourcePicItem().apply {
        this.picturepath = this@toNew.attachmentWarehouseAttachmentUrl
        this.ord = this@toNew.ord
        this.ordMsg = this@toNew.titleName
        map.get(lgtPic.code.toString() + vin)?.list?.add(this)
    }
}

fun Double?.add() {
}

fun navigationSeekCarPublish(
    brand: String?,
    series: String?,
    model: String?,
    modelID: String?,
    guidancePrice: Double?,
    brandId: String? = null,
    seriesId: String? = null
) {
    // Each value is stored under a fixed key for the publish screen, and null arguments are stored
    // as null.
    val bundle = Bundle().apply {
        putString("寻车_品牌", brand)
        putString("寻车_品牌ID", brandId)
        putString("寻车_车系ID", seriesId)
        putSerializable("寻车_车系", series)
        putSerializable("寻车_车型", model)
        putSerializable("寻车_车型ID", modelID)
        putSerializable("寻车_指导价", guidancePrice)
    }
    ARouterUtils.navigation("/seekcar/publish/SeekCarPublishActivity", bundle)
}

fun navigationAdvance(mFinOrderDetailBean: FinOrderDetailBean?) {
    // With a null bean the bundle stays empty, but navigation still happens.
    val bundle = Bundle().apply {
        if (mFinOrderDetailBean != null) {
            putString("贸易订单详情_订单号ID", mFinOrderDetailBean.financeOrder.id)
            //传递给下一页面前，将应付平台服务费赋给 terraceServiceChargeStandard
            mFinOrderDetailBean.financeOrder.terraceServiceChargeStandard = mFinOrderDetailBean.orderPaymentAmount.intermediaryServiceFeePayable
            // This is serialized after the assignment above, so both the bean and the JSON carry
            // the copied fee.
            putSerializable("云仓订单数据", mFinOrderDetailBean.financeOrder)
            putSerializable("体系内订单json", GsonUtils.getGson().toJson(mFinOrderDetailBean))
        }
    }
    ARouterUtils.navigation("/trade2/advance/AdvanceActivity", bundle)
}

fun navigationOderDetail(id: String = "baa1c21b664e4e38aef22b7675bea092", orderNo: String = "") {
    val bundle = Bundle().apply {
        putString("金融订单详情ID", id)
        putString("金融订单详情TYPE", orderNo)
    }
    // The second parameter is stored under the TYPE key, next to the id.
    ARouterUtils.navigation("/trade2/order/OrderDetailCreateActivity", bundle)
}

fun navigationOderDetail() {
    // Opens the detail screen with a fixed id and order number.
    navigationOderDetail("5021883260943204352", "CJ202101051453599186")
}

fun navigationOderDetailSell(id: String, isWaittingHanle: Boolean, orderNo: String = "1") {
    val bundle = Bundle().apply {
        putString("金融订单详情ID", id)
        // The waiting flag is stored as a boolean under its own key, next to the id and TYPE.
        putBoolean("体系内客户订单等待处理、", isWaittingHanle)
        putString("金融订单详情TYPE", orderNo)
    }
    ARouterUtils.navigation("/trade2/order/SellOrderDetailActivity", bundle)
}

fun navigationLockPicUplod(isSell: Boolean, finOrderDetailBean: FinOrderDetailBean?, vin: String?, posittion: Int) {
    // Order id, number, seller role and VIN are added only when financeOrder exists. The JSON and
    // the photo position are added only when the bean exists.
    val bundle = Bundle().apply {
        finOrderDetailBean?.financeOrder?.apply {
            putString("体系内订单Id", this.id)
            putString("体系内订单编号", this.orderNo)
            putBoolean("体系内是卖方", isSell)
            putString("体系内订单车辆VIN", vin)
        }
        finOrderDetailBean?.apply {
            putString("体系内订单json", GsonUtils.toJson(this))
            putInt("体系内锁车照片位置TRADE2_ORDER_PIC_Postion", posittion)
        }
    }
    ARouterUtils.navigation("/trade2/order/LockPicUploadActivity", bundle)
}

//校验流程控制使用
fun FinOrderDetailBean.isShouldShowValidateCarPicTrade2(): Boolean {
    // True once statusInfo.node reaches the scene's validate step, compared with >=. A null
    // statusInfo or a scene without a step, such as the two scenes without logistics, gives false.
    var result = false
    this.statusInfo?.let { statusInfo ->
        this.getTrade2BuyScene().let { sence ->
            StepValidateCarOfTrade2Map[sence]?.takeIf {
                statusInfo.node >= it
            }?.let {
                result = true
            }
        }
    }
    return result
}

fun FinOrderDetailBean.isShouldShowLGTCouponViewTrade2() =
    this.isHasCanUseLgtCouponrView() || this.getTrade2Action().let {
        when (it) {
            Action.PAY_LGT, Action.FinPayFinal ->
                true
            else ->
                false
        }
    }

fun FinOrderDetailBean.isShouldShowMangeCouponViewTrade2() =
    this.isHasCanUseMangeCouponrView() || this.getTrade2Action().let {
        when (it) {
            Action.FinPayFinal ->
                true
            else ->
                false
        }
    }

fun FinOrderDetailBean.makeCarPicFroCarValidateTrade2() =
    this.makeCarPicFroCarValidate()

//校验流程控制使用
fun FinOrderDetailBean.isShouldShowLockCarPic(): Boolean {
    // Every scene has a lock step, so only a null statusInfo or an early node gives false. For
    // example, WalletPayNoUseLGT at node 3 gives true.
    var result = false
    this.statusInfo?.let { statusInfo ->
        this.getTrade2BuyScene().let { sence ->
            StepLockCarOfTrade2Map[sence]?.takeIf {
                statusInfo.node >= it
            }?.let {
                result = true
            }
        }
    }
    return result
}

//校验流程控制使用
fun FinOrderDetailBean.isShouldShowAdvacnePayyed(): Boolean {
    // Uses getCurNode with a strict >, unlike the >= checks on statusInfo.node above, so the paid
    // row appears only after the step's node has been passed.
    var result = false
    StepAdvanceCarOfTrade2Map[this.getTrade2BuyScene()]?.takeIf {
        this.getCurNode() > it
    }?.let {
        result = true
    }
    return result
}

//校验流程控制使用
fun FinOrderDetailBean.isShouldShowFirtPayyed(): Boolean {
    // For PayOtherWalletPayUseLGT, this becomes true from node 8 on.
    var result = false
    StepFirstPayOfTrade2Map[this.getTrade2BuyScene()]?.takeIf {
        this.getCurNode() > it
    }?.let {
        result = true
    }
    return result
}

//校验流程控制使用
fun FinOrderDetailBean.isShouldShowAdministrativeFeePayyed(): Boolean {
    var result = false
    StepAdministrativeFeePayOfTrade2Map[this.getTrade2BuyScene()]?.takeIf {
        this.getCurNode() > it
    }?.let {
        result = true
    }
    return result
}

//校验流程控制使用
fun FinOrderDetailBean.isShouldShowLGTFeePayyed(): Boolean {
    var result = false
    StepLgtPayOfTrade2Map[this.getTrade2BuyScene()]?.takeIf {
        this.getCurNode() > it
    }?.let {
        result = true
    }
    return result
}

//校验流程控制使用：已过尾款节点，或处于尾款节点且状态码为 节点*10+3
fun FinOrderDetailBean.isShouldShowFinalPayyed(): Boolean {
    // WalletPayUseLGT has step 6: node 7 gives true, node 6 with code status 63 gives true, and
    // node 6 with 61 gives false.
    var result = false
    StepFianlPayOfTrade2Map[this.getTrade2BuyScene()]?.takeIf {
        this.getCurNode() > it || (this.getCurNode() == it && this.getCurCodeStatus() == it * 10 + 3)
    }?.let {
        result = true
    }
    return result
}

//已有锁车照片时以其为准并按数量补齐占位，否则按 vin 或数量生成占位
fun FinOrderDetailBean.makeCarPicFroCarLock(): MutableList<CarSourcePicWrapper> {
    val list = arrayListOf<CarSourcePicWrapper>()
    var vin: String? = null
    val num = this.financeOrder?.num
    this.carLockPictureList?.takeIf {
        it.size > 0
    }?.let {
        // num is asserted non-null here, so a null financeOrder or num throws when pictures exist.
        // A matching count returns the stored list itself rather than a copy.
        if (it.size == num!!.toInt()) {
            return it
        }
        list.addAll(it)
        var pos = it.size
        val count = num.toInt()
        // Two stored wrappers with num 4 add two placeholders. More stored wrappers than num are
        // all kept, and none are added.
        if (pos < count) {
            do {
                pos++
                list += (CarSourcePicWrapper().apply {
                    this.vin = "暂无"
                    this.outPicturePath = ""
                })
            } while (pos < count)
        }
        return list
    }
    this.financeOrder?.let { order ->
        order.vin?.takeIf { !TextUtils.isEmpty(it) }?.let { orderVin ->
            orderVin.split(Regex(",")).forEach {
                list += CarSourcePicWrapper().apply {
                    this.vin = it
                    this.outPicturePath = ""
                }
            }
            vin = orderVin
        }
        // Placeholders based on num are added only when no VIN string was used; a count of 0 or
        // less gives an empty list.
        vin ?: run {
            val count = order.num.toInt()
            var pos = 0
            if (count > 0) {
                do {
                    pos++
                    list += (CarSourcePicWrapper().apply {
                        this.vin = "暂无"
                        this.outPicturePath = ""
                    })
                } while (pos < count)
            }
        }
    }
    return list
}
