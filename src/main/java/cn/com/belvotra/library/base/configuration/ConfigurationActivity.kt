/*
 * Shows a side-by-side comparison of configuration parameters for up to ten car models. initView
 * first builds the header row of models from an optional JSON string and the current model, links
 * horizontal scrolling between hs and rv_model, and then requests the current model's parameters.
 * Every fetched model is stored in mConfigurationInfoJsonMap under its model id. makeDataForShow
 * rebuilds one row list per model from that map, flags rows whose values differ, and binds a title
 * column plus one value column per model, after which addScroll keeps all columns scrolling
 * together vertically. A model picked through onActivityResult is appended and fetched; closing a
 * header removes its entry and rebuilds the view.
 */
package cn.com.belvotra.library.base.configuration

import android.app.Activity
import android.graphics.Color
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.belvotra.library.R
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.configuration.bean.Configuration
import cn.com.belvotra.library.base.configuration.bean.ConfigurationInfoJson
import cn.com.belvotra.library.base.configuration.bean.Model
import cn.com.belvotra.library.base.configuration.bean.RecyclerViewBean
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.invisible
import cn.com.belvotra.library.extension.takeIfNoEmpty
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.UserApi
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.library.widget.load.StateView

import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.smart
import com.blankj.utilcode.util.GsonUtils
import com.lorvelix.bigbang.common.extension.dip
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_configuration.*
import kotlinx.android.synthetic.main.lib_item_configuration_constent.view.*
import kotlinx.android.synthetic.main.lib_item_configuration_model.view.*

class ConfigurationActivity : Base2Activity() {
    // This and the following @JvmField fields are assigned directly from intent extras by the
    // injector, before initView reads them.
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

    @JvmField
    var modelId: String? = null

    // Stays 0.0 when the intent has no price extra, because the injector passes the current value
    // as the default.
    @JvmField
    var guidancePrice: Double = 0.0


    // Optional serialized ConfigurationInfoJson; when present, initView parses it as an extra
    // comparison entry so no second request is needed for it.
    @JvmField
    var mJson: String? = null

    // Header models in display order; the close button removes from it by adapter index, so it
    // must stay aligned with the adapter.
    var mModelList = mutableListOf<Model>()
    lateinit var mSmartAdapterModel: SmartAdapter<Model>

    // Rows of the first model in map order; the same list object becomes element 0 of
    // mConfigurationListList.
    var mConfigurationList = mutableListOf<Configuration>()
    // Holds the same Configuration objects as mConfigurationList, so flags set later on those rows
    // are seen by the title column too.
    var mConfigurationTitle = mutableListOf<Configuration>()

    // One row list per model; list i is bound to column i (rv, rv2 … rv10) and to key i in
    // mRecyclerViews.
    var mConfigurationListList = mutableListOf<MutableList<Configuration>>()

    // Key -1 is the title column and keys 0..9 are model columns; addScroll attaches one sync
    // listener per entry.
    var mRecyclerViews = mutableMapOf<Int, RecyclerViewBean>()

    //first Item
    var mItemTypeMap = mutableMapOf<String, Int>()
    // Row position → group name, filled only for rows that start a group; addScroll reads it to
    // update tv_choose.
    var mItemTypeMap2 = mutableMapOf<Int, String>()
    //<String,ConfigurationInfoJson> Key:modelId value 对象
    var mConfigurationInfoJsonMap = mutableMapOf<String?, ConfigurationInfoJson>()


    override fun getContentView() = R.layout.activity_configuration

