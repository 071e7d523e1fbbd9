/*
 * Holds the string keys that name LiveEventBus channels; a sender and a receiver meet only when
 * they use the same value, compared exactly, so changing a value here silently disconnects them.
 * The values shown are all distinct, so no two constants share a channel.
 */
package cn.com.belvotra.library.global.eventdispatcher

/**
 * Values are const, so the compiler inlines them into every caller and they can be used in
 * annotations and when branches.
 */
object EventConst {
    /**
     * 支付成功
     */
    const val EVENT_PAY_SUCCESS = "event_refresh_account"
    /***
     * 刷新车脉圈数据
     */
    const val EVENT_REFRESH_DYNAMIC_LIST = "刷新车脉圈列表"

    /**
     * 刷新云仓网页列表
     */
    const val EVENT_REFRESH_WEB_WARE_CLOUD_LIST = "刷新云仓网页列表"

    /**
     * 刷新监管员列表
     */
    const val EVENT_REFRESH_REGULATORY_LIST = "刷新监管员列表"

    /**
     * 刷新寻车列表
     */
    const val EVENT_REFRESH_SEEK_CAR_LIST = "刷新寻车列表"

    /**
     * 刷新寻车详情
     */
    const val EVENT_REFRESH_SEEK_CAR_DETAIL = "刷新寻车详情"

    /**
     * From here on each key's value repeats its own name, but the Chinese-valued keys above do
     * not, and the payment key's value reads as an account-refresh key, so trace subscribers by
     * the string value rather than by the constant name.
     */
    const val EVENT_LOGIN_SUCESS = "EVENT_LOGIN_SUCESS"

    const val EVENT_LOCAL = "EVENT_LOCAL"

    const val EVENT_CARSOUCE_CLICK_TWO = "EVENT_CARSOUCE_CLICK_TWO"

    const val EVENT_MSG_CLICK_TWO = "EVENT_MSG_CLICK_TWO"

    const val EVENT_MY_CLICK_TWO = "EVENT_MY_CLICK_TWO"

    const val EVENT_FIlTER = "EVENT_FIlTER"

    const val EVENT_FIlTER_MORE_SELECT = "EVENT_FIlTER_MORE_SELECT"

    const val EVENTC_CLOSE_Bottom = "EVENTC_CLOSE_Bottom"

    const val EVENT_LGT_LIST_REFRSH = "EVENT_LGT_LIST_REFRSH"

    const val EVENT_RE_SEND_SUCESS_SIGN_Note = "EVENT_RE_SEND_SUCESS_SIGN_Note"

    const val EVENT_FIN_ORDER_STATUS_CHANGE = "EVENT_FIN_ORDER_STATUS_CHANGE"

    const val EVENT_COUPON_LIST_ADVANCE = "EVENT_COUPON_LIST_ADVANCE"

    const val EVENT_COUPON_SELECTED = "EVENT_COUPON_SELECTED"

    const val EVENT_USE_DATA_REFRSHED = "EVENT_USE_DATA_REFRSHED"

    const val EVENT_USE_DATA_SHOULD_REFRSHED = "EVENT_USE_DATA_SHOULD_REFRSHED"

    const val EVENT_MY_WAllet = "EVENT_MY_WAllet"

    const val EVENT_TEL_KE_FU = "EVENT_TEL_KE_FU"

    const val EVENT_OFFER_SUCESSS = "EVENT_OFFER_SUCESSS"

    const val EVENT_CLOSE_ACTIVITY_MAP = "EVENT_CLOSE_ACTIVITY_MAP"

    const val EVENT_REFRESH_ACTIVITY_AGENT_TRADE_LIST = "EVENT_REFRESH_ACTIVITY_AGENT_TRADE_LIST"

    const val EVENT_NO_READ = "EVENT_NO_READ"

    const val EVENT_I_SEE = "EVENT_I_SEE"

    const val EVENT_VFS_ONE_BY_VIN = "EVENT_VFS_ONE_BY_VIN"

    const val EVENT_VFS_SAVE_ALL_TASK_DETAIL = "EVENT_VFS_SAVE_ALL_TASK_DETAIL"

    const val EVENT_WX_PAY_SUCESS = "EVENT_WX_PAY_SUCESS"

    const val EVENT_REFRESH_ORDER_LIST = "EVENT_REFRESH_ORDER_LIST"

    const val EVENT_OPEN_Dealer = "EVENT_OPEN_Dealer"

    const val EVENT_OPEN_Brother = "EVENT_OPEN_Brother"

}
