/*
 * Runs a vehicle inventory count for one task. requestNet creates the task on the server, then
 * loads its vehicle list, merges it with the progress saved in MMKV under
 * "EVENT_VFS_SAVE_ALL_TASK_DETAIL"+mTaskID and splits the entries into counted (list2) and
 * uncounted (list3) tabs. The scan button opens a camera screen, and its video and image results
 * are uploaded with location and fence text. The "EVENT_VFS_ONE_BY_VIN" event folds per-VIN saved
 * records back into the list and enables submit. commit sends everything, then resetData and
 * resetView rebuild the state.
 */
package com.android.inventory

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.common.IAlertDialogClickListener
import com.android.financialdepartment.view.PagerAdapterWithTabs
import cn.com.belvotra.library.common.view.PagerSlidingTabStrip
import cn.com.belvotra.library.controller.LocationController
import cn.com.belvotra.library.extension.UPLOADFile
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.enable
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.isChanged
import cn.com.belvotra.library.extension.noenable
import cn.com.belvotra.library.global.eventdispatcher.registerEvent
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.library.util.LocationUtils
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.library.util.myMMKV
import cn.com.belvotra.library.widget.load.StateView

import com.afollestad.assent.Permission.WRITE_EXTERNAL_STORAGE
import com.afollestad.assent.askForPermissions
import com.afollestad.assent.isAllGranted
import com.afollestad.assent.rationale.createDialogRationale
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.inventory.bean.CheckVinResult
import com.android.inventory.bean.InventoryResult
import com.android.inventory.bean.TaskDetail
import com.android.inventory.bean.TaskDetailJson
import com.android.inventory.bean.checkVinResult
import com.android.inventory.bean.makeDataForSummit
import com.android.inventory.bean.saveToLocal
import com.android.inventory.fragment.InventoryListFragment
import com.android.inventory.net.InventoryNet
import com.android.inventory.net.uploadFileVFS
import com.android.inventory.utlis.Utils
import com.blankj.utilcode.util.GsonUtils

import pub.devrel.easypermissions.EasyPermissions

/**
 * @description：车辆盘库
 */
@Route(path = "/inventory/InventoryActivity")
class InventoryActivity : Base2Activity(), EasyPermissions.PermissionCallbacks {
    /**
     * Task id. It forms the MMKV snapshot key, is sent as countsId when misFromPl is non-empty,
     * and goes into the submit data.
     */
    @JvmField
    var mTaskID: String? = null
    //盘库id
    @JvmField
    var mPtlShopID: String? = null //盘库店id

    @JvmField
    var ptlShopName: String? = null //盘库店名称
    @JvmField
    var warehAddr: String? = null //盘库店地址

    /**
     * Only tested for null or empty. Empty picks the unitWarehId query in initView, and anything
     * else picks the countsId query.
     */
    @JvmField
    var misFromPl: String? = null //是否来自协议库

    /**
     * Successful uploads since the last camera launch. The scan button resets it to 0; uploadOcr
     * shows the loading dialog only at 0 and saves the record locally only when it reaches 2.
     */
    var mUploadFileCount = 0
    /**
     * Set just before the event handler clears the search box, so the text-change callback caused
     * by setText("") skips exactly one search.
     */
    var mIsRessetSearch = false
    /**
     * Loading dialog for uploads. uploadOcr dismisses any showing one before creating a new one,
     * so only one is kept here.
     */
    var mDailog: Dialog? = null

    /**
     * Assigned in initView before requestNet runs; requestNet's success path passes it to
     * setTabsValue, so reading it earlier would throw.
     */
    private lateinit var dm: DisplayMetrics  //由来显示tabs

    override fun getContentView(): Int {
        return R.layout.activity_inventory
    }


    /**
     * Builds submit beans from the whole list with the shop and task ids. Each VIN is recorded in
     * mCommitVins; only key presence is read later. On a successful call it toasts, then runs
     * resetData and resetView. If makeDataForSummit yields null, nothing is sent.
     */
    fun commit() {
        val list = mTaskDetailJson?.list.makeDataForSummit(mPtlShopID, mTaskID)
        list?.let {
            for (submitNetBean in it) {
                mCommitVins[submitNetBean.vin] = false
            }
            InventoryNet.inventoryNet.vfsCommit(it).httpResult(this,
                {
                    UIHelper.showToastAtCenterLong("提交成功")
                    // resetData must come first: resetView reads the rebuilt list2 and list3 sizes
                    // and builds its fragments from them.
                    resetData()
                    resetView()
                }
            )
        }
    }


