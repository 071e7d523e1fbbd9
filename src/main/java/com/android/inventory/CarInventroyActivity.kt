/*
 * Runs one vehicle inventory check: the user chooses between checking by photos or marking the car
 * as not in stock, sets its condition and, for the photo case, fills three fixed photo slots.
 * Tapping an empty slot first makes sure the location fix is no older than three hours, then opens
 * the camera. The photo is watermarked with coordinates, date, fence state and address, shown in
 * its slot and uploaded, and the path the upload returns marks the slot as done. Committing checks
 * every slot, fills the task detail and saves it locally before closing.
 */
package com.android.inventory

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.bean.common.UpLoadBean
import cn.com.belvotra.library.controller.LocationController
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.setUrl
import cn.com.belvotra.library.extension.UPLOADFile
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.global.preview.PreviewPagerActivity
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapperBean
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.util.LocationUtils
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.library.util.myMMKV

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.inventory.bean.InventoryResult
import com.android.inventory.bean.TaskDetail
import com.android.inventory.bean.saveToLocal
import com.android.inventory.net.InventoryNet
import com.android.inventory.net.uploadFileVFS
import com.android.inventory.utlis.Utils
import com.android.inventory.utlis.WaterCallback
import com.android.inventory.utlis.WaterMarkUtil
import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.SmartDiffCallback
import com.ayvytr.adapter.smart
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV

import pub.devrel.easypermissions.EasyPermissions

@Route(path = InventoryARouter.CAR_INVENTROY)
class CarInventroyActivity : Base2Activity(), EasyPermissions.PermissionCallbacks  {

    /**
     * Three hours in milliseconds: 3 × 60 × 60 × 1000 = 10,800,000, which fits in an Int; it is
     * compared against the Long age of the last location fix.
     */
    final val MIN_INTERVAL = 3 * 60 * 60 * 1000

    @JvmField
    var mVIN: String? = null

    @JvmField
    var mColor: String? = null

    @JvmField
    var mTaskDetailId: String? = null

    @JvmField
    var mWarehId: String? = null

    /**
     * When true, taps on the photo grid are ignored, so slots can be neither filled nor previewed.
     */
    @JvmField
    var isShow:Boolean = false

    //盘库类型 1 看照片盘库，3 车辆不在库
    var mInventroyCase: Int = 1

    //车辆情况 0 正常 ，1 不正常
    var mCarCondition: Int = 0

    var mTaskDetail: TaskDetail? = null

    lateinit var mPicSmartAdapter: SmartAdapter<UpLoadBean>

    /**
     * A slot counts as done only once url is non-empty, while localPath holds the watermarked file
     * shown in the grid; this order is both the grid order and the order commit checks.
     */
    var mCarPicList: MutableList<UpLoadBean> = mutableListOf(
        //1
        UpLoadBean("", "", "左前方45°", UPLOADFile.INVENTROY_CAR_LEFT_FRONT),
        //2
        UpLoadBean("", "", "前挡风玻璃车架号", UPLOADFile.INVENTROY_CAR_FRONT_GLASS),
        //3
        UpLoadBean("", "", "停放环境", UPLOADFile.INVENTROY_CAR_STAOP_ENVIRONMENT)
    )

    private var pictureSelectionModel: PictureSelectionModel? = null

    /**
     * Index of the slot last tapped; camera and preview results are applied to this slot, so it
     * must be set before either is opened.
     */
    var mCurPostion = 0

    var mmkv: MMKV? = null

    var mLocationController: LocationController? = null

    /**
     * Shared by every instance of this activity, so a fix from an earlier visit is still used if
     * it is within MIN_INTERVAL.
     */
    companion object {
        //地理位置是否在围栏内
        var mIsInFence = false
        //纬度
        var mLat: String? = null
        //经度
        var mLng: String? = null
        var mAddress: String? = null

        /**
         * Time of the last fix in milliseconds; 0 means no fix yet, so the first tap always asks
         * for a new one.
         */
        var mLocationTime: Long = 0
    }

    override fun getContentView(): Int {
        return R.layout.activity_car_inventroy
    }

