/*
 * Shows one vehicle model's configuration parameters as a grouped, scrollable list with a sticky
 * group label in tv_choose. initView requests data by modelId; the response is kept as JSON for
 * the compare button and also stored in a map keyed by model id. makeDataForShow flattens each
 * model's groups into item lists, records the row where each group starts, and flags items whose
 * values differ across models. The adapter shows only the first model's list, and the scroll
 * listener uses the recorded group starts to update tv_choose. The id and name fields are filled
 * from the launching Intent's extras by the companion injector class.
 */
package cn.com.belvotra.library.base.configuration

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.R
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.configuration.bean.Configuration
import cn.com.belvotra.library.base.configuration.bean.ConfigurationInfoJson
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.UserApi
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.library.widget.load.StateView
import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.smart
import com.blankj.utilcode.util.GsonUtils
import kotlinx.android.synthetic.main.activity_configuration_one.*

class ConfigurationOneActivity : Base2Activity() {

    // Plain @JvmField fields so the injector can assign them directly from Intent extras.
    @JvmField
    var brandName: String? = null

    @JvmField
    var brandId: String? = null

    @JvmField
    var seriseName: String? = null

    @JvmField
    var seriseId: String? = null

    @JvmField
    var modelName: String? = null

    // Sole request parameter, and also the key under which the response is stored in
    // mConfigurationInfoJsonMap.
    @JvmField
    var modelId: String? = null

    @JvmField
    var guidancePrice: Double = 0.0

    // Flattened items of the first model; mConfigurationTitle receives the same items and is the
    // list handed to the adapter.
    var mConfigurationList: MutableList<Configuration> = mutableListOf()
    var mConfigurationTitle: MutableList<Configuration> = mutableListOf()
    // One flattened list per model in map order; the first entry is mConfigurationList itself.
    var mConfigurationListList: MutableList<MutableList<Configuration>> = mutableListOf()
    // Stays empty until a non-null response arrives, which clickTitleRight checks before opening
    // the picker.
    var mJson: String = ""

    var mItemTypeMap: MutableMap<String, Int> = linkedMapOf()
    // Flattened row position to the title of the group starting there; mItemTypeMap holds the
    // reverse mapping.
    var mItemTypeMap2: MutableMap<Int, String> = linkedMapOf()

    // Linked map, so insertion order decides which model counts as the first one.
    var mConfigurationInfoJsonMap: MutableMap<String?, ConfigurationInfoJson?> = linkedMapOf()

    override fun getContentView(): Int {
        return R.layout.activity_configuration_one
    }

    override fun initView() {
        setTitle("参数配置", "添加对比")
        requestNet()
        addscrool()
    }

    // Without a response it only shows a toast; otherwise it opens the brand picker with a
    // for-result flag, the source path and the current JSON.
    override fun clickTitleRight() {
        if (mJson.isEmpty()) {
            UIHelper.showToastAtCenterLong("请稍后")
            return
        }
        val bundle = Bundle()
        bundle.putString("跳转来源", "/configuration/ConfigurationOneActivity")
        bundle.putBoolean("LIB_IS_STAET_FOR_RESULT", true)
        bundle.putString("LIB_JSON_STR", mJson)
        ARouterUtils.navigation("/library/base/Brand_Series_Type/LibBrandActivity", bundle)
    }

    // Clears both group maps, then requests data; dimissLoad returns the state view to finished.
    fun requestNet() {
        showStateView(RequestState.STATE_LOADING)
        mItemTypeMap.clear()
        mItemTypeMap2.clear()
        val  map:MutableMap<String, String?> = LinkedHashMap()
        map["modelId"]= modelId
        UserApi.get().carModelJsonInfoById(map as Map<String, String>).httpResult(this, sucess = {
            if (it != null) {
                mJson = GsonUtils.toJson(it)
            }
            mConfigurationInfoJsonMap?.put(modelId, it)
            makeDataForShow(mConfigurationInfoJsonMap)
        }, dimissLoad = {
            showStateView(RequestState.STATE_FINISH)
        })
    }

