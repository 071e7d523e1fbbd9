/*
 * Top-level helpers that fill a Bundle under fixed string keys and open screens by route path
 * through ARouterUtils, plus AppCompatActivity extensions that check a server permission before an
 * action. The permission path runs from buyCar, inventory, publishCar or publishSeekCar into
 * getUseAuthority, whose BaseObserver callbacks run the caller's lambdas, navigate, or open
 * showDilogTip or showDilogTipSeekCar, whose OK button opens the BQP map screen. OlderClick is
 * shared by every getUseAuthority call, so a click in one scene also blocks the others for 600 ms.
 * Receiving screens must read the same key strings written here.
 */
package cn.com.belvotra.library.extension

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import cn.com.belvotra.library.R
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.data.AuthorityJson
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.common.IAlertDialogClickListener
import cn.com.belvotra.library.global.SeekCar.Quote.confirmservice.ConfirmServiceBean
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.TestConStant
import cn.com.belvotra.library.http.UseRealApi
import cn.com.belvotra.library.http.UserApi
import cn.com.belvotra.library.http.param.SubmitOffer
import cn.com.belvotra.library.user.AppInfo
import cn.com.belvotra.library.user.TokenUtils
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.library.util.RxUtils
import cn.com.belvotra.library.util.UIHelper

/**
 * Timestamp in milliseconds of the last accepted getUseAuthority call; starting at 1 lets the
 * first call through, since the current time is far more than 600 ms past it.
 */
var OlderClick: Long = 1L

fun navWebView(url: String?) {
    val bundle = Bundle();
    url?.let {
        (url.startsWith("http") yes {
            bundle.putString("网页网址", url)
        } other {
            bundle.putString("网页网址", TestConStant.URL_H5 + "/" + url)
        })
    }
    ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle)
}

fun navPaying(activity: AppCompatActivity, orderId: String? = null) {
    "支付处理中，请稍后...".showToast()
}

fun navPaySuccess(activity: AppCompatActivity, orderId: String) {
    val bundle = Bundle();
    bundle.putString("ORDER_ID", orderId)
    ARouterUtils.navigation(
        "/carshop/PaySuccessActivity",
        bundle,
        activity,
        100
    )
}

/**
 * The empty default id is still written to the bundle, so the target screen receives an empty
 * string rather than a missing key.
 */
fun navOfferNoEnableView(activity: AppCompatActivity, id: String = "") {
    val bundle = Bundle()
    bundle.putString("寻车_寻车信息的ID", id);
    ARouterUtils.navigation(
        "/seekcar/detail/OfferNoEnableActivity",
        bundle,
        activity,
        100
    )
}

/**
 * The cancel handler does nothing, and OK always opens the BQP map screen whatever okText says.
 */
fun AppCompatActivity.showDilogTip(warningContent: String, okText: String) {
    UIHelper.showCommon(
        this,
        "提示",
        warningContent,
        "取消",
        okText,
        R.color.lib_909090,
        object : IAlertDialogClickListener {
            override fun onOk() {
                ARouterUtils.navigation("/map/BQP/BQPActivity")
            }

            override fun onCancel() {
            }
        },
        -1
    )
}

/**
 * 寻车权限弹窗提示
 */
fun AppCompatActivity.showDilogTipSeekCar(warningContent: String, okText: String?) {
    // A null okText falls back to the same default label that getUseAuthority passes for the other
    // scenes.
    UIHelper.showCommon(
        this,
        "",
        warningContent,
        "取消",
        okText ?: "去认证",
        R.color.lib_909090,
        object : IAlertDialogClickListener {
            override fun onOk() {
                ARouterUtils.navigation("/map/BQP/BQPActivity")
            }

            override fun onCancel() {
            }
        },
        R.layout.dialog_seekcar_authority
    )
}


////////////////金融旅程//////////////////////////////
fun navigationFinTradeOderDetail(id: String = "5021883260943204352", orderNo: String? = "CJ202101051453599186") {
    val bundle = Bundle()
    bundle.putString(
        "金融订单详情ID",
        id
    )
    // The order number goes under the TYPE key and is written only when it is non-null.
    orderNo?.let {
        bundle.putString(
            "金融订单详情TYPE",
            orderNo
        )
    }
    ARouterUtils.navigation(
        "/FinTrade/order/OrderDetailCreateActivity",
        bundle
    )
}