    override fun initView() {

        setTitle("车辆盘库")
        // The loading state stays until requestNet's final callback switches it, which happens
        // only once the fragments exist.
        showStateView(RequestState.STATE_SIMPLE_LOADING)
        mLocalTaskDetail = TaskDetail()

        // Every text change is forwarded to search, which swallows the one change flagged by
        // mIsRessetSearch.
        findViewById<EditText>(R.id.tv_search)?.isChanged {
            search(it)
        }


        // The location callback writes into static fields of CarInventroyActivity, and
        // onActivityResult and checkLocationAndUploadOcr read them later. mIsInFence becomes true
        // only when isInfence is exactly true, so a null flag counts as outside.
        mLocationController = LocationController()?.apply {
            lifecycle.addObserver(this)
            mContext = this@InventoryActivity
            setCallback { lng, lat, address, isInfence, isLimited, loation ->
                CarInventroyActivity.mLat = lat
                CarInventroyActivity.mLng = lng
                CarInventroyActivity.mAddress = address
                CarInventroyActivity.mIsInFence = isInfence == true
                CarInventroyActivity.mLocationTime = System.currentTimeMillis()
                val myLocationListener = mLocationController?.myLocationListener
                myLocationListener?.isUseClick = false;
            }
        }
        dm = resources.displayMetrics
        // Both query maps must be filled before requestNet. With no misFromPl they are keyed by
        // the user's officeAddress as unitWarehId; otherwise they are keyed by countsId = mTaskID.
        if (misFromPl.isNullOrEmpty()) {
            map["unitWarehId"] =
                UserManagerUtils.getInstance()?.vfsUserInfo?.officeAddress
            creatTaskmap["unitWarehId"] =
                UserManagerUtils.getInstance()?.vfsUserInfo?.officeAddress
        } else {
            map["countsId"] = mTaskID
            creatTaskmap["countsId"] = mTaskID
        }
        // One page of up to 10000 rows, so the whole task list arrives in a single response.
        map["page"] = "1"
        map["rows"] =
            "10000"

        // Created before requestNet because its callbacks add through ?.; a null list would make
        // those adds silently do nothing.
        list2 = ArrayList()
        list3 = ArrayList()
        findViewById<TextView>(R.id.tv_name)?.text = ptlShopName
        findViewById<TextView>(R.id.tv_address_time)?.text = warehAddr

        requestNet()
        // Submit starts disabled. It is enabled only where the count of isOnlyLocal entries is
        // above zero.
        findViewById<TextView>(R.id.tv_submit)?.noenable()
        // Confirmation dialog. Only the OK button calls commit, and cancel does nothing.
        findViewById<TextView>(R.id.tv_submit)?.clicksOne {  //提交
            UIHelper.showCommon(
                this,
                "盘库任务完成，请确认提交！",
                "取消",
                "确认",
                object :
                    IAlertDialogClickListener {
                    override fun onCancel() {
                    }

                    override fun onOk() {
                        commit()
                    }
                })
        }

        // The event payload's string form is used as an MMKV key for one TaskDetail record;
        // resetData removes the same keys by VIN. If no record is stored, the handler does nothing
        // beyond clearing the search box.
        registerEvent("EVENT_VFS_ONE_BY_VIN") {

            mIsRessetSearch = true

            findViewById<EditText>(R.id.tv_search)?.setText("")
            var isFindLocal = false
            var isFindNet = false

            it?.let {

                val string = myMMKV?.getString(it.toString(), null)
                string?.apply {
                    val fromJson: TaskDetail =
                        GsonUtils.getGson().fromJson(this, TaskDetail::class.java)

                    mTaskDetailJson?.list?.apply {
                        forEach {

                            // Every entry with the matching VIN gets the stored scan fields, not
                            // just the first one.
                            if (it.vin == fromJson.vin) {
                                isFindNet = true
                                it.isOnlyLocal = fromJson.isOnlyLocal
                                it.resultUnit = fromJson.resultUnit
                                it.vehicleCondition = fromJson.vehicleCondition
                                it.address = fromJson.address
                                it.isScan = fromJson.isScan
                                it.warehId = fromJson.warehId
                                it.remark = fromJson.remark
                                it.longitude = fromJson.longitude
                                it.latitude = fromJson.latitude
                                it.scanTimeUnit = fromJson.scanTimeUnit
                            }

                        }
                    }


                    // If the VIN is not in the list, the record is appended to the whole list and
                    // to the uncounted list, and the tab titles are refreshed. Submit is disabled
                    // here but re-enabled below when the pending count is positive.
                    if (!isFindNet) {
                        mTaskDetailJson?.list?.add(fromJson)
                        list3?.add(fromJson)
                        findViewById<TextView>(R.id.tv_submit)?.noenable()
                        isFindLocal = true
                        tabsTitle[0] = "全部(${mTaskDetailJson?.list?.size} )"
                        tabsTitle[1] = "已盘(${list2?.size} )"
                        tabsTitle[2] = "未盘(${list3?.size} )"
                        mPagerAdapterWithTabs?.setTitles(tabsTitle)
                        mPagerAdapterWithTabs?.notifyDataSetChanged()
                        findViewById<PagerSlidingTabStrip>(R.id.tabs)?.notifyDataSetChanged()
                    }


                    if (isFindNet || isFindLocal) {

                        // The pending count is recomputed from scratch as the number of entries
                        // whose isOnlyLocal is set. The elvis return skips an entry only if the
                        // count itself is null.
                        mTaskDetailJson?.localTotalNoCommit = 0
                        mTaskDetailJson?.list?.forEach {
                            if (it.isOnlyLocal) {
                                mTaskDetailJson?.localTotalNoCommit =
                                    (mTaskDetailJson?.localTotalNoCommit ?: return@forEach) + 1
                            }
                        }


                        // Saving the merged list under the task key lets requestNet restore this
                        // progress on the next load.
                        mTaskDetailJson?.also {
                            myMMKV?.putString(
                                "EVENT_VFS_SAVE_ALL_TASK_DETAIL" + mTaskID,
                                GsonUtils.toJson(
                                    it
                                )
                            )

                            val count: Int = it.localTotalNoCommit
                            // At zero, the count text and submit state are left as they were.
                            if (count > 0) {
                                findViewById<TextView>(R.id.tv_count)?.text = "$count 台"
                                findViewById<TextView>(R.id.tv_submit)?.enable()
                            }


                        }
                    }
                }
            }


        }
    }

