/*
 * Shows configuration groups as a list in which each outer row holds its own vertical
 * RecyclerView. onBindViewHolder builds that inner list from one group, using setSubAdapter in
 * value mode. It then records the inner RecyclerView in mRecyclerViews under the row's position.
 * Holders are flagged as non-recyclable when they are created.
 */
package cn.com.belvotra.library.base.configuration.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.R
import cn.com.belvotra.library.base.configuration.bean.Configuration
import cn.com.belvotra.library.base.configuration.bean.RecyclerViewBean
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.invisible
import cn.com.belvotra.library.extension.visible
import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.smart
import com.lorvelix.bigbang.common.extension.setOnItemClickViewListener
import java.util.LinkedHashMap

/**
 * @ClassName ConfigurationAdapter
 * @description 配置adapter
 */
class ConfigurationAdapter(
    val context: Context,
    val list: List<List<Configuration>>?
) : RecyclerView.Adapter<ConfigurationAdapter.ViewHolder>() {

    /**
     * Holds the inner RecyclerViews keyed by adapter position; binding a position again replaces
     * its entry, and the LinkedHashMap keeps the order in which positions were first stored.
     */
    var mRecyclerViews: MutableMap<Int, RecyclerViewBean> = LinkedHashMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lib_item_configuration, parent, false)
        val holder = ViewHolder(view)

        holder.setOnItemClickViewListener { }
        // Marks the holder as not recyclable, so RecyclerView will not reuse it for another
        // position while the flag is set.
        holder.setIsRecyclable(false)

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list makes getItemCount return 0, so a null subList is expected only when list is
        // null.
        val subList = list?.get(position)
        if (subList != null) {
            val layoutManager = LinearLayoutManager(context)
            holder.rv_configuration.layoutManager = layoutManager
            // Each bind makes a new layout manager and a new adapter in value mode (isTitle
            // false), so the rows show item.value.
            holder.rv_configuration.adapter = setSubAdapter(false, subList)
        }
        // The entry is stored even when subList is null, in which case the inner RecyclerView has
        // no adapter set by this bind.
        mRecyclerViews[position] = RecyclerViewBean(holder.rv_configuration)
    }


    override fun getItemCount() = list?.size ?: 0

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val rv_configuration: RecyclerView = v.findViewById(R.id.rv_configuration)
    }

    /**
     * In title mode, rows show item.name in grey, and the title header is shown only on first
     * items and removed elsewhere. In value mode, rows show item.value, and the header is hidden
     * but keeps its space on first items.
     */
    fun setSubAdapter(
        isTitle: Boolean,
        list: List<Configuration>
    ): SmartAdapter<Configuration> {
        return context.smart(list, R.layout.lib_item_configuration_constent, { view, item, _ ->
            if (isTitle) {
                view.findViewById<TextView>(R.id.tv_configuration)
                    .setTextColor(Color.parseColor("#666666"))
                view.findViewById<TextView>(R.id.tv_configuration).text = item.name

                if (item.isFirstItem) {
                    view.findViewById<TextView>(R.id.tv_item_title)?.visible()
                    view.findViewById<TextView>(R.id.tv_item_title)?.text = item.title
                } else
                    view.findViewById<TextView>(R.id.tv_item_title)?.gone()
            } else {
                if (item.isFirstItem) {
                    view.findViewById<TextView>(R.id.tv_item_title)?.invisible()
                } else {
                    view.findViewById<TextView>(R.id.tv_item_title)?.gone()
                }

                // Both branches set a background, so a reused row never keeps the light-blue
                // highlight from an earlier isNoEqual item.
                if (item.isNoEqual) {
                    view.findViewById<TextView>(R.id.tv_configuration)
                        .setBackgroundColor(Color.parseColor("#e7f3fd"))
                } else {
                    view.findViewById<TextView>(R.id.tv_configuration).setBackgroundColor(Color.WHITE)
                }

                view.findViewById<TextView>(R.id.tv_configuration).text = item.value
            }

        }, {

        })
    }

}