    // Header entries are added before any request: the parsed JSON model first, then the current
    // model.
    override fun initView() {
        setTitle("参数配置", null, "取消对比")
        mModelList.clear()
        // A parsed model goes into both the header list and the data map, so the comparison can
        // start with two entries.
        mJson?.takeIfNoEmpty {
            val json =
                GsonUtils.getGson().fromJson<ConfigurationInfoJson>(it, object : TypeToken<ConfigurationInfoJson>() {}.type)
            val model = Model()
            model.modelName = json.modelName
            model.guidancePrice = json.guidingPrice.toString()
            model.modelId = json.modelId
            mModelList.add(model)
            mConfigurationInfoJsonMap[json.modelId] = json
        }
        val model = Model()
        model.modelName = modelName
        model.guidancePrice = guidancePrice.toString()
        model.modelId = modelId
        mModelList.add(model)

        // Copies rv_model's horizontal movement into hs; hs's own listener is detached during the
        // move, otherwise hs would scroll rv_model back and loop.
        val modelOnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, hs is set to rv_model's absolute offset, realigning the
                // two if the incremental scrollBy calls left them apart.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        hs.setOnScrollChangeListener(null)
                        hs.scrollTo(rv_model.computeHorizontalScrollOffset(), 0)
                        hs.setOnScrollChangeListener(hsOnScrollChangeListener)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hs.setOnScrollChangeListener(null)
                    hs.scrollBy(dx,dy)
                    hs.setOnScrollChangeListener(hsOnScrollChangeListener)
                }
            }
        }
        // Reverse direction: rv_model is moved by the gap between hs and its own offset, e.g.
        // scrollX 300 with offset 120 scrolls it 180. View.OnScrollChangeListener needs API 23, so
        // below that no syncing is set up.
        hsOnScrollChangeListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                rv_model.clearOnScrollListeners()
                rv_model.scrollBy(scrollX - rv_model.computeHorizontalScrollOffset(), 0)
                rv_model.addOnScrollListener(modelOnScrollListener)
            }
        } else {
            null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hs.setOnScrollChangeListener(hsOnScrollChangeListener)
            rv_model.addOnScrollListener(modelOnScrollListener)
        }
        setModels()
        requestNet()
        // The "only differences" filter needs at least two models; with fewer the check is undone
        // and nothing is rebuilt.
        cb_only_see_no_same?.let {
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                if(mConfigurationInfoJsonMap.size<2){
                    UIHelper.showToastAtCenterLong("请先添加对比车型")
                    if(isChecked){
                        cb_only_see_no_same?.isChecked=false
                    }
                    return@setOnCheckedChangeListener
                }
                makeDataForShow(isChecked, mConfigurationInfoJsonMap)
            }
        }
        iv_add?.clicksOne{

            // Ten entries already present means the limit is reached.
            if (mConfigurationInfoJsonMap.size > 9) {
                UIHelper.showToastAtCenterLong("最多只能添加10种车型")
                return@clicksOne
            }

            // Opens the brand picker for a result with request code 100; the pick is handled in
            // onActivityResult for any RESULT_OK.
            var bundle = Bundle();
            bundle.putString("跳转来源", "/configuration/ConfigurationActivity")
            bundle.putBoolean("LIB_IS_STAET_FOR_RESULT", true)
            ARouterUtils.navigation(
                "/library/base/Brand_Series_Type/LibBrandActivity",
                bundle,
                this,
                100
            );
        }

    }


    // 参数配置接口

    /**
     * @param  isAdd 是添加进来的
     */
    fun requestNet(isAdd: Boolean = false) {
        // Always fetches modelId, which onActivityResult overwrites with the most recently picked
        // model. Column registrations are reset to only the title column at -1 before the rebuild.
        showStateView(RequestState.STATE_LOADING)
        mItemTypeMap.clear()
        mItemTypeMap2.clear()
        mRecyclerViews.clear()
        mRecyclerViews[-1] = RecyclerViewBean(rv_title)
        val temp = mutableMapOf<String, String?>()
        temp["modelId"] = modelId
        UserApi.get().carModelJsonInfoById(temp as Map<String, String>).httpResult(
            this,
            {
                // Stores the response under modelId, replacing any earlier entry for that id, and
                // then rebuilds while keeping the checkbox state.
                mConfigurationInfoJsonMap[modelId] = it

                makeDataForShow(cb_only_see_no_same.isChecked,mConfigurationInfoJsonMap)

            }, dimissLoad = {
                showStateView(RequestState.STATE_FINISH)
            }
        )
    }

    //ConfigurationInfoJson 参数配置实体类 Map<String, ConfigurationInfoJson>
    fun makeDataForShow(isChecked: Boolean, configurationInfoJsonMap: Map<String?, ConfigurationInfoJson>?) {
        // Rebuilds all derived lists and maps from scratch. The map is a mutableMapOf, so values
        // arrive in insertion order, and the first model also fills the title column.
        mConfigurationList.clear()
        mConfigurationTitle.clear()
        mConfigurationListList.clear()
        mItemTypeMap.clear()
        mItemTypeMap2.clear()
        configurationInfoJsonMap?.let { it ->
            for (value in it.values) {
                if (mConfigurationListList.size == 0) {
                    // Each row is stamped with its group name, and the first row of each group is
                    // flagged. For groups A (3 rows) and B (2 rows), mItemTypeMap2 becomes {0:A,
                    // 3:B}. These Configuration objects are the ones stored in the JSON map, so
                    // they are mutated in place.
                    value.itemModel?.forEach { infoItemModel ->
                        infoItemModel.items?.let { items ->
                            var index = 0
                            items.forEach { s ->
                                s.title = infoItemModel.itemType
                                s.isFirstItem = false
                                if (index == 0) {
                                    s.isFirstItem = true
                                    mItemTypeMap[infoItemModel.itemType] = mConfigurationList.size
                                    mItemTypeMap2[mConfigurationList.size] = infoItemModel.itemType
                                }
                                mConfigurationList.add(s)
                                mConfigurationTitle.add(s)
                                index++
                            }

                        }
                    }
                    mConfigurationListList.add(mConfigurationList)
                } else {
                    // Later models get their own lists; they overwrite mItemTypeMap/mItemTypeMap2
                    // at their own positions.
                    val list = mutableListOf<Configuration>()
                    value.itemModel?.forEach { infoItemModel ->
                        infoItemModel.items?.let { items ->
                            var index = 0
                            items.forEach { s ->
                                s.title = infoItemModel.itemType
                                s.isFirstItem = false
                                if (index == 0) {
                                    s.isFirstItem = true
                                    mItemTypeMap[infoItemModel.itemType] = list.size
                                    mItemTypeMap2[list.size] = infoItemModel.itemType
                                }
                                list.add(s)
                                index++
                            }
                        }
                    }
                    mConfigurationListList.add(list)
                }
            }
        }
        //获取所有标题
        rv_title.layoutManager = LinearLayoutManager(this)
        // title + name identifies one parameter across models and collects every model's value for
        // it, e.g. "Engine"+"Power" → ["100", "120"].
        var map = mutableMapOf<String, MutableList<String?>>()
        mConfigurationListList.forEach {
            it.forEach {
                val key = it.title + it.name
                if (map.containsKey(key)) {
                    map[key]?.add(it.value)
                } else {
                    val list = mutableListOf<String?>()
                    list.add(it.value)
                    map[key] = list
                }
            }
        }
        // A row counts as equal only when all collected values match its own. With ["100", "120"],
        // the row "100" counts 1 of 2 and is flagged as differing. A parameter found in only one
        // model has a single value, so it counts as equal.
        mConfigurationListList.forEach {
            it.forEach {
                val s = it.name
                val s1 = it.value
                var containNum = 0
                map[it.title + s]?.forEach { s2 ->
                    if (s2 == s1) {
                        containNum++
                    }
                }
                if (containNum == map[it.title + s]?.size) {
                    it.isNoEqual = false
                } else {
                    it.isNoEqual = true
                }
            }
        }
        // Keeps only differing rows. Positions shift, so group starts are marked again: filtered
        // [A1, A3, B2] gives A1 first at 0 and B2 first at 2.
        if (isChecked) {
            val tempList = mutableListOf<MutableList<Configuration>>()
            mConfigurationListList.forEach {
                tempList.add(it.filter { it.isNoEqual }.toMutableList())
            }
            mItemTypeMap.clear()
            mItemTypeMap2.clear()
            mConfigurationListList = tempList
            //重新标记每组的第一项
            mConfigurationListList.forEach {
                var last: Configuration? = null
                var index = 0
                it.forEach { it_1 ->
                    it_1.isFirstItem = false
                    if (last == null) {
                        it_1.isFirstItem = true
                        mItemTypeMap[it_1.title] = 0
                        mItemTypeMap2[0] = it_1.title
                    } else {
                        index += 1
                        if (it_1.title != last?.title) {
                            it_1.isFirstItem = true
                            mItemTypeMap[it_1.title] = index
                            mItemTypeMap2[index] = it_1.title
                        }
                    }
                    last = it_1
                }
            }
            // Filtering by the same flags keeps the title column aligned with the first model's
            // filtered column, because they share the row objects.
            mConfigurationTitle = mConfigurationTitle.filter { it.isNoEqual }.toMutableList()
        }

        rv_title.adapter = setSubAdapter(true, mConfigurationTitle)

        // All ten columns are hidden, and then one is shown per model list; indices above 9 get no
        // column.
        rv.gone()
        rv2.gone()
        rv3.gone()
        rv4.gone()
        rv5.gone()
        rv6.gone()
        rv7.gone()
        rv8.gone()
        rv9.gone()
        rv10.gone()

        mConfigurationListList.forEachIndexed { index, mutableList ->
            if (index == 0) {
                mRecyclerViews[index] = RecyclerViewBean(rv)
                rv.visible()
            }
            if (index == 1) {
                mRecyclerViews[index] = RecyclerViewBean(rv2)
                rv2.visible()
            }
            if (index == 2) {
                mRecyclerViews[index] = RecyclerViewBean(rv3)
                rv3.visible()
            }
            if (index == 3) {
                mRecyclerViews[index] = RecyclerViewBean(rv4)
                rv4.visible()
            }
            if (index == 4) {
                mRecyclerViews[index] = RecyclerViewBean(rv5)
                rv5.visible()
            }
            if (index == 5) {
                mRecyclerViews[index] = RecyclerViewBean(rv6)
                rv6.visible()
            }
            if (index == 6) {
                mRecyclerViews[index] = RecyclerViewBean(rv7)
                rv7.visible()
            }
            if (index == 7) {
                mRecyclerViews[index] = RecyclerViewBean(rv8)
                rv8.visible()
            }
            if (index == 8) {
                mRecyclerViews[index] = RecyclerViewBean(rv9)
                rv9.visible()
            }
            if (index == 9) {
                mRecyclerViews[index] = RecyclerViewBean(rv10)
                rv10.visible()
            }
            // With exactly two models, rv2 is sized to ll_title's measured width minus 213dp so it
            // fills the remaining width; otherwise it wraps its content.
            if (mConfigurationListList.size == 2) {
                val layoutParams = rv2.layoutParams
                layoutParams.width = ll_title!!.measuredWidth - dip(213).toInt()
                rv2.layoutParams = layoutParams
            } else {
                val layoutParams = rv2.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                rv2.layoutParams = layoutParams
            }
            mRecyclerViews[index]?.recyclerView?.layoutManager = LinearLayoutManager(this)
            mRecyclerViews[index]?.recyclerView?.adapter = setSubAdapter(false, mutableList)
        }
        // Sync listeners are removed now and reattached by addScroll 200 ms later, so rebinding
        // the columns does not trigger syncing.
        mRecyclerViews.forEach {
            it.value.recyclerView?.clearOnScrollListeners()
        }
        rv?.postDelayed({
            addScroll()
        }, 200)
        rv?.clearOnScrollListeners()
        // Shows the group of row 0 as the initial section label.
        if(mItemTypeMap2[0]!=null){
            tv_choose?.setText(mItemTypeMap2[0])
        }

    }

    // The title column shows gray parameter names and a group header on group starts. Value
    // columns keep that header slot invisible rather than gone on the same rows, so row heights
    // match the title column; differing values get a tinted background.
    fun setSubAdapter(isTitle: Boolean, list: MutableList<Configuration>): SmartAdapter<Configuration> {
        var smartAdapter = smart(
            this,
            list,
            R.layout.lib_item_configuration_constent,
            function1 = { s, i ->
                if(isTitle){
                    tv_configuration.setTextColor(Color.parseColor("#666666"))
                    tv_configuration.setText(s.name)
                    if(s.isFirstItem){
                        tv_item_title?.visible()
                        tv_item_title?.setText(s.title)
                        line_title?.visible()
                    }else{
                        tv_item_title?.gone()
                    }
                }else{
                    if(s.isFirstItem){
                        tv_item_title?.invisible()
                    }else{
                        tv_item_title?.gone()
                    }
                    if(s.isNoEqual){
                        tv_configuration.setBackgroundColor(Color.parseColor("#e7f3fd"))
                    }else{
                        tv_configuration.setBackgroundColor(Color.WHITE)
                    }
                    tv_configuration.setText(s.value)
                }
            },
            function2 = {

            }
        )
        return smartAdapter
    }

    // Attaches one listener per column, including the title column. Every listener is stored in
    // listenerMapTemp before another column's scroll can need it.
    fun addScroll() {
        val listenerMapTemp = mutableMapOf<Int, RecyclerView.OnScrollListener>()
        mRecyclerViews.forEach(action = {
            it.value.recyclerView?.clearOnScrollListeners()
        })
        mRecyclerViews.forEach {
            val onScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    var layoutManager: LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager?
                    val findFirstCompletelyVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition()
                    mFirstCompletelyVisibleItemPosition = findFirstCompletelyVisibleItemPosition ?: 0
                    var flag = false
                    if(!flag){
                        // Shows the group starting at the first visible row; otherwise it walks
                        // back to the nearest earlier group start. With {0:A, 3:B} and first
                        // visible 5, it checks 4 and then 3 and shows B.
                        mItemTypeMap2?.get(findFirstCompletelyVisibleItemPosition)?.let {
                            tv_choose?.setText(it)
                            flag = true
                        }
                    }
                    if(!flag){
                        for (index in findFirstCompletelyVisibleItemPosition!! - 1 downTo 0) {
                            val title = mItemTypeMap2?.get(index)
                            if (title != null) {
                                tv_choose?.setText(title)
                                break
                            }
                        }
                    }
                    // it.key is the key of the column this listener belongs to; the inner forEach
                    // below shadows it with the other columns' entries.
                    var rvNoCur2 = getRvNoCur2(it.key)

                    // Each other column is moved by the same dx, dy with its own listener removed,
                    // so it does not echo the scroll back.
                    rvNoCur2?.forEach() {
                        var recyclerView = it.value
                        var onScrollListener1 = listenerMapTemp[it.key]
                        if (onScrollListener1 != null)
                            recyclerView?.removeOnScrollListener(onScrollListener1)
                        recyclerView?.scrollBy(dx,dy)
                        if (onScrollListener1 != null)
                            recyclerView?.addOnScrollListener(onScrollListener1)
                    }
                }
            }
            listenerMapTemp?.set(it.key, onScrollListener)
            it.value.recyclerView?.addOnScrollListener(listenerMapTemp!![it.key]!!)
            //标记
            it.value.isHasScrollListeners = true
        }
    }

    //获取除了当前RecyclerView以为的所有RecyclerView
    fun getRvNoCur2(position: Int): MutableMap<Int, RecyclerView>? {
        // Returns a new map that is never null and may be empty; for a model column it also
        // includes the title column at -1.
        var rvNoCur = mutableMapOf<Int, RecyclerView>()
        mRecyclerViews.forEach {
            if (position != it.key) {
                rvNoCur[it.key] = it.value.recyclerView
            }
        }
        return rvNoCur
    }
    //车型列表-车型ID
    //车型列表-车型名称
    //车型列表-指导价格
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picked model's extras overwrite modelId, modelName and guidancePrice before the
        // duplicate check, so requestNet fetches this model.
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            data?.extras?.let {
                modelId = it.getString("Lib_车型_ID")
                modelName = it.getString("Lib_车型_名称")
                guidancePrice = it.getDouble("Lib_车型_指导价")
            }
            if (mConfigurationInfoJsonMap.containsKey(modelId)) {
                UIHelper.showToastAtCenterLong("该车型已经添加")
                return
            }
            // The price is stored as the Double's string form and shown with the 万 suffix by
            // setModels.
            val model = Model()
            model.modelName = modelName
            model.guidancePrice = guidancePrice.toString()
            model.modelId = modelId
            mModelList.add(model)
            setModels()
            requestNet(true)
        }
    }

    fun setModels() {
        // Rebuilds the header adapter over mModelList on every call and rebinds rv_model
        // horizontally.
        mSmartAdapterModel = smart(
            this, mModelList, R.layout.lib_item_configuration_model,
            function1 = { model, index ->
                //车型名
                tv_name?.setText(model.modelName)
                //车型指导价
                tv_price.setText("${model.guidancePrice}万")
                iv_close?.clicksOne {
                    // Fewer than three stored models would leave fewer than two after removal, so
                    // the close is refused.
                    if (mConfigurationInfoJsonMap.size < 3) {
                        UIHelper.showToastAtCenterLong("至少对比两种车型哦")
                        return@clicksOne
                    }
                    // index is the position captured when the row was bound. Column registrations
                    // are cleared back to the title column, because makeDataForShow (via del)
                    // registers the remaining columns again.
                    mModelList.removeAt(index)
                    mSmartAdapterModel.removeAt(index)
                    mRecyclerViews.forEach(action = {
                        it.value?.recyclerView?.clearOnScrollListeners()
                    })
                    mRecyclerViews.clear()
                    mRecyclerViews[-1] = RecyclerViewBean(rv_title)
                    del(model.modelId)
                }
            },
            function2 = {

            }
        )
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_model.layoutManager = layoutManager
        rv_model.adapter = mSmartAdapterModel
    }

    // Removes the model's data and rebuilds with the current checkbox state; the header list is
    // updated by the caller.
    fun del(modelId: String?) {
        mConfigurationInfoJsonMap?.remove(modelId)
        //刷新数据
        makeDataForShow(cb_only_see_no_same.isChecked,mConfigurationInfoJsonMap)
    }


    // Creates the state view only once, wrapping ll_content; its retry action calls requestNet
    // again.
    override fun initLoadView() {
        if (mStateView == null)
            mStateView = StateView(this).create(
                R.layout.lib_simpleloading,
                R.layout.lib_loading,
                R.layout.lib_error,
                R.layout.lib_empty,
                ll_content
            ) {
                requestNet()
            }
    }


    // Assigned in initView; stays null below API 23.
    var hsOnScrollChangeListener: View.OnScrollChangeListener? = null
    // Set by the column sync listeners to the last first-visible position, or 0 when there is no
    // layout manager.
    var mFirstCompletelyVisibleItemPosition = 0
}