    /**
     * Only request code 103 with RESULT_OK is handled, matching the camera launch from the scan
     * button. A missing scanResult becomes an empty VIN. The video and image paths each start
     * their own check-and-upload, so two uploads run, and uploadOcr saves only after both succeed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && requestCode == 103) {
            val result: String = data?.extras?.getString("scanResult") ?: ""
            data?.extras?.getString("OCR_VIDEO_PATH")?.also {


                // The fence text comes from the flag last written by the location callback.
                val crawlingCondition: String = if (CarInventroyActivity.mIsInFence) {
                    "围栏情况:围栏内";
                } else {
                    "围栏情况:围栏外";

                }


                checkLocationAndUploadOcr(
                    UPLOADFile.INVENTROY_CAR_OCR_VIDEO,
                    it,
                    result,
                    CarInventroyActivity.mLng,
                    CarInventroyActivity.mLat,
                    CarInventroyActivity.mAddress,
                    crawlingCondition
                )
            }
            data?.extras?.getString("OCR_IMGE_PATH")?.also {

                val crawlingCondition: String = if (CarInventroyActivity.mIsInFence) {
                    "围栏情况:围栏内";
                } else {
                    "围栏情况:围栏外";

                }
                checkLocationAndUploadOcr(
                    UPLOADFile.INVENTROY_CAR_OCR_IMG,
                    it,
                    result,
                    CarInventroyActivity.mLng,
                    CarInventroyActivity.mLat,
                    CarInventroyActivity.mAddress,
                    crawlingCondition
                )
            }
        }
    }


    /**
     * Each call replaces mLocalTaskDetail with a new TaskDetail, also stored in mcurLoalTaskMap
     * under the VIN. checkVinResult classifies the VIN against the list, and a null result does
     * nothing. NO_IN uploads at once with an id from gneralCarKeyId. IN_BUT_INVENTORYED only shows
     * a toast. IN takes its id from the uncounted list, asks the server checkLocation with the
     * current coordinates and warehouse id, and uploads from inside that callback.
     */
    fun checkLocationAndUploadOcr(
        uPLOADFile: UPLOADFile, path: String, vin: String,
        longitude: String?,
        latitude: String?,
        address: String?,
        crawl: String? ) {
        mLocalTaskDetail = TaskDetail().apply {
            mcurLoalTaskMap[vin] = this
        }
        mTaskDetailJson?.list?.checkVinResult(vin)?.let {
            when (it) {
                CheckVinResult.NO_IN -> {
                    mLocalTaskDetail?.id = Utils.gneralCarKeyId(vin)
                    uploadOcr(uPLOADFile, path, vin, longitude, latitude, address, "围栏情况:围栏外")
                }
                CheckVinResult.IN_BUT_INVENTORYED -> {
                    UIHelper.showToastAtCenterLong("该车已经完成盘库")
                    return
                }
                CheckVinResult.IN -> {
                    mLocalTaskDetail?.id = getReferIdForOcrFileUpload(vin)

                    // Coordinates come from the shared static fields, not from the longitude and
                    // latitude parameters.
                    val map = mutableMapOf<String, String?>()

                    map["longitude"] = CarInventroyActivity.mLng
                    map["latitude"] = CarInventroyActivity.mLat
                    map["warehId"] = getWarehIdForOcrFileUpload(vin)
                    InventoryNet.inventoryNet.checkLocation(map).httpResult(this, {
                        // The server result overwrites the shared fence flag, and the fence text
                        // passed below is taken from it.
                        it?.also {
                            CarInventroyActivity.mIsInFence = it
                        }
                        val fenceCrawl: String = if (CarInventroyActivity.mIsInFence) {
                            "围栏情况:围栏内"
                        } else {
                            "围栏情况:围栏外"
                        }

                        uploadOcr(uPLOADFile, path, vin, longitude, latitude, address, fenceCrawl)

                    })
                }
            }
        }


    }

