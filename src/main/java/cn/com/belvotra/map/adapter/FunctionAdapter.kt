/*
 * Lists the app's function tiles, each with an icon and a name, and routes a tap by the tile's
 * functionId. A click listener is attached once per view holder. nav maps known ids to router
 * paths or activity extensions; any other id is treated as a web address and opened with the
 * user's token appended.
 */
package cn.com.belvotra.map.adapter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.extension.inventory
import cn.com.belvotra.library.extension.publishCar
import cn.com.belvotra.library.extension.publishSeekCar
import cn.com.belvotra.library.extension.setUrl
import cn.com.belvotra.library.user.AppInfo
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.map.R
import com.lorvelix.bigbang.common.extension.setOnItemClickViewListener

/**
 * context must be an Activity so the configuration entry can hand it to the router; list is read
 * by position.
 */
class FunctionAdapter(val context: Activity, val list: List<AppInfo.Param.Function>) : RecyclerView.Adapter<FunctionAdapter.ViewHolder>() {
    /**
     * The click listener is set once when the holder is created, not on every bind, and it passes
     * a position that nav uses to index list.
     */
    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.map_item_function, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.setOnItemClickViewListener {
            nav(it)
        }
        return viewHolder
    }

    override fun getItemCount() = list.size

    override
    /**
     * Icon and name are set only when present; a null value leaves whatever a recycled holder
     * showed before.
     */
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list[position].imgUrl?.let {
            holder.iv.setUrl(it)
        }

        list[position].functionName?.let {
            holder.tv.text = it
        }

    }

    fun nav(position: Int) {

        // carSource and radar tiles do nothing on tap. inventory, publish and seekCar call
        // activity extensions that need an AppCompatActivity, so those taps are ignored from any
        // other activity.
        when (list[position].functionId) {
            "carSource" -> {
            }
            "market" -> ARouterUtils.navigation("/p5_market/activity/MarketMainActivity")
            "inventory" -> {
                if (context is AppCompatActivity)
                    context.inventory()
            }
            "radar" -> {
            }
            "publish" -> {
                if (context is AppCompatActivity)
                    context.publishCar()
            }
            "businessCircle" -> ARouterUtils.navigation("/map/p6_dynamic/DynamicActivity")
            "infomation" -> ARouterUtils.navigation("/map/p3_news/NewsActivity")
            "finance" -> ARouterUtils.navigation("/FinTrade/Main/FinTradeMainActivity")
            "logistics" -> ARouterUtils.navigation("/logistics/Main/LgtMainActivity")
            "configuration" -> {
                // Opens the brand picker, passing this configuration route as the jump source,
                // setting the LIB_IS_STAET_FOR_RESULT flag, and handing the router context and
                // 100.
                val bundle = Bundle()
                bundle.putString("跳转来源", "/configuration/ConfigurationOneActivity")
                bundle.putBoolean("LIB_IS_STAET_FOR_RESULT", true)
                ARouterUtils.navigation("/library/base/Brand_Series_Type/LibBrandActivity", bundle, context, 100)
            }
            "seekCar"->{
                if (context is AppCompatActivity)
                    context.publishSeekCar()
            }
            else -> {
                val bundle = Bundle()
                // Any other id is used as a URL prefix: the web activity gets functionId + "/" +
                // the user's token, e.g. id X gives "X/<token>".
                bundle.putString("网页网址", list[position].functionId + "/" + UserManagerUtils.getInstance().appInfo.token)
                ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle)
            }
        }

    }

    /**
     * Looks up tv and iv once per holder so that binding does no view searches.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tv: TextView = v.findViewById(R.id.tv)
        val iv: ImageView = v.findViewById(R.id.iv)
    }
}