    override fun initView() {
        mTaskDetail = TaskDetail()
        setTitle("车辆盘库")

        mmkv = myMMKV

        findViewById<TextView>(R.id.tv_vin)?.text = mVIN
        findViewById<TextView>(R.id.tv_color)?.text = ("车辆颜色：" + mColor)

        //初始化定位
        mLocationController = LocationController()
        // Registered as a lifecycle observer so the controller follows this activity's lifecycle.
        mLocationController?.let { lifecycle.addObserver(it) }
        mLocationController?.mContext = this@CarInventroyActivity
        // Runs on each fix: stores the values in the companion fields, then asks the server
        // whether the point is inside the warehouse fence.
        mLocationController?.setCallback { lng, latitude, localAddress, isInFence, isUpdate, result ->
            mLat = latitude
            mLng = lng
            mAddress = localAddress
            // A null flag counts as outside the fence until the server answers.
            mIsInFence = isInFence == true
            mLocationTime = System.currentTimeMillis()
            mLocationController?.myLocationListener?.isUseClick = false

            val hashMap = mutableMapOf<String, String?>()
            hashMap["longitude"] = mLng
            hashMap["latitude"] = mLat
            hashMap["warehId"] = mWarehId
            InventoryNet.inventoryNet.checkLocation(hashMap)
                .httpResult(this@CarInventroyActivity, {
                    // The server answer replaces the locally reported fence flag; a null answer
                    // keeps the local one.
                    it?.let { inFence ->
                        mIsInFence = inFence
                    }
                    // When the controller reports isUpdate as true, the camera opens after the
                    // fence check, so a location refresh ends with the camera open.
                    if (isUpdate == true) {
                        pictureSelectionModel =
                            UIHelper.openCameraOnly(
                                this@CarInventroyActivity,
                                pictureSelectionModel,
                                1
                            )
                    }
                })
        }

        // Binds each slot's name and its local image, showing the add icon when localPath is
        // empty.
        mPicSmartAdapter = smart(this, mCarPicList, R.layout.inventory_item_upload_pic, { item, position ->
            findViewById<TextView>(R.id.tv)?.text = item.name

            findViewById<ImageView>(R.id.iv)?.setUrl(item.localPath, R.mipmap.inventory_pic_add)

        }) {
            // Empty slot: take a photo, refreshing the location first if it is stale; filled slot:
            // open the preview, where the photo can be deleted.
            itemClick = { item, position ->
                if (!isShow) {
                    mCurPostion = position
                    // The check is on url, so a slot with a watermarked local file whose upload
                    // has not yet succeeded is treated as empty and retaken.
                    if (mCarPicList[position].url.isNullOrEmpty()) {
                        //判断如果大于三小时重新获取地理位置
                        if (System.currentTimeMillis() - mLocationTime > MIN_INTERVAL) {
                            // Example: a fix 12,600,000 ms old exceeds 10,800,000, so a new fix is
                            // requested instead of opening the camera; the location callback opens
                            // it afterwards if isUpdate is true.
                            mLocationController?.initPermission(true)
                        } else {
                            // Even with a fresh fix, GPS must be on for the camera to open.
                            if (LocationUtils.isOpenGps(this@CarInventroyActivity)) {
                                pictureSelectionModel =
                                    UIHelper.openCameraOnly(
                                        this@CarInventroyActivity,
                                        pictureSelectionModel,
                                        1
                                    )
                            } else {
                                UIHelper.showToastAtCenterLong("请您先打开手机的GPS")
                            }
                        }
                    } else {
                        val list = ArrayList<String>()
                        list.add(item.localPath)
                        val nameList = ArrayList<String>()
                        nameList.add("图片查看")
                        PreviewPagerActivity.startPreview(
                            list,
                            0,
                            true,
                            this@CarInventroyActivity
                        )
                    }
                }
            }
            // Sets SmartDiffCallback for the adapter; the result handlers below still refresh with
            // notifyDataSetChanged.
            diff(SmartDiffCallback())
        }
        // Three columns, so the three slots sit in one row.
        findViewById<RecyclerView>(R.id.rv_car_pic).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_car_pic)?.adapter = mPicSmartAdapter