/**
 * A call with no arguments resolves to this overload rather than to the defaulted one above; it
 * passes the same two values explicitly.
 */
fun navigationFinTradeOderDetail() {
    navigationFinTradeOderDetail("5021883260943204352", "CJ202101051453599186")
}

fun navOperationResulView(
    info: String,
    img: Int = R.mipmap.lib_ic_order_suc,
    id: String? = null,
    orderNo: String? = null
) {
    val bundle = Bundle()
    bundle.putString("DATA", info)
    id?.let {
        // Uses a different key from the "金融订单详情ID" that navigationFinTradeOderDetail writes, so
        // the result screen must read FIN_TRADE_ORDER_ID.
        bundle.putString(
            "FIN_TRADE_ORDER_ID",
            it
        )
    }
    orderNo?.let {
        bundle.putString(
            "金融订单详情TYPE",
            it
        )
    }
    // The drawable resource id is stored as text, so the receiving screen has to parse it back to
    // an Int.
    bundle.putString("DATA_IMG", img.toString())
    ARouterUtils.navigation("/FinTrade/order/OperationResultActivity", bundle)
}

/**
 * Treats the string as a route path; a null receiver opens nothing.
 */
fun String?.nav() {
    this?.let {
        ARouterUtils.navigation(it)
    }
}

fun navSeekCarProtocol(orderId: String?, type: String? = "2") {
    val bundle = Bundle()
    // String interpolation writes a null orderId or type into the query as the text "null"; type
    // defaults to "2".
    bundle.putString(
        "网页网址",
        TestConStant.URL_H5 + "/#/carSeekingServiceAgreement?userId=${RxUtils.getUserId()}&orderId=$orderId&type=$type"
    );
    ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle)
}

fun navConfirmServiceCharge(
    carId: String = "",
    seekid: String? = null,
    mConfirmServiceBean: ConfirmServiceBean? = null,
    orderId: String? = null
) {
    val bundle = Bundle()
    bundle.putString(
        "寻车_寻车信息的ID",
        seekid
    )
    bundle.putString(
        "车辆详情ID",
        carId
    )
    // orderId is a String, so putSerializable stores it as Serializable; the receiver can read it
    // with getSerializable or getString.
    bundle.putSerializable(
        "DATA",
        mConfirmServiceBean
    )
    bundle.putSerializable(
        "ORDER_ID",
        orderId
    )

    ARouterUtils.navigation("/carshop/ConfirmServiceChargeActivity", bundle)
}

fun navToCity(activity: AppCompatActivity) {
    ARouterUtils.navigation(
        "/library/CityActivity",
        null,
        activity,
        100
    )
}

fun navOfferView(submitOffer: SubmitOffer) {
    val bundle = Bundle()
    bundle.putSerializable("DATA", submitOffer)
    ARouterUtils.navigation("/seekcar/detail/OfferActivity", bundle)
}

fun navToSeakCarDetail(
    id: String = "",
    curSeekCarUser: String
) {
    val bundle = Bundle()
    bundle.putString("寻车_寻车信息的ID", id)
    bundle.putString("寻车_用户类型", curSeekCarUser)
    // Only the exact string "2" chooses the channel screen; any other value, including an empty
    // one, opens SeekCarDetailActivity2.
    if ("2" == curSeekCarUser) {//合作用户
        ARouterUtils.navigation("/seekcar/detail/ChannelSeekCarDetailActivity", bundle)
    } else {
        ARouterUtils.navigation("/seekcar/detail/SeekCarDetailActivity2", bundle)
    }
}

fun navToSeakCarOrderDetail(
    id: String = ""
) {
    val bundle = Bundle()
    bundle.putString("车辆详情ID", id)
    ARouterUtils.navigation("/carshop/SeekCarOrderActivity", bundle)

}