    /**
     * Uploads one file tagged with mLocalTaskDetail's id, the location and the fence text. The
     * loading dialog opens only for the first upload of a batch. Example: the video succeeds, so
     * the count goes to 1 with no save; the image succeeds, so the count is 2, the dialog closes
     * and the record is saved with the current time. If one fails, only the dialog is dismissed
     * and the count is left unchanged.
     */
    fun  uploadOcr(
        uPLOADFile: UPLOADFile,
        path: String,
        vin: String,
        longitude: String?,
        latitude: String?,
        address: String?,
        crawl: String?
    ) {
        if (mUploadFileCount == 0) {
            mDailog?.apply {
                if (isShowing) {
                    dismiss()
                }
            }
            mDailog = UIHelper.showCommonLoading(this, "正在上传盘库数据，请稍候...")
        }
        uPLOADFile.uploadFileVFS(
            path,
            mLocalTaskDetail?.id,
            true,
            longitude, latitude, address,crawl
        ).httpResult(
            this, {


                // A VIN present in mNetCarMap is saved as OCR; any other VIN is saved as
                // OCR_NO_IN_LIST, the value resetData and requestNet treat as locally added
                // vehicles.
                val resultUnit = if (mNetCarMap.containsKey(vin)) {
                    InventoryResult.OCR
                } else {
                    InventoryResult.OCR_NO_IN_LIST
                }

                mUploadFileCount++
                if (mUploadFileCount == 2) {
                    mDailog?.apply {
                        if (isShowing) {
                            dismiss()
                        }
                    }
                    UIHelper.showToastAtCenterLong("文件上传成功")
                    mLocalTaskDetail?.saveToLocal(
                        vin,
                        resultUnit,
                        address,
                        longitude,
                        latitude,
                        Utils.getRightNowDateString("yyyy-MM-dd HH:mm:ss")
                    )
                }
            },
            {
                mDailog?.apply {
                    if (isShowing) {
                        dismiss()
                    }
                }

            }
        )

    }