        // Not in stock (3) hides the photo section, and commit then skips the photo check.
        findViewById<RadioGroup>(R.id.rg_inventory)?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_pic) {
                mInventroyCase = 1
                findViewById<TextView>(R.id.tv_pic)?.visible()
                findViewById<RecyclerView>(R.id.rv_car_pic)?.visible()
            } else if (checkedId == R.id.rb_no_in) {
                mInventroyCase = 3
                findViewById<TextView>(R.id.tv_pic)?.gone()
                findViewById<RecyclerView>(R.id.rv_car_pic)?.gone()
            }
        }

        findViewById<RadioGroup>(R.id.rg_car_condition)?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_normal) {
                mCarCondition = 0
            } else if (checkedId == R.id.rb_no_normal) {
                mCarCondition = 1
            }
        }

        // Validation failure returns early, so nothing is saved and the activity stays open.
        findViewById<TextView>(R.id.tv_commit)?.clicksOne {
            mTaskDetail?.vehicleCondition = mCarCondition
            if (mInventroyCase == 3) {
                mTaskDetail?.resultUnit = InventoryResult.InventoryedCarNoIn
            } else {
                // Stops at the first slot with no uploaded url and names that slot's folder in the
                // toast.
                for (item in mCarPicList) {
                    if (item.url.isNullOrEmpty()) {
                        UIHelper.showToastAtCenterLong("请上传" + item.uPLOADFile?.fileFolderName + "照片")
                        return@clicksOne
                    }
                }
                mTaskDetail?.resultUnit = InventoryResult.PIC
            }
            // The free-text description goes into the task detail's address field, while the
            // located address is passed separately to saveToLocal.
            mTaskDetail?.address = findViewById<EditText>(R.id.et_des)?.text?.toString()
            // The fix values from the companion object are saved with the record; they are null if
            // no fix has arrived.
            mTaskDetail?.saveToLocal(mVIN, null, mAddress, mLng, mLat)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or preview changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            //图片、视频、音频选择结果回调
            requestUpLoadImg(PictureSelector.obtainMultipleResult(data))
        } else if (requestCode == PreviewPagerActivity.REQUEST_CODE_DEL && data?.let {
                it.getBooleanExtra(
                    PreviewPagerActivity.previewDEL,
                    false
                )
            } == true
        ) { // 如果删除了图片
            // Clears both paths so the slot shows the add icon again and counts as empty on
            // commit.
            mCarPicList[mCurPostion].url = ""
            mCarPicList[mCurPostion].localPath = ""
            mPicSmartAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Only the first selected item is used; its compressed path is preferred over the real path
     * when compression was done.
     */
    private fun requestUpLoadImg(selectList: List<LocalMedia>?) {
        val params: MutableMap<String, String?> = LinkedHashMap()
        if (selectList != null && selectList.size > 0) {
            val media = selectList[0]
            val path = if (media.isCompressed) {
                media.compressPath
            } else {
                media.realPath
            }
            if (TextUtils.isEmpty(path)) {
                UIHelper.showToastAtCenterLong("暂时不支持此类照片")
                return
            }
            // Uses the fence flag as last set by the location callback or the server check.
            val position = if (mIsInFence) "围栏内" else "围栏外"
            showStateView(RequestState.STATE_SIMPLE_LOADING)
            // Starts a loading state that is cleared only when the upload observer's dimissLoad
            // runs.
            WaterMarkUtil.drawTextToRightBottom(
                this, path,
                "经度：$mLng 纬度：$mLat\r\n",
                "日期:${Utils.getCurDate()} \r\n围栏情况：$position \r\n地址：$mAddress ",
                30, Color.RED, 0, 0,
                "",
                object : WaterCallback {
                    // Receives the watermarked file path; the slot shows it at once, before the
                    // upload finishes.
                    override fun callback(path: String) {
                        mPicSmartAdapter.list[mCurPostion].localPath = path
                        mPicSmartAdapter.notifyDataSetChanged()
                        // The upload goes to the folder of the slot's UPLOADFile, tagged with the
                        // task detail id; a slot with no UPLOADFile is not uploaded.
                        mPicSmartAdapter.list[mCurPostion].uPLOADFile
                            ?.uploadFileVFS(path, mTaskDetailId)
                            ?.observe(this@CarInventroyActivity, object : BaseObserver<UpLoadImgWrapperBean>(){
                                // Only a non-null returned path marks the slot as uploaded.
                                override fun sucess(data: UpLoadImgWrapperBean?) {
                                    data?.path?.let {
                                        mPicSmartAdapter.list[mCurPostion].url = it
                                        mPicSmartAdapter.notifyDataSetChanged()
                                    }
                                }

                                // Ends the loading state started before watermarking.
                                override fun dimissLoad() {
                                    super.dimissLoad()
                                    showStateView(RequestState.STATE_FINISH)
                                }
                            })
                    }
                })
        } else {
            UIHelper.showToastAtCenterLong("暂时不支持此类照片")
            return
        }
    }

    override fun initStateBar() {
        initStateBar(R.color.lib_lower, false)
    }

    /**
     * Forwards the results to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        gradeResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, gradeResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, gradeResults, this)
    }


    /**
     * Request code 2 is handled as the location request; an existing controller restarts locating.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 2) {
            //初始化定位
            if (mLocationController == null) {
                mLocationController = LocationController()
            } else {
                mLocationController?.sartLocation()
            }
        }
    }

    /**
     * Only a denial of request code 2 shows a message.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 2) {
            UIHelper.showToastAtCenterLong("权限获取失败")
        }
    }
}