fun navToSeakCarSourceDetail(
    carId: String = "5354770576734961664",
    curSeekCarUser: String, seekid: String?
) {
    val bundle = Bundle()
    bundle.putString("车辆详情ID", carId)
    bundle.putString("寻车_寻车信息的ID", seekid)
    bundle.putString("寻车_用户类型", curSeekCarUser)
    ARouterUtils.navigation("/carshop/SeekCarSouceActivity", bundle)
}

/**
 * Maps the three getUseAuthority lambdas onto the ResultListener; BuyCar has no navigation of its
 * own in sucess, so the listener is the only response to success.
 */
fun AppCompatActivity.buyCar(authorityScene: AuthorityScene, resultListener: ResultListener) {
    getUseAuthority(
        authorityScene,
        { //成功回调
            resultListener.onSuccess()
        }, { //失败回调
            resultListener.onFail()
        }, { //界面终止
            resultListener.onDisDialog()
        })
}

//盘点
fun AppCompatActivity.inventory() {
    // Passes no callbacks, so only the navigation built into sucess, or the dialog and error
    // messages, follow the check.
    getUseAuthority(authorityScene = AuthorityScene.Inventory)
}

//发车
fun AppCompatActivity.publishCar() {
    getUseAuthority(authorityScene = AuthorityScene.PublishCar)
}

/**
 * 子类扩展
 */
@JvmOverloads
fun FragmentActivity.publishSeekCar(
    brand: String? = null,
    series: String? = null,
    model: String? = null,
    modelID: String? = null,
    guidancePrice: Double? = null,
    brandId: String? = null,
    seriesId: String? = null
) {
    // A FragmentActivity that is not an AppCompatActivity does nothing; otherwise the smart cast
    // sends the call to the AppCompatActivity overload below rather than back into this function.
    if (this is AppCompatActivity) {
        publishSeekCar(brand, series, model, modelID, guidancePrice, brandId, seriesId)
    }
}

/**
 * 寻车发布
 */
fun AppCompatActivity.publishSeekCar(
    brand: String? = null,
    series: String? = null,
    model: String? = null,
    modelID: String? = null,
    guidancePrice: Double? = null,
    brandId: String? = null,
    seriesId: String? = null
) {
    getUseAuthority(authorityScene = AuthorityScene.SeekCar, {
        // Only the four text fields decide the route: if all are null or empty, the empty publish
        // screen opens, even when a price or ids were given.
        if (brand.isNullOrEmpty() && series.isNullOrEmpty() && model.isNullOrEmpty() && modelID.isNullOrEmpty()) {
            ARouterUtils.navigation("/seekcar/publish/SeekCarPublishActivity")
        } else {
            navigationSeekCarPublish(
                brand = brand,
                series = series,
                model = model,
                modelID = modelID,
                guidancePrice = guidancePrice,
                brandId = brandId,
                seriesId = seriesId
            )
        }
    })
}

/**
 * 寻车发布
 */
fun AppCompatActivity.publishSeekCar() {
    // Leaves brandId and seriesId at their null defaults; since all fields are null, success
    // always opens the plain publish screen.
    publishSeekCar(null, null, null, null, null)
}

/**
 * Calls verifyToken and stores the AppInfo only when it carries userData; a null response or null
 * userData leaves the stored user info unchanged.
 */
fun AppCompatActivity.initMyData() {
    (UserApi.get() as UseRealApi).verifyToken().observe(this, object :
        BaseObserver<AppInfo>() {
        override fun sucess(data: AppInfo?) {
            data?.let {
                if (data.userData != null) {//数据存在
                    UserManagerUtils.getInstance().setAppInfo(data)
                }
            }
        }

        override fun dimissLoad() {
            super.dimissLoad()
        }
    })
}

/**
 * 数据透传
 */
fun toAccountInfoView(accountData: AccountListBean.AccountData?) {
    // A null account opens nothing; otherwise the account object and a fixed label are passed to
    // the recharge screen.
    accountData?.apply {
        val bundle = Bundle()
        bundle.putSerializable("钱包_当前账户信息", accountData)
        bundle.putString("WALLET_ACCOUNT_DATA2", "收款账户信息")
        ARouterUtils.navigation(
            "/Wallet/RechargeMoney/RechargeMoneyOnlineActivity",
            bundle
        )
    }

}