    /**
     * Defaults to the current date number followed by the VIN. An uncounted entry with the same
     * VIN replaces it with that entry's id, and the last match wins. A matching entry must have a
     * non-null id, or the !! throws.
     */
    fun getReferIdForOcrFileUpload(vin: String): String {

        var id: String = Utils.getCurDateNum() + vin
        list3?.forEach {
            if (vin == it.vin) {
                id = it.id!!
            }
        }
        return id

    }

    /**
     * An empty string when no uncounted entry matches; a matching entry must have a non-null
     * sysWarehId.
     */
    fun getWarehIdForOcrFileUpload(vin: String): String {
        var warehId: String = ""
        list3?.forEach {
            if (vin == it.vin) {
                warehId = it.sysWarehId!!
            }
        }
        return warehId

    }

    /**
     * Tab pages in the order all, counted, uncounted. search always uses index 0.
     */
    val fragments = ArrayList<Fragment>()
    private var orderListFragment1: InventoryListFragment? = null
    private var orderListFragment2: InventoryListFragment? = null
    private var orderListFragment3: InventoryListFragment? = null
    /**
     * Placeholder titles. Both requestNet and resetView overwrite all three before building the
     * adapter.
     */
    var tabsTitle = arrayOf(
        "全部(5)",
        "已盘(0)",

        "未盘(5)"
    )
    var mPagerAdapterWithTabs: PagerAdapterWithTabs? = null
    /**
     * Server entries plus locally added OCR_NO_IN_LIST entries merged in. Its localTotalNoCommit
     * holds the count of isOnlyLocal entries.
     */
    private var mTaskDetailJson: TaskDetailJson? = null //全局数据
    /**
     * Snapshot parsed from the MMKV task key. Its scan flags are copied onto matching uncounted
     * entries.
     */
    var mLocalTaskDetailJson: TaskDetailJson? = null //上次MMKV保存的本地数据
    var mLocalTaskDetail: TaskDetail? = null  // 临时数据
    /**
     * Written only in checkLocationAndUploadOcr, keyed by VIN; a later scan of the same VIN
     * replaces the earlier value.
     */
    private val mcurLoalTaskMap: MutableMap<String, TaskDetail> = mutableMapOf()
    /**
     * Every entry of mTaskDetailJson.list keyed by VIN. It is filled before local entries are
     * merged, so it tells whether a VIN is already present.
     */
    val mNetCarMap: MutableMap<String?, TaskDetail> = mutableMapOf()


    /**
     * map is the query for the detail list, and creatTaskmap is the query for createTask; initView
     * fills both.
     */
    var map: MutableMap<String, String?> = mutableMapOf()
    var creatTaskmap: MutableMap<String, String?> = mutableMapOf()


    var fragments1: InventoryListFragment? = null

    /**
     * list2 holds entries whose checkStatus is not 0, and list3 holds those whose checkStatus is
     * 0.
     */
    var list2: MutableList<TaskDetail>? = null
    var list3: MutableList<TaskDetail>? = null

    /**
     * Keys are the VINs of the last commit; resetData marks those entries as counted.
     */
    var mCommitVins: MutableMap<String?, Boolean> = mutableMapOf()


    override fun initStateBar() {
        initStateBar(R.color.lib_lower, false)

    }

