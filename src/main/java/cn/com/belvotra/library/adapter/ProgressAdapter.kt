/*
 * Binds progress nodes into RecyclerView rows, each with a numbered step, connector images on each
 * side, status text and an optional resend button. onCreateViewHolder attaches tap handlers once
 * per holder. onBindViewHolder sets visibility, images and colors from each node and from its
 * neighbours' highlightStatus. A resend tap goes through send, which binds the shared
 * CountDownViewController to the tapped button, disables it, and fires one request per resend flag
 * that is set. Each request starts the countdown and broadcasts an event on success, or re-enables
 * the button on error, and is observed against mLifecycleOwner.
 */
package cn.com.belvotra.library.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import cn.com.belvotra.library.R
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.common.view.popup.EasyPopup
import cn.com.belvotra.library.controller.CountDownViewController
import cn.com.belvotra.library.extension.SubmitFinancialContract
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.global.Financial.FinOrderDetail.ProgressNode
import cn.com.belvotra.library.global.eventdispatcher.send
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.FinTradeApi
import cn.com.belvotra.library.http.TradeApi
import cn.com.belvotra.library.user.TokenUtils
import cn.com.belvotra.library.util.UIHelper

import com.blankj.utilcode.util.SizeUtils
import com.lorvelix.bigbang.common.extension.setOnItemClickViewListener

/**
 * The list is only read here, never changed. mLifecycleOwner scopes every network observation and
 * every CountDownViewController built by this adapter.
 */