fun AppCompatActivity.getUseAuthority(
    authorityScene: AuthorityScene,
    callBackSuc: (() -> Unit)? = null,
    callBackError: (() -> Unit)? = null,
    callBackDisDialog: (() -> Unit)? = null
) {
    // ignore repeated clicks within 600 ms
    if (System.currentTimeMillis() - OlderClick < 600L) {
        if (callBackDisDialog != null) {
            callBackDisDialog()
        }
        return
    }
    OlderClick = System.currentTimeMillis()
    (if (AuthorityScene.SeekCar == authorityScene) {
        (UserApi.get() as UseRealApi).getSeekCarAuthority()
    } else {
        // The SeekCar branch needs UserApi.get() to be a UseRealApi or the cast throws; all other
        // scenes send the token and the scene's type, dk, isBalanceOnline and isTransport flags.
        UserApi.get().getUserAuthority(
            TokenUtils.getInstance().token,
            authorityScene.type,
            authorityScene.dk,
            authorityScene.isBalanceOnline,
            authorityScene.isTransport
        )
    }).observe(this, object :
        BaseObserver<AuthorityJson>() {
        override fun error(str: String?) {
            //屏蔽调默认的错误提示
        }

        //只针对 非code=200的情况
        override fun errorOnlyNot200_2(data: BaseData<AuthorityJson>?) {
            // Inside these apply blocks, code and msg come from info, while data.data holds the
            // AuthorityJson with buttonMsg.
            super.errorOnlyNot200_2(data)
            data?.apply {
                info?.apply {
                    // Code 101 calls callBackError for every scene, before any scene-specific
                    // dialog or message.
                    if (code == 101) {
                        callBackError?.let {
                            callBackError()
                        }
                    }
                    when (authorityScene) {
                        AuthorityScene.PublishCar -> {//系统提示错误
                            // super.error goes to BaseObserver's own error and skips the empty
                            // override above, so the message is still shown; for PublishCar this
                            // happens for any non-200 code.
                            super.error(data.info?.msg)
                        }
                        AuthorityScene.SeekCar -> {//需要弹窗提示
                            if (code == 101) {
                                this@getUseAuthority.showDilogTipSeekCar(
                                    msg,
                                    data.data?.buttonMsg
                                )
                            }
                        }
                        // BuyCar shows nothing for codes other than 101, unlike the else branch,
                        // which shows the server message.
                        AuthorityScene.BuyCar -> {
                            if (code == 101) {//需要弹窗提示
                                this@getUseAuthority.showDilogTip(
                                    msg,
                                    data.data?.buttonMsg ?: "去认证"
                                )
                            }
                        }
                        else -> {
                            if (code == 101) {//需要弹窗提示
                                this@getUseAuthority.showDilogTip(
                                    msg,
                                    data.data?.buttonMsg ?: "去认证"
                                )
                            } else {
                                super.error(data.info?.msg)
                            }
                        }
                    }
                }
            }
        }

        override fun sucess(data: AuthorityJson?) {
            //成功回调
            callBackSuc?.let {
                callBackSuc()
            }
            when (authorityScene) {
                AuthorityScene.PublishCar -> {
                    ARouterUtils.navigation("/edit/EditCarSourceActivity2")
                }
                AuthorityScene.Inventory -> {
                    //判断盘点设置是否ok
                    val vfsUserInfo = UserManagerUtils.getInstance().vfsUserInfo
                    // Missing user info or an empty officeAddress sends the user to the inventory
                    // login screen instead of the main screen.
                    if (vfsUserInfo == null ||
                        vfsUserInfo.officeAddress.isNullOrEmpty()
                    ) {
                        ARouterUtils.navigation("/inventory/LoginActivity")
                    } else {
                        ARouterUtils.navigation("/inventory/InventoryMainActivity")
                    }
                }
                else -> {
                }
            }
        }

        override fun dimissLoad() {
            super.dimissLoad()
            // Runs after every request that was not blocked, whether it succeeded or failed, after
            // the base loading indicator is closed; buyCar exposes it as onDisDialog.
            callBackDisDialog?.let {
                callBackDisDialog()
            }
        }
    })
}