    /**
     * Runs after a successful commit. It clears isOnlyLocal everywhere, marks committed VINs with
     * checkStatus 1 and deletes their per-VIN MMKV records. OCR_NO_IN_LIST entries become the new
     * snapshot, saved with a count of 0; if there are none, the key is removed. Example: with two
     * such entries out of five, the snapshot holds those two.
     */
    fun resetData() {
        val newRemainDate = TaskDetailJson()
        newRemainDate.list = mutableListOf()
        mTaskDetailJson?.list?.forEach {
            it?.isOnlyLocal = false
            if (mCommitVins.containsKey(it.vin)) {
                it.checkStatus = 1
                myMMKV?.remove(it.vin)
            }
            if (it.resultUnit == InventoryResult.OCR_NO_IN_LIST) {
                newRemainDate.list?.add(it)
            }
        }

        if ((newRemainDate.list?.size ?: 0) > 0) {
            newRemainDate.localTotalNoCommit = 0
            myMMKV?.putString(
                "EVENT_VFS_SAVE_ALL_TASK_DETAIL" + mTaskID,
                GsonUtils.toJson(newRemainDate)
            )
        } else {

            myMMKV?.removeValueForKey(
                "EVENT_VFS_SAVE_ALL_TASK_DETAIL" + mTaskID
            )
        }

        mLocalTaskDetailJson = newRemainDate

        list2?.clear()
        list3?.clear()

        // Rebuilds the maps and lists as requestNet does. The kept snapshot entries are still in
        // mTaskDetailJson.list, so they are already in mNetCarMap, and the merge loop below adds
        // none of them twice.
        mTaskDetailJson?.list?.forEach {

            mNetCarMap[it.vin] = it
            if (it.checkStatus == 0) {
                list3?.add(it)  //未盘库
                mLocalTaskDetailJson?.list?.forEach {localDetail->
                    if (it.vin == localDetail.vin) {
                        it.isOnlyLocal = localDetail.isOnlyLocal
                        it.resultUnit = localDetail.resultUnit

                    }
                }
            } else {
                list2?.add(it)  //已盘库
            }

        }

        mLocalTaskDetailJson?.list?.forEach {
            val find = it.resultUnit == InventoryResult.OCR_NO_IN_LIST && !mNetCarMap.containsKey(it.vin)
            if (find) {
                mTaskDetailJson?.list?.add(it) //把本地扫的VIN合并到总线
                if (it.checkStatus == 0) {
                    list3?.add(it)  //未盘库
                } else {
                    list2?.add(it)  //已盘库
                }
            }
        }
    }