class ProgressAdapter(val list: List<ProgressNode>, mLifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<ProgressAdapter.ViewHolder>() {

    /**
     * Created lazily and shared by every row. A resend tap from another row's TextView builds it
     * anew for that TextView, so the countdown runs on the tapped button.
     */
    var mCountDownViewController: CountDownViewController? = null
    val mLifecycleOwner: LifecycleOwner
    /**
     * Holds the full list length, set on each getItemCount call. onBindViewHolder uses it to find
     * the last node and to check for a next node. It can be larger than the row count, because
     * mMaxCount caps that count.
     */
    var size = 0
    /**
     * Upper bound on rows shown. getItemCount returns the smaller of the list length and this
     * value, so 3 nodes give 3 rows and 12 nodes give 8.
     */
    var mMaxCount = 8

    init {
        this.mLifecycleOwner = mLifecycleOwner
    }

    /**
     * Looks up each view once per inflated row. The !! makes construction throw at once if the
     * layout lacks any of these ids.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val iv_left: ImageView = v.findViewById(R.id.iv_left)!!
        val iv_right: ImageView = v.findViewById(R.id.iv_right)!!

        var tv_no: TextView = v.findViewById(R.id.tv_no)!!
        var tv_statusMsg: TextView = v.findViewById(R.id.tv_statusMsg)!!
        var tv_highlightStatusMsg: TextView = v.findViewById(R.id.tv_highlightStatusMsg)!!
        var tv_rend_sms: TextView = v.findViewById(R.id.tv_rend_sms)!!

        var iv_Tip: ImageView = v.findViewById(R.id.iv_Tip)!!
        var iv_error: ImageView = v.findViewById(R.id.iv_error)!!
    }

    companion object {
        const val TYPE_IN_ORDER = 0
        const val TYPE_SELF = 1
    }

    /**
     * Listeners are attached here, once per holder, rather than on every bind. They read the node
     * through holder.adapterPosition at tap time, so a recycled holder never acts on the position
     * it was first bound to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate: View =
            LayoutInflater.from(parent.context).inflate(R.layout.lib_progress_list_item, parent, false)
        val holder = ViewHolder(inflate)

        holder.setOnItemClickViewListener {
            nav(it)
        }

        // Passes this row's own TextView, so that send can tie the countdown to the button that
        // was tapped.
        holder.tv_rend_sms.clicksOne {
            send(holder.tv_rend_sms, list[holder.adapterPosition])
        }

        // Both the tip icon and the error icon show the node's remarks in a popup;
        // onBindViewHolder decides which of the two is visible.
        holder.iv_Tip.setOnClickListener {
            showTip(holder.iv_Tip, list[holder.adapterPosition].remarks)
        }

        holder.iv_error.setOnClickListener {
            showTip(holder.iv_error, list[holder.adapterPosition].remarks)
        }


        return holder
    }

    fun nav(i: Int) {
    }

    /**
     * RecyclerView queries the count before binding rows, so size is already refreshed when
     * onBindViewHolder reads it.
     */
    override fun getItemCount(): Int {
        size = list.size
        return Math.min(list.size, mMaxCount)
    }


    /**
     * Most view states are set on both branches of each test, because holders are recycled and
     * would otherwise keep the previous node's visibility, images or colors.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.let {
            list.get(position)?.apply {
                // The resend button starts hidden and is shown again below only when the node
                // allows a resend.
                holder.tv_rend_sms.gone()

                // The step label shows the node's status value, not the row position.
                holder.tv_no.setText(status.toString())

                // iv_left    iv_right
                if (position == 0) {
                    holder.iv_left.visibility = View.INVISIBLE
                } else {
                    holder.iv_left.visibility = View.VISIBLE
                }

                if (position == size - 1) {
                    holder.iv_right.visibility = View.INVISIBLE
                } else {
                    holder.iv_right.visibility = View.VISIBLE
                }

                when {
                    // A tip icon shows only for a node that has remarks and is not in error; error
                    // nodes show their remarks through iv_error instead. The 20dp left padding
                    // leaves room for the icon beside the status text.
                    !TextUtils.isEmpty(remarks) && !iserror -> {
                        holder.tv_statusMsg.setPadding(SizeUtils.dp2px(20f), 0, 0, 0)
                        holder.iv_Tip.visibility = View.VISIBLE
                    }
                    else -> {
                        holder.tv_statusMsg.setPadding(0, 0, 0, 0)
                        holder.iv_Tip.gone()
                    }
                }

                //tv_statusMsg
                if (highlightStatus == 1) {// 高亮状态
                    holder.iv_Tip.setImageResource(R.mipmap.ware_bg_pro_node_tip_hig)
                    holder.tv_statusMsg.setTextColor(Color.parseColor("#007FF2"))
                    holder.tv_no.setBackgroundResource(R.mipmap.ware_bg_pro_node_hig)
                } else {
                    holder.iv_Tip.setImageResource(R.mipmap.ware_bg_pro_node_tip_hig_no)
                    holder.tv_no.setBackgroundResource(R.mipmap.ware_bg_pro_node_hig_no)
                    holder.tv_statusMsg.setTextColor(Color.parseColor("#ff000000"))
                }

                // iv_error
                if (iserror) {// 是否错误
                    holder.iv_error.visibility = View.VISIBLE

                    holder.iv_error.setTag(R.id.lib_tag_bg, R.mipmap.ware_bg_pro_node_tip_error)
                    holder.iv_error.setTag(
                        R.id.lib_tag_bg_selected,
                        R.mipmap.lib_bg_pro_node_tip_error_selected
                    )

                    holder.tv_highlightStatusMsg.setPadding(SizeUtils.dp2px(20f), 0, 0, 0)
                    holder.iv_Tip.gone()
                    holder.tv_highlightStatusMsg.setTextColor(Color.parseColor("#fff92510"))

                } else {
                    holder.iv_error.gone()
                    holder.tv_highlightStatusMsg.setPadding(0, 0, 0, 0)
                    holder.tv_highlightStatusMsg.setTextColor(Color.parseColor("#007FF2"))
                }


                //判断当前节点是否可以点击，是否可以发送

                val isCanResendStatus =
                    isCanResendIntentLink ||
                            isCanResendCarAndLGT ||
                            isCanResendPlatomLink ||
                            isCanResendPlatformAndLgtLink || isCanResendSignPlatformAndBuyCarLink ||
                            isCanResendSignEntrustAndLGTLink || isCanResendSignEntrustPayAndLGTLink

                // Any one of the seven resend flags makes the button visible and enabled. send
                // later fires a request for every flag that is set, so one node can trigger
                // several requests.
                if (isCanResendStatus) {
                    holder.tv_rend_sms.visibility = View.VISIBLE
                    holder.tv_rend_sms.isEnabled = true
                    // When the class-level counter is above 2, this row's button is disabled and
                    // the shared controller is started. A controller is built for this row's
                    // TextView only if none exists yet; an existing one keeps the TextView it was
                    // built with.
                    if (CountDownViewController.counted > 2L) {//是否可以继续发送

                        if (mCountDownViewController == null) {
                            mCountDownViewController =
                                CountDownViewController(mLifecycleOwner, holder.tv_rend_sms)
                        }

                        holder.tv_rend_sms?.isEnabled = false

                        mCountDownViewController?.start()
                    }

                } else {
                    holder.tv_rend_sms.gone()
                }

                // The right connector is highlighted only when both this node and the next node in
                // the list are highlighted; with no next node it uses the plain image. Example:
                // highlightStatus 1, 1, 0 highlights the connector after node 0 but not the one
                // after node 1.
                if (highlightStatus == 1) {
                    if (position + 1 < size) {
                        list?.let {
                            val get = list?.get(position + 1)
                            get?.apply {
                                if (get.highlightStatus == 1) {
                                    holder.iv_right.setImageResource(R.mipmap.ware_bg_pro_node_star_hig)
                                } else {
                                    holder.iv_right.setImageResource(R.mipmap.ware_bg_pro_node_star_hig_no)
                                }
                            }

                        }
                    } else {
                        holder.iv_right.setImageResource(R.mipmap.ware_bg_pro_node_star_hig_no)
                    }
                } else {
                    holder.iv_right.setImageResource(R.mipmap.ware_bg_pro_node_star_hig_no)
                }

                // The left connector defaults to the plain image and is highlighted only when this
                // node and the previous node are both highlighted. Inside the inner apply,
                // highlightStatus refers to the previous node.
                holder.iv_left.setImageResource(R.mipmap.ware_bg_pro_node_end_hig_no)
                if (highlightStatus == 1) {
                    if (position > 0) {
                        list?.let {
                            val get = list?.get(position - 1)
                            get?.apply {
                                if (highlightStatus == 1) {
                                    holder.iv_left.setImageResource(R.mipmap.ware_bg_pro_node_end_hig)
                                } else {
                                    holder.iv_left.setImageResource(R.mipmap.ware_bg_pro_node_end_hig_no)
                                }
                            }
                        }
                    }
                }

                // realMsg is null for both a null and an empty highlightStatusMsg, so either case
                // hides the secondary message line; otherwise the line is shown with that text.
                var realMsg: String? = highlightStatusMsg?.let {
                    highlightStatusMsg?.takeIf {
                        it.isNotEmpty()
                    }
                }
                realMsg?.let {
                    holder.tv_highlightStatusMsg.visibility = View.VISIBLE
                    holder.tv_highlightStatusMsg.setText(realMsg)
                }

                if (realMsg == null) {
                    holder.tv_highlightStatusMsg.gone()
                }

                holder.tv_statusMsg.text = statusMsg
            }
        }
    }

    /**
     * Builds a new popup holding the remark on every tap. While it is open, the anchor shows the
     * image stored under lib_tag_bg_selected, and dismissal restores the lib_tag_bg image. Only
     * iv_error gets these tags in onBindViewHolder, so iv_Tip keeps its image unchanged.
     */
    fun showTip(iv_Tip: ImageView?, remark: String) {
        var popupView = EasyPopup.create().setContentView(iv_Tip?.context, R.layout.lib_pop)
            .setFocusAndOutsideEnable(true)
            .apply()

        val tv_pop = popupView.contentView?.findViewById<TextView>(R.id.tv_pop)
        tv_pop?.setText(remark)

        iv_Tip?.apply {

            iv_Tip?.getTag(R.id.lib_tag_bg_selected)?.let { it ->
                iv_Tip?.setImageResource(getTag(R.id.lib_tag_bg_selected) as Int)
            }
        }

        popupView?.showAtAnchorView(iv_Tip!!, 2, 0)

        popupView.setOnDismissListener {
            iv_Tip?.apply {

                iv_Tip?.getTag(R.id.lib_tag_bg)?.let { it ->
                    iv_Tip?.setImageResource(getTag(R.id.lib_tag_bg) as Int)
                }
            }
        }
    }

    /**
     * The shared controller is replaced unless it is already bound to this same TextView. The
     * flags are checked one by one, not as a chain of alternatives. Example: a node with both
     * isCanResendPlatomLink and isCanResendPlatformAndLgtLink calls resendTrade2ContractSignLink1
     * twice.
     */
    fun send(tv_rend_sms: TextView?, progressNode: ProgressNode?) {
        if (mCountDownViewController == null || mCountDownViewController?.mTextView != tv_rend_sms) {
            mCountDownViewController = CountDownViewController(mLifecycleOwner, tv_rend_sms)
        }

        // The button is disabled before any request is sent. Only an error callback enables it
        // again; after success the countdown controller takes over the button.
        tv_rend_sms?.isEnabled = false

        progressNode?.apply {
            if (progressNode.isCanResendIntentLink) {
                resendIntentionMoneySignLink(tv_rend_sms, financeOrderId)
            }

            if (progressNode.isCanResendCarAndLGT) {
                resendCloudContractSignLink(tv_rend_sms, financeOrderId)
            }

            if (progressNode.isCanResendPlatomLink) {
                resendTrade2ContractSignLink1(tv_rend_sms, financeOrderId)
            }

            if (progressNode.isCanResendPlatformAndLgtLink) {
                resendTrade2ContractSignLink1(tv_rend_sms, financeOrderId)
            }


            if (progressNode.isCanResendSignPlatformAndBuyCarLink) {
                resendTrade2ContractSignLink1(tv_rend_sms, financeOrderId)
            }

            if (progressNode.isCanResendSignEntrustAndLGTLink) {
                resendTrade2ContractSignLink2(tv_rend_sms, financeOrderId)
            }

            if (progressNode.isCanResendSignEntrustPayAndLGTLink) {
                resendFinTradeContractSignLink(tv_rend_sms, financeOrderId)
            }
        }


    }


    /**
     * // 重发金融意向金签约链接
     */
    fun resendIntentionMoneySignLink(tv_rend_sms: TextView?, financeOrderId: String?) {
        // Sends the user token and the finance order id. On success it starts whichever shared
        // controller is current and broadcasts EVENT_RE_SEND_SUCESS_SIGN_Note through the event
        // dispatcher. On error it shows the message as a long centered toast and re-enables the
        // passed button. The other four resend methods use the same callback pair.
        TradeApi.get().wareResendIntentionMoneySignLink(
            TokenUtils.getInstance().getToken(),
            financeOrderId,
        )
            .observe(mLifecycleOwner,
                object : BaseObserver<EmptyData>() {
                    override fun sucess(data: EmptyData) {
                        mCountDownViewController?.start()
                        "EVENT_RE_SEND_SUCESS_SIGN_Note".send()
                    }

                    override fun error(str: String?) {
                        super.error(str)
                        UIHelper.showToastAtCenterLong(str)
                        tv_rend_sms?.isEnabled = true
                    }
                })
    }


    /**
     * // 重发云仓签约链接
     */
    fun resendCloudContractSignLink(tv_rend_sms: TextView?, financeOrderId: String?) {
        // Same token-and-order-id call shape and callbacks as resendIntentionMoneySignLink, on a
        // different TradeApi endpoint.
        TradeApi.get().wareResendCloudContractSignLink(
            TokenUtils.getInstance().getToken(),
            financeOrderId,
        )
            .observe(mLifecycleOwner,
                object : BaseObserver<EmptyData>() {
                    override fun sucess(data: EmptyData) {
                        mCountDownViewController?.start()
                        "EVENT_RE_SEND_SUCESS_SIGN_Note".send()
                    }

                    override fun error(str: String?) {
                        super.error(str)
                        UIHelper.showToastAtCenterLong(str)
                        tv_rend_sms?.isEnabled = true
                    }
                })
    }


    /**
     * // 重发网约车租管车监管车保合同签约链接
     */
    fun resendTrade2ContractSignLink1(tv_rend_sms: TextView?, financeOrderId: String?) {
        //网关车租管车业务-重发网约车+租管车监管车保合同签约链接
        var map = LinkedHashMap<String, String?>()
        // This endpoint takes a map keyed tradeOrderId, filled with the finance order id. Three
        // different resend flags route through this method.
        map.put("tradeOrderId", financeOrderId)
        TradeApi.get().resendContractFirst(
            map
        )
            .observe(mLifecycleOwner,
                object : BaseObserver<EmptyData>() {
                    override fun sucess(data: EmptyData) {
                        mCountDownViewController?.start()
                        "EVENT_RE_SEND_SUCESS_SIGN_Note".send()
                    }

                    override fun error(str: String?) {
                        super.error(str)
                        UIHelper.showToastAtCenterLong(str)
                        tv_rend_sms?.isEnabled = true
                    }
                })
    }


    /**
     * // 重发租管车监管车保合同签约链接
     */
    fun resendTrade2ContractSignLink2(tv_rend_sms: TextView?, financeOrderId: String?) {
        var map = LinkedHashMap<String, String?>()
        // Keyed financialOrderId, unlike the tradeOrderId key used by
        // resendTrade2ContractSignLink1. Neither map-based call passes the token explicitly.
        map.put("financialOrderId", financeOrderId)
        TradeApi.get().resendContractTwo(
            map
        )
            .observe(mLifecycleOwner,
                object : BaseObserver<EmptyData>() {
                    override fun sucess(data: EmptyData) {
                        mCountDownViewController?.start()
                        "EVENT_RE_SEND_SUCESS_SIGN_Note".send()
                    }

                    override fun error(str: String?) {
                        super.error(str)
                        UIHelper.showToastAtCenterLong(str)
                        tv_rend_sms?.isEnabled = true

                    }
                })
    }


    /**
     * // 佣金代发协议合同重发
     */
    fun resendFinTradeContractSignLink(tv_rend_sms: TextView?, financeOrderId: String?) {
        // Wraps the order id in SubmitFinancialContract and sends it through FinTradeApi rather
        // than TradeApi. The callbacks match the other resend methods.
        FinTradeApi.get().resendContract(
            SubmitFinancialContract(
                financeOrderId
            )
        )
            .observe(mLifecycleOwner,
                object : BaseObserver<EmptyData>() {
                    override fun sucess(data: EmptyData) {
                        mCountDownViewController?.start()
                        "EVENT_RE_SEND_SUCESS_SIGN_Note".send()
                    }

                    override fun error(str: String?) {
                        super.error(str)
                        UIHelper.showToastAtCenterLong(str)
                        tv_rend_sms?.isEnabled = true
                    }
                })
    }



}