    // Rebuilds every derived list and map from scratch, so it can run again after the map changes.
    // In each group, the first item is marked as a header and its flattened position is recorded.
    // Example: group A with 3 items and group B with 2 items gives header rows 0 for A and 3 for
    // B.
    fun makeDataForShow(configurationInfoJsonMap: MutableMap<String?, ConfigurationInfoJson?>?) {
        mConfigurationList?.clear()
        mConfigurationTitle?.clear()
        mConfigurationListList?.clear()
        mItemTypeMap?.clear()
        mItemTypeMap2.clear()

        configurationInfoJsonMap?.entries?.forEach {
            // An empty outer list means this is the first map entry, whose items fill the
            // displayed lists.
            if (mConfigurationListList.size == 0) {
                it?.value?.itemModel?.forEach { itemModel ->
                    itemModel.items?.forEachIndexed { index, item ->
                        item.title = itemModel.itemType
                        if (index == 0) {
                            item.isFirstItem = true
                            mItemTypeMap?.put(itemModel.itemType, mConfigurationList.size)
                            mItemTypeMap2?.put(mConfigurationList.size, itemModel.itemType)
                        }
                        mConfigurationList.add(item)
                        mConfigurationTitle.add(item)
                    }
                }
                // The displayed list also joins the per-model lists, so the comparison below
                // covers it.
                mConfigurationListList.add(mConfigurationList)
            } else {
                val configurationList = mutableListOf<Configuration>()

                it?.value?.itemModel?.forEach { itemModel ->
                    itemModel.items?.forEachIndexed { index, item ->
                        item.title = itemModel.itemType

                        if (index == 0) {
                            item.isFirstItem = true
                            mItemTypeMap?.put(itemModel.itemType, configurationList.size)
                            mItemTypeMap2?.put(configurationList.size, itemModel.itemType)
                        }

                        configurationList.add(item)
                    }
                }

                mConfigurationListList.add(configurationList)
            }
        }

        rv.layoutManager = LinearLayoutManager(this)

        // 标记各车型之间取值不同的配置项
        val mConstentList = mutableMapOf<String, MutableList<String?>>()
        // For each title+name key, collects the value every model has under that key.
        mConfigurationListList?.forEach {
            it.forEach { item ->
                if (mConstentList.containsKey(item.title + item.name)) {
                    mConstentList[item.title + item.name]?.add(item.value)
                } else {
                    mConstentList[item.title + item.name] =
                        mutableListOf(item.value)
                }
            }
        }

        // An item is equal only if every collected value for its key matches its own. For example,
        // values ["5","5"] set isNoEqual false, while ["5","6"] set it true on both items. With a
        // single model, every item matches itself.
        mConfigurationListList?.forEach {
            it.forEach { item ->
                val name = item.name
                val value = item.value
                var isSame = 0
                mConstentList[item.title + name]?.forEach {
                    if (it == value) {
                        isSame++
                    }
                }
                if (mConstentList[item.title + name] != null && isSame == mConstentList[item.title + name]!!.size) {
                    item.isNoEqual = false
                } else {
                    item.isNoEqual = true
                }

            }
        }

        // Only the first model's items are displayed.
        rv.adapter = setAdapter(mConfigurationTitle)
        // A maximum of zero for view type 0 keeps no spare holders of that type in the pool.
        rv.recycledViewPool.setMaxRecycledViews(0, 0)
        // The initial sticky label is the group that starts at row 0.
        mItemTypeMap2[0]?.run {
            tv_choose?.text = this
        }
    }

    fun setAdapter(list: MutableList<Configuration>): SmartAdapter<Configuration> {


        // Header rows show the group title; other rows hide it and make line_top visible.
        return smart(this, list, R.layout.lib_item_configuration_constent_one, {
            item, position ->

            findViewById<TextView>(R.id.tv_name).text = item.name
            findViewById<TextView>(R.id.tv_constent).text = item.value?.toString()

            if (item.isFirstItem) {
                findViewById<TextView>(R.id.tv_item_title)?.visible()
                findViewById<TextView>(R.id.tv_item_title)?.text = item.title
            } else {
                findViewById<TextView>(R.id.tv_item_title)?.gone()
                findViewById<View>(R.id.line_top)?.visible()
            }
        }, {

        })
    }

    // Created only once; the retry action reruns requestNet.
    override fun initLoadView() {
        if (mStateView == null) {
            mStateView =
                StateView(this).create(R.layout.lib_simpleloading, R.layout.lib_loading,
                    R.layout.lib_error,
                    R.layout.lib_empty,
                    findViewById<LinearLayout>(R.id.ll_content),
                    StateView.OnRetryClickListener {
                        requestNet()
                    })
        }
    }


    // Clears existing listeners first, so repeated calls leave a single listener.
    fun addscrool() {
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // If the top row starts a group, its title is shown directly. Otherwise the loop
                // walks upward to the nearest header. Example: with headers at 0 and 3 and top row
                // 5, rows 5 and 4 have no entry, and row 3 gives B. The return leaves onScrolled
                // once a title is set.
                val firstVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
                mItemTypeMap2[firstVisibleItemPosition ?: -1]?.run {
                    tv_choose?.text = this
                } ?: run {
                    // 当前首项不是分组起点时，向上查找所属分组标题
                    for (index in firstVisibleItemPosition!! - 1 downTo 0) {
                        mItemTypeMap2[index]?.run {
                            tv_choose?.text = this
                            return
                        }
                    }
                }
            }
        }

        rv?.clearOnScrollListeners()
        rv?.addOnScrollListener(scrollListener)
    }

}
