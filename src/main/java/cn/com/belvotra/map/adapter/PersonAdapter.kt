/*
 * Lists the personal page function entries from a list of ManagerBean, using the caller-supplied
 * layoutId for every row. Binding shows each entry's title and image. For the "rzgl" entry it also
 * shows or hides a red-dot tip based on appInfo.isRedDot. Each holder gets a click listener when
 * it is created; the listener calls nav, which turns the clicked entry's code into a route, an
 * event, a toast or a placeholder.
 */
package cn.com.belvotra.map.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.setUrl
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.eventdispatcher.send
import cn.com.belvotra.library.user.ManagerBean
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.map.R
import com.lorvelix.bigbang.common.extension.setOnItemClickViewListener

/**
 * 个人信息页，功能适配器
 */
class PersonAdapter(val list: List<ManagerBean>, val layoutId: Int) : RecyclerView.Adapter<PersonAdapter.ViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        // Registered once per holder rather than on every bind. nav treats the Int it receives as
        // an index into list.
        mViewHolder.setOnItemClickViewListener { nav(it) }
        return mViewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.let {
            val bean = it[position]
            holder.tv?.text = bean?.title
            holder.iv?.setUrl(bean.imageUrl)
        }

        // Only the "rzgl" entry can show the tip. isRedDot 1 shows it; 0 or any other value hides
        // it.
        if ("rzgl" == list[position].code) {//是认证信息
            val manager = UserManagerUtils.getInstance()
            if (null != manager) {
                val appInfo = manager.appInfo
                if (null != appInfo) {

                    when(appInfo.isRedDot){
                        0->{//不需要显示
                            holder.ivTip?.gone()
                        }
                        1->{//需要显示
                            holder.ivTip?.visible()
                        }
                        else ->{
                            holder.ivTip?.gone()
                        }
                    }

                }
            }
        } else {
            // Hidden explicitly because holders are recycled and may still show the tip from an
            // earlier "rzgl" row.
            holder.ivTip?.gone()
        }


    }

    class ViewHolder internal constructor(v: View) : RecyclerView.ViewHolder(v) {
        val tv: TextView = v.findViewById(R.id.tv)
        val iv: ImageView = v.findViewById(R.id.iv)
        /**
         * Nullable, so a layout without iv_Tip still works and the tip calls are skipped. tv and
         * iv are non-null, so they must exist in every layout passed as layoutId.
         */
        var ivTip: ImageView? = null

        init {
            ivTip = v.findViewById(R.id.iv_Tip)
        }
    }

    /**
     * Dispatches on the entry's code. Most codes open a route through ARouterUtils; "wdkq" opens
     * the coupon screen, and "wdqb" sends an event instead of navigating. "cc" and any unknown
     * code show the UIHelper.showTodo placeholder.
     */
    fun nav(position: Int) {
        val code = list[position].code
        when (code) {
            "wd" -> {//我的交易订单
                ARouterUtils.navigation("/trade/step100_list/TradeOrderListActivity")
            }
            "wdkq" -> {//我的卡券
                com.android.coupon.UIHelper.showMyCoupon()
            }
            "wdqb" -> {//我的钱包
                "EVENT_MY_WAllet".send()
            }
            "wdxc" -> {//我的寻车
                // This entry and "khxc" open the same route and differ only in the int put in the
                // bundle: 1 here, 2 for "khxc".
                ARouterUtils.navigation("/seekcar/manager/SeekCarListActivity",Bundle().apply {
                    putInt("寻车_用户类型",1)
                })
            }
            "khxc" -> {//客户寻车
                ARouterUtils.navigation("/seekcar/manager/SeekCarListActivity",Bundle().apply {
                    putInt("寻车_用户类型",2)
                })
            }
            "wdmd" -> {//我的门店
                val bundle = Bundle()
                // Navigates only when the user has a partyId, which is put into the bundle.
                // Without one, the toast below is shown instead, so exactly one of the two
                // happens.
                UserManagerUtils.getInstance().userInfo.partyId?.let {
                    bundle.putString("车商ID",it)
                    ARouterUtils.navigation("/cardealer/detail/CarDealerDetailActivity",bundle)
                }
                if (UserManagerUtils.getInstance().userInfo.partyId == null){
                    UIHelper.showToastAtCenterLong("非常抱歉，目前此功能只有通过实名认证后才可使用")
                }
            }

            "rzgl" -> {//认证管理
                ARouterUtils.navigation("/map/BQP/BQPActivity")
            }
            "wdfws" -> {//我的服务
                ARouterUtils.navigation("/lib/login/Provider2B/Provider2BActivity",Bundle().apply {
                    putInt("Lib_是否已有2B服务商",1)
                })
            }
            "dpgl" -> {//门店管理
                ARouterUtils.navigation("/map/Regulatory/RegulatoryActivity")
            }
            "cygl" -> {//车源管理
                ARouterUtils.navigation("/manager/ManagerCarActivity")
            }
            "kh" -> {//代提交数据
                ARouterUtils.navigation("/trade/agentTrade/AgentTradeListActivity")
            }
            "jr" -> {//金融
                ARouterUtils.navigation("/Fin/Manager/FinOrderManagerActivity")
            }
            "cc" -> {//仓储
                UIHelper.showTodo()
            }
            "wl" -> {//物流
                ARouterUtils.navigation("/logistics/lgt_4_List/LgtOrderListActivity")
            }
            else -> {
                UIHelper.showTodo()
            }
        }
    }

}
