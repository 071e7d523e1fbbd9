/*
 * Works out the screen state of a financing trade order from its FinOrderDetailBean.
 * ActionOfFinTradeMap turns the status code into an Action. The coupon-visibility checks and the
 * progress-list builder branch on that finTradeAction. The coupon views show when the bean reports
 * a usable coupon or the final payment is due, and isCanCancelOrder combines the status code with
 * the current node. The progress builder marks the node that matches the order's current node and
 * passes the list to a callback.
 */
package cn.com.belvotra.library.extension

import cn.com.belvotra.library.global.Financial.FinOrderDetail.CurProcessStatus
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import cn.com.belvotra.library.global.Financial.FinOrderDetail.ProgressNode

/**
 * Any code not in this map makes finTradeAction fall back to Action.Default.
 */
var ActionOfFinTradeMap = mapOf(
        //重新提交审核
        12 to Action.ReCommit,
        //签署
        21 to Action.Sign,
        //签署中
        22 to Action.SignIng,

        //首付款待支付
        31 to Action.PayFirst,
        //验车
        42 to Action.ValidateCar,
        //尾款待支付
        71 to Action.FinPayFinal,
        //申请出库
        81 to Action.ApplyOutBound,
        //收车
        91 to Action.Collect_Car
)

/**
 * Returns Default when financeOrder or statusInfo is null or the code is unmapped; for example,
 * codeStatus 71 gives FinPayFinal and 50 gives Default.
 */
val FinOrderDetailBean.finTradeAction: Action
    get() {

        val statusInfo = this.statusInfo
        var action = Action.Default
        //有业务订单，并且，又有状态信息
        if (this.financeOrder != null && statusInfo != null) {
            ActionOfFinTradeMap?.let { actionOfFinTradeMap ->

                actionOfFinTradeMap.get( statusInfo.codeStatus)?.also {
                    action = it
                }
            }
        }
        return action
    }


val FinOrderDetailBean.isShouldShowCarCouponViewFinTrade: Boolean
    get() {
        // The return inside apply exits the getter, so a usable coupon shows the view whatever the
        // action is.
        isHasCanUseCarCouponrView().apply { if (this) return this }

        when (finTradeAction) {
            //尾款待支付
            Action.FinPayFinal -> {
                return true
            }
            else -> {}
        }
        return false
    }

val FinOrderDetailBean.isShouldShowLGTCouponViewFinTrade: Boolean
    get() {
        isHasCanUseLgtCouponrView().apply { if (this) return this }

        when (finTradeAction) {
            //尾款待支付
            Action.FinPayFinal -> {
                return true
            }
            else -> {}
        }
        return false
    }

val FinOrderDetailBean.isShouldShowMangeCouponViewFinTrade: Boolean
    get() {
        isHasCanUseMangeCouponrView().apply { if (this) return this }

        when (finTradeAction) {
            //尾款待支付
            Action.FinPayFinal -> {
                return true
            }
            else -> {}
        }
        return false
    }

val FinOrderDetailBean?.isCanCancelOrder: Boolean
    /*
    状态码不是11、32，且当前节点不为0、不大于3时可取消
     */
    get() {
        var canCancel = false
        this?.apply {
            // Cancelling starts out allowed for any code except 11 or 32, and the node check below
            // can still veto it: code 12 at node 2 gives true, code 12 at node 4 or 0 gives false,
            // and a null bean gives false.
            getCurCodeStatus().takeIf { it != 11 && it != 32 }?.let {
                canCancel = true
            }
        }
        this?.apply {
            getCurNode().takeIf { it > 3 || it == 0 }?.let {
                return false
            }
        }
        return canCancel
    }

fun FinOrderDetailBean.makeFinTradeProgressListFroProgressView(callback: ((List<ProgressNode>) -> Unit)? = null) {

    val action: Action = Action.Default

    this.finTradeAction.apply currentAction@{

        val progressStepList = nodeList

        progressStepList?.apply {
            val businessOrderStatusInfo = statusInfo
            for (progress in this) {

                // Every non-null node goes through clearLocal and gets the order id before the
                // comparison, not only the node that matches.
                progress?.clearLocal()

                progress?.apply { financeOrderId = financeOrder?.id }

                progress ?: continue

                // Only the node whose status equals the order's current node gets the highlight
                // message and a resend flag or error mark.
                if (progress.status == businessOrderStatusInfo?.node) {

                    progress.apply {
                        highlightStatusMsg = businessOrderStatusInfo?.codeStatusMsg
                        //需要区分立即操作 还是 点击【查看详情】
                        when (this@currentAction) {
                            Action.SigningPlatform -> {
                                (progress)?.isCanResendPlatomLink = true
                            }
                            Action.SignPlatformAndLgtIng -> {
                                (progress)?.isCanResendPlatformAndLgtLink = true
                            }
                            Action.SignPlatformAndBuyCarIng -> {
                                (progress)?.isCanResendSignPlatformAndBuyCarLink = true
                            }
                            Action.SignEntrustAndLGTIng -> {
                                (progress)?.isCanResendSignEntrustAndLGTLink = true
                            }
                            Action.SignIng -> {
                                (progress)?.isCanResendSignEntrustPayAndLGTLink = true
                            }
                            Action.ReCommit -> {
                                iserror = true
                                // finTradeAction yields ReCommit only when statusInfo is non-null,
                                // and this non-null assertion relies on that.
                                remarks = businessOrderStatusInfo!!.remark
                            }
                            else -> {
                            }
                        }
                    }
                }
            }

            // The callback runs once with the marked list, and it never runs when nodeList is
            // null.
            callback?.invoke(this)
        }

    }

}
