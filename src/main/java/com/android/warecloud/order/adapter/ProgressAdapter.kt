/*
 * Binds a list of progress nodes into a row of numbered steps, each joined to its neighbours by
 * connector images, with an optional tip popup, error icon and resend button. Row views are
 * inflated and given click handlers once in onCreateViewHolder, then styled per node in
 * onBindViewHolder. The resend button goes through send, which starts one or two network requests
 * and hands the shared countdown controller to the button that sent.
 */
package com.android.warecloud.order.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.common.view.popup.EasyPopup
import cn.com.belvotra.library.controller.CountDownViewController
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.global.Financial.FinOrderDetail.ProgressNode
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.TradeApi
import cn.com.belvotra.library.user.TokenUtils
import cn.com.belvotra.library.util.UIHelper

import com.android.warecloud.R
import com.blankj.utilcode.util.SizeUtils
import com.lorvelix.bigbang.common.extension.setOnItemClickViewListener

/**
 * The list is only read by index here and never changed by the adapter.
 */
class ProgressAdapter(val list: List<ProgressNode>, val mLifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<ProgressAdapter.ViewHolder>() {
    /**
     * Holds the uncapped list size, refreshed by getItemCount and read by onBindViewHolder to find
     * the last node and the bounds for neighbour lookups.
     */
    var size:Int = 0
    var mMaxCount: Int = Int.MAX_VALUE//最多显示多少个
    /**
     * One controller is shared by all rows and belongs to whichever button last sent, which is
     * tracked in mCountDownView.
     */
    var mCountDownViewController: CountDownViewController? = null
    private var mCountDownView: TextView? = null
    companion object {
        const val TYPE_IN_ORDER = 0
        const val TYPE_SELF = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ware_progress_list_item, parent, false)
        val holder = ViewHolder(view)
        holder.setOnItemClickViewListener {
            nav(it)
        }
        holder.tv_rend_sms.clicksOne {
            // adapterPosition is read at click time, so a recycled holder acts on the node it
            // shows now rather than the one it was created for.
            send(holder.tv_rend_sms,list[holder.adapterPosition])
        }
        holder.iv_Tip.setOnClickListener {
            showTip(holder.iv_Tip,list[holder.adapterPosition].remarks)
        }
        holder.iv_error.setOnClickListener {
            showTip(holder.iv_error,list[holder.adapterPosition].remarks)
        }
        return holder
    }

    override fun getItemCount(): Int {
        size =  list.size
        // With 5 nodes and mMaxCount 3, size becomes 5 and 3 rows are shown.
        return size.coerceAtMost(mMaxCount)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.get(position)?.let {
            holder.tv_rend_sms.visibility = View.GONE
            holder.tv_no.text = it.status.toString()
            // Nothing precedes the first node, so its left connector is hidden; the node at size-1
            // likewise hides its right connector.
            if (position==0) {
                holder.iv_left.visibility = View.GONE
            }
            else {
                holder.iv_left.visibility = View.VISIBLE
            }
            if (position==size-1) {
                holder.iv_right.visibility = View.GONE
            }
            else {
                holder.iv_right.visibility = View.VISIBLE
            }
            // The left padding makes room for the tip icon, which appears only when the node has a
            // remark.
            if (TextUtils.isEmpty( it.remarks)) {
                holder.tv_statusMsg.setPadding(0,0,0,0)
                holder.iv_Tip.visibility = View.GONE
            }
            else {
                holder.tv_statusMsg.setPadding(SizeUtils.dp2px(20f),0,0,0)
                holder.iv_Tip.visibility = View.VISIBLE
            }
            // A highlightStatus of 1 marks a highlighted node; any other value gets the plain
            // images and black text.
            if (it.highlightStatus==1){
                holder.iv_Tip.setImageResource(R.mipmap.ware_bg_pro_node_tip_hig)
                holder.tv_statusMsg.setTextColor(Color.parseColor("#007FF2"))
                holder.tv_no.setBackgroundResource(R.mipmap.ware_bg_pro_node_hig)
            }
            else {
                holder.iv_Tip.setImageResource(R.mipmap.ware_bg_pro_node_tip_hig_no)
                holder.tv_no.setBackgroundResource(R.mipmap.ware_bg_pro_node_hig_no)
                holder.tv_statusMsg.setTextColor(Color.parseColor("#ff000000"))
            }
             // The error flag only changes the error icon and the colour of the highlight text,
             // not the step images.
             if (it.iserror) {
                 holder.iv_error.visibility = View.VISIBLE
                 holder.tv_highlightStatusMsg.setTextColor(Color.parseColor("#fff92510"))
            }
            else {
                 holder.iv_error.visibility = View.GONE
                 holder.tv_highlightStatusMsg.setTextColor(Color.parseColor("#007FF2"))
             }
            if (it.isCanResendIntentLink||it.isCanResendCarAndLGT) {
                holder.tv_rend_sms.visibility = View.VISIBLE
            } else {
                holder.tv_rend_sms.visibility = View.GONE
            }
            // a connector is highlighted only when the neighbouring node is highlighted as well
            holder.iv_right.setImageResource(R.mipmap.ware_bg_pro_node_star_hig_no)
            // For highlight flags 1,1,0 the first row's right connector and the second row's left
            // connector are highlighted, while the second row's right connector stays plain.
            if (it.highlightStatus==1&&position+1<size&&list.get(position + 1)?.highlightStatus==1){
                holder.iv_right.setImageResource(R.mipmap.ware_bg_pro_node_star_hig)
            }
            holder.iv_left.setImageResource(R.mipmap.ware_bg_pro_node_end_hig_no)
            if (it.highlightStatus==1&&position>0&&list.get(position - 1)?.highlightStatus==1){
                holder.iv_left.setImageResource(R.mipmap.ware_bg_pro_node_end_hig)
            }
            // Both a null and an empty highlightStatusMsg yield null, which hides the highlight
            // text below.
            var resultPro = it.highlightStatusMsg?.let {high ->
                if (high.length==0) {
                    null
                }else {
                    high
                }
            }
            resultPro?.apply{
                holder.tv_highlightStatusMsg.visibility = View.VISIBLE
                holder.tv_highlightStatusMsg.setText(resultPro)
            }
            if (resultPro==null) {
                holder.tv_highlightStatusMsg.visibility = View.GONE
            }
            holder.tv_statusMsg.setText(it.statusMsg)
        }
    }

    /**
     * A new popup is built on each tap, filled with the remark and shown anchored to the tapped
     * icon.
     */
    fun showTip(iv_Tip: ImageView?,remark:String) {
        var popup = EasyPopup.create()
            .setContentView(iv_Tip?.context, R.layout.lib_pop)
            .setFocusAndOutsideEnable(true)
            .apply()
        ((popup.contentView)?.findViewById(R.id.tv_pop) as TextView?)?.setText(remark)
        popup.showAtAnchorView(iv_Tip!!,
            2,
            0
        )
    }

    /**
     * A countdown controller is created for the button of the row that sends, and reused while
     * resends come from that same button. The button stays disabled until a request fails. If both
     * resend flags are set, both requests are sent.
     */
    fun send(tv_rend_sms: TextView?,progressNode: ProgressNode?) {
        if (mCountDownViewController==null || mCountDownView != tv_rend_sms){
            mCountDownView = tv_rend_sms
            mCountDownViewController = CountDownViewController(
                mLifecycleOwner,
                tv_rend_sms
            )
        }
        tv_rend_sms?.isEnabled = false
        progressNode?.apply {
            if (progressNode.isCanResendIntentLink){
                resendIntentionMoneySignLink(tv_rend_sms,progressNode.financeOrderId)
            }
            if (progressNode.isCanResendCarAndLGT){
                resendCloudContractSignLink(tv_rend_sms,progressNode.financeOrderId)
            }
        }

    }
    /**
     * On success the current shared controller starts its countdown; on error the message is shown
     * as a toast and the given button is enabled again.
     */
    fun resendIntentionMoneySignLink(tv_rend_sms: TextView?,financeOrderId:String?) {
        TradeApi.get().wareResendIntentionMoneySignLink(
            TokenUtils.getInstance().getToken(),
            financeOrderId

        ).observe(mLifecycleOwner, object : BaseObserver<EmptyData>() {
            override fun sucess(data: EmptyData) {
                mCountDownViewController?.start()
            }

            override fun error(message: String?) {
                super.error(message)
                UIHelper.showToastAtCenterLong(message)
                tv_rend_sms?.isEnabled = true
            }

        })

    }
    /**
     * Follows the same success and error handling as resendIntentionMoneySignLink, but calls the
     * cloud contract sign link request.
     */
    fun resendCloudContractSignLink(tv_rend_sms: TextView?,financeOrderId:String?) {
        TradeApi.get().wareResendCloudContractSignLink(
            TokenUtils.getInstance().getToken(),
            financeOrderId
        ).observe(mLifecycleOwner, object : BaseObserver<EmptyData>() {
            override fun sucess(data: EmptyData) {
                mCountDownViewController?.start()
            }

            override fun error(message: String?) {
                super.error(message)
                UIHelper.showToastAtCenterLong(message)
                tv_rend_sms?.isEnabled = true
            }

        })
    }



    fun nav(position: Int) {
    }

    /**
     * Looks up the row's views once at creation so binding does not search the layout again.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val iv_left: ImageView = v.findViewById(R.id.iv_left)
        val iv_right: ImageView = v.findViewById(R.id.iv_right)
        var tv_no: TextView = v.findViewById(R.id.tv_no)
        var tv_statusMsg: TextView = v.findViewById(R.id.tv_statusMsg)
        var tv_highlightStatusMsg: TextView = v.findViewById(R.id.tv_highlightStatusMsg)
        var tv_rend_sms:TextView = v.findViewById(R.id.tv_rend_sms)
        var iv_Tip: ImageView = v.findViewById(R.id.iv_Tip)
        var iv_error: ImageView = v.findViewById(R.id.iv_error)

    }

}