    /**
     * Zeroes the count, disables submit and rebuilds the three tabs with a new adapter.
     * mTaskDetailJson and both lists must be non-null, or the !! throws.
     */
    fun resetView() {
        findViewById<TextView>(R.id.tv_count)?.text = "0 台"
        findViewById<TextView>(R.id.  tv_submit)?.noenable()
        tabsTitle[0] = "全部(${mTaskDetailJson?.list?.size} )"
        tabsTitle[1] = "已盘(${list2?.size} )"
        tabsTitle[2] = "未盘(${list3?.size} )"
        // Cleared first so the adapter holds exactly three pages rather than appending to the old
        // ones.
        fragments.clear()
        orderListFragment1 =
            InventoryListFragment.newInstance("1", GsonUtils.toJson(mTaskDetailJson!!.list))
        fragments.add(orderListFragment1!!)
        orderListFragment2 =
            InventoryListFragment.newInstance("2", GsonUtils.toJson(list2!!))
        fragments.add(orderListFragment2!!)

        orderListFragment3 =
            InventoryListFragment.newInstance("3", GsonUtils.toJson(list3!!))
        fragments.add(orderListFragment3!!)
        mPagerAdapterWithTabs =
            PagerAdapterWithTabs(supportFragmentManager, fragments, tabsTitle)
        findViewById<ViewPager>(R.id.viewpager).adapter = mPagerAdapterWithTabs

        // A limit of 3 keeps all three pages loaded while switching tabs.
        findViewById<ViewPager>(R.id.viewpager)?.offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.viewpager)?.currentItem = 0
        findViewById<PagerSlidingTabStrip>(R.id.tabs).setViewPager(
            findViewById<ViewPager>(R.id.viewpager)
        )
        findViewById<PagerSlidingTabStrip>(R.id.tabs).selectedPosition = 0
        findViewById<PagerSlidingTabStrip>(R.id.tabs).selectedTextColor =
            Color.parseColor("#FF9100")
        mPagerAdapterWithTabs?.notifyDataSetChanged()
        findViewById<PagerSlidingTabStrip>(R.id.tabs)?.notifyDataSetChanged()


    }

    /**
     * Skips once after the event handler clears the box. Otherwise it switches to the first tab
     * and passes the text to that fragment. fragments must already hold the tabs; indexing an
     * empty list throws.
     */
    fun search(searchStr: String) {
        if (mIsRessetSearch) {
            mIsRessetSearch = false
            return
        }

        fragments1 = fragments[0] as InventoryListFragment

        findViewById<ViewPager>(R.id.viewpager)?.currentItem = 0
        fragments1?.search(searchStr)

    }

    var mLocationController: LocationController? = null

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

        // Only request code 2 is handled. A missing controller is created; an existing one
        // restarts location.
        if (requestCode == 2) {
            if (mLocationController == null) {
                mLocationController = LocationController()
            } else {
                mLocationController?.sartLocation()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 2) {
            UIHelper.showToastAtCenterLong("权限获取失败")
        }
    }

    override fun initLoadView() {
        // The StateView is created once over the content view, and its retry action reruns
        // requestNet.
        if (mStateView == null)
            mStateView = StateView(this)
                .create(
                    R.layout.lib_simpleloading,
                    R.layout.lib_loading,
                    R.layout.lib_error,
                    R.layout.lib_empty,
                    findViewById<View>(android.R.id.content)
                ) {
                    requestNet()
                }
    }


    /**
     * The detail list is requested only inside createTask's callback, so the task exists before
     * its list loads. Example: the server returns A unchecked and B checked, and the snapshot
     * holds A flagged isOnlyLocal plus C marked OCR_NO_IN_LIST. A goes to list3 with the local
     * flags, B to list2, and C is appended and placed by its checkStatus; the pending count is 1,
     * plus 1 if C is also flagged.
     */
    fun requestNet() {
        InventoryNet.inventoryNet.createTask(creatTaskmap)
            .httpResult(this, {
                InventoryNet.inventoryNet.vfsCountsTaskDetailList(map)
                    .httpResult(
                        this,
                        {
                            mTaskDetailJson = it
                            list2?.clear()
                            list3?.clear()

                            val string =
                                myMMKV?.getString(
                                    "EVENT_VFS_SAVE_ALL_TASK_DETAIL" + mTaskID,
                                    null
                                )

                            string?.apply {
                                mLocalTaskDetailJson =
                                    GsonUtils.getGson()
                                        .fromJson(string, TaskDetailJson::class.java)
                            }


                            // mNetCarMap is filled before the merge, so the merge adds only VINs
                            // the server did not return.
                            mTaskDetailJson?.list?.forEach {
                                mNetCarMap[it.vin] = it
                                if (it.checkStatus == 0) {
                                    list3?.add(it)  //未盘库
                                    mLocalTaskDetailJson?.list?.forEach {localDetail->
                                     if (it.vin == localDetail.vin) {
                                         it.isOnlyLocal = localDetail.isOnlyLocal
                                         it.resultUnit = localDetail.resultUnit

                                     }
                                     }
                                } else {
                                    list2?.add(it)  //已盘库
                                }

                            }

                            mLocalTaskDetailJson?.list?.forEach {
                                val find =
                                    it.resultUnit == InventoryResult.OCR_NO_IN_LIST && !mNetCarMap.containsKey(
                                        it.vin
                                    )
                                if (find) {
                                    mTaskDetailJson?.list?.add(it) //把本地扫的VIN合并到总线
                                    if (it.checkStatus == 0) {
                                        list3?.add(it)  //未盘库
                                    } else {
                                        list2?.add(it)  //已盘库
                                    }
                                }
                            }


                            // The pending count is rebuilt from the merged list, and a positive
                            // count shows it and enables submit.
                            mTaskDetailJson?.localTotalNoCommit = 0
                            mTaskDetailJson?.list?.forEach {
                                if (it.isOnlyLocal) {
                                    mTaskDetailJson?.localTotalNoCommit =
                                        (mTaskDetailJson?.localTotalNoCommit ?: return@forEach) + 1
                                }


                            }
                            mTaskDetailJson?.apply {
                                val count:Int = mTaskDetailJson?.localTotalNoCommit?:0
                                if (count>0) {
                                    findViewById<TextView>(R.id.tv_count)?.text = "$count 台"
                                    findViewById<TextView>(R.id.tv_submit)?.enable()
                                }



                            }



                                // Titles are set after the merge, so the counts include locally
                                // added vehicles.
                                tabsTitle[0] = "全部(${mTaskDetailJson?.list?.size} )"
                                tabsTitle[1] = "已盘(${list2?.size} )"
                                tabsTitle[2] = "未盘(${list3?.size} )"
                                // Each fragment gets a JSON string copy of its list. Later changes
                                // to the lists do not reach the tabs until resetView rebuilds
                                // them.
                                fragments.add(
                                    InventoryListFragment.newInstance(
                                       "1",
                                        GsonUtils.toJson(mTaskDetailJson!!.list)

                                    ).also { p->
                                        orderListFragment1 = p
                                    }
                                )
                                fragments.add(
                                    InventoryListFragment.newInstance(
                                        "2",
                                        GsonUtils.toJson(list2!!)
                                        ,
                                    ).also { p->
                                        orderListFragment2 = p
                                    }
                                )

                                 fragments.add(
                                    InventoryListFragment.newInstance(
                                        "3",
                                        GsonUtils.toJson(list3!!)
                                    ).also { p->
                                        orderListFragment3 = p
                                    }
                                )

                                mPagerAdapterWithTabs =
                                    PagerAdapterWithTabs(
                                        supportFragmentManager,
                                        fragments,
                                        tabsTitle
                                    )
                                findViewById<ViewPager>(R.id.viewpager).adapter =
                                    mPagerAdapterWithTabs

                                findViewById<ViewPager>(R.id.viewpager)?.offscreenPageLimit = 3
                            findViewById<PagerSlidingTabStrip>(R.id.tabs).setViewPager(
                                    findViewById<ViewPager>(R.id.viewpager)
                                )
                                cn.com.belvotra.library.util.Utils.setTabsValue(
                                    findViewById<PagerSlidingTabStrip>(R.id.tabs),
                                    dm
                                )
                                findViewById<PagerSlidingTabStrip>(R.id.tabs).underlineHeight =
                                    0
                                findViewById<PagerSlidingTabStrip>(R.id.tabs).selectedTextColor =
                                    Color.parseColor("#FF9100")
                                findViewById<PagerSlidingTabStrip>(R.id.tabs).indicatorColor =
                                    Color.parseColor("#FF9100")


                                // GPS must be on and storage permission granted before the camera
                                // opens. Each path resets the upload counter to 0 and launches
                                // with request code 103, the code onActivityResult checks.
                                findViewById<ImageView>(R.id.iv_scan_vin).setOnClickListener {
                                    if (!LocationUtils.isOpenGps(this)) {
                                        UIHelper.showToastAtCenterLong("请您先打开手机的GPS");
                                        return@setOnClickListener;
                                    } else {

                                        if (isAllGranted(WRITE_EXTERNAL_STORAGE)) {
                                            mUploadFileCount = 0
                                            ARouter.getInstance()
                                                .build("/inventory/CameraActivity")
                                                .navigation(this@InventoryActivity, 103)
                                        } else {
                                            // Asks for the permission with a rationale dialog. The
                                            // callback opens the camera only when the permission
                                            // was granted.
                                            askForPermissions(
                                                WRITE_EXTERNAL_STORAGE,
                                                rationaleHandler = createDialogRationale(R.string.inventory_app_permission_file) {
                                                    onPermission(
                                                        WRITE_EXTERNAL_STORAGE,
                                                        "请点击允许"
                                                    )
                                                }
                                            )
                                            {
                                                if (!it.isAllGranted(WRITE_EXTERNAL_STORAGE)) {
                                                    UIHelper.showToastAtCenterLong("未获取权限，应用无法正常使用！")
                                                } else {
                                                    mUploadFileCount = 0

                                                    ARouter.getInstance()
                                                        .build("/inventory/CameraActivity")
                                                        .navigation(this@InventoryActivity, 103)
                                                }
                                            }
                                        }
                                    }

                                }
                            },
                        { showStateView(RequestState.STATE_NO_NET) },


                        { if (fragments.isNotEmpty()) showStateView(RequestState.STATE_FINISH) }
                    )
            },
                {
                    // This failure path of createTask shows the no-network state, and its retry
                    // goes through initLoadView's requestNet.
                    showStateView(RequestState.STATE_NO_NET)
                }
            ) {
                // When the code passed is 1001, it shows a toast, opens the login route and closes
                // this screen.
                if (it != null && 1001 == it) {
                    UIHelper.showToastAtCenterLong("请重新登录")
                    ARouterUtils.navigation("/inventory/LoginActivity")
                    finish()
                }
            }

    }
}
