/*
 * Shows the lock-car photos for one vehicle of an order and, for a seller, lets them take the
 * photos and submit them with the VIN. initView reads the injected intent extras and parses the
 * order JSON. It fills two slot lists (three car photos and one certificate) from the entry whose
 * VIN matches, then builds a grid adapter over each list. Tapping a slot records its list and
 * position and opens the camera. onActivityResult uploads the picked file and writes the returned
 * url back into that slot. commit checks the slots and the VIN, fills mSubmitPicCommitBean and
 * hands off to commitReal, which posts it and closes the screen on success.
 */
package com.android.trade.order

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.bean.common.UpLoadBean
import cn.com.belvotra.library.bean.trade2.PicCommitBean
import cn.com.belvotra.library.bean.trade2.SubmitPicCommitBean
import cn.com.belvotra.library.extension.UPLOADFile
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.setUrl
import cn.com.belvotra.library.extension.uploadFile
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapperBean
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.TradeApi
import cn.com.belvotra.library.user.TokenUtils
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.library.util.UIHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.SmartDiffCallback
import com.ayvytr.adapter.smart
import com.blankj.utilcode.util.GsonUtils
import com.example.trade2.R
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import java.lang.reflect.Type

class LockPicUploadActivity : Base2Activity() {
    @JvmField
    @Autowired(name = "体系内订单Id")
    var orderId: String? = null

    @JvmField
    @Autowired(name = "体系内订单编号")
    var orderNo: String? = null

    /**
     * Controls editing: only when this is true are the VIN field and the submit button enabled and
     * slot taps acted on. It stays false when the extra is missing.
     */
    @JvmField
    @Autowired(name = "体系内是卖方")
    var isSell = false

    /**
     * Order detail as JSON; initView parses it into mFinOrderDetailBean when it is not null.
     */
    @JvmField
    @Autowired(name = "体系内订单json")
    var mStr: String? = null

    /**
     * Picks the matching entry of carLockPictureList. For a seller, it also fills the VIN field
     * when it is exactly 17 characters long.
     */
    @JvmField
    @Autowired(name = "体系内订单车辆VIN")
    var mVINStr: String? = null

    /**
     * Injected with a default of 0 when the extra is missing.
     */
    @JvmField
    @Autowired(name = "体系内锁车照片位置TRADE2_ORDER_PIC_Postion")
    var mPostion = 0

    /**
     * Request body reused across submits; commit overwrites orderId, orderNo, vin, token and
     * pictureList before each call to commitReal.
     */
    var mSubmitPicCommitBean = SubmitPicCommitBean()

    private var mFinOrderDetailBean: FinOrderDetailBean? = null

    /**
     * Three car photo slots in a fixed order. On submit, the adapter position plus one becomes the
     * picture type (front 1, nameplate 2, interior 3). Urls start empty and are filled from the
     * order data or by an upload.
     */
    var mCarPicList:List<UpLoadBean>  = mutableListOf(
        UpLoadBean("", "", "正面", UPLOADFile.LOCK_CAR_FRONT),
        UpLoadBean("", "", "铭牌", UPLOADFile.LOCK_CAR_NAMEPLATE),
        UpLoadBean("", "", "内饰", UPLOADFile.LOCK_CAR_INTERIOR)
    )
    /**
     * Single certificate slot; its picture is submitted with type 4.
     */
    var mFollowCarPicList:List<UpLoadBean> = mutableListOf(
        UpLoadBean("", "", "合格证", UPLOADFile.LOCK_CAR_CERTIFICATION)
    )


    override fun getContentView(): Int {
        return R.layout.activity_lock_pic_upload
    }

    override fun initStateBar() {
        initStateBar(R.color.lib_lower, false)
    }


    override fun initView() {
        // Must run before anything below, because every later step reads the injected fields.
        ARouterUtils.injectActivity(this)

        setTitle("锁车照片")


        // By default the submit button is hidden and the VIN field locked; further down, both are
        // opened again only for a seller.
        findViewById<TextView>(R.id.tv_commit)?.gone()
        findViewById<EditText>(R.id.et)?.isEnabled = false

        if (mStr != null) {
            // TypeToken gives Gson the full generic type. Malformed JSON makes fromJson throw,
            // which stops initView.
            val type: Type = object : TypeToken<FinOrderDetailBean?>() {}.getType()

            mFinOrderDetailBean = GsonUtils.getGson().fromJson<FinOrderDetailBean>(mStr, type)
        }

        findViewById<TextView>(R.id.tv_commit)?.gone()

        if (isSell) findViewById<TextView>(R.id.tv_commit)?.visible()

        if (mFinOrderDetailBean != null) {
            val carLockPictureList = mFinOrderDetailBean!!.carLockPictureList

            if (carLockPictureList != null) {
                // Only entries whose vin equals mVINStr are used. Within such an entry, each
                // picture section is matched by ord or by title.
                for (picListBeanX in carLockPictureList) {
                    if (picListBeanX.vin.equals(mVINStr) && picListBeanX != null) {
                        val carSourcePictureList = picListBeanX.carSourcePictureList

                        if (carSourcePictureList != null) {
                            for (raSourcePictureListBean in carSourcePictureList) {
                                // Car photo section: its pictures fill the mCarPicList slots in
                                // order, and any past the third are ignored. For example, five
                                // pictures put the first three into front, nameplate and interior.
                                if ((1 == raSourcePictureListBean.ord || "车辆照片"
                                        .equals(raSourcePictureListBean.titleName) || "车辆信息".equals(
                                        raSourcePictureListBean.titleName
                                    ))
                                ) {
                                    if (raSourcePictureListBean != null) {
                                        val list = raSourcePictureListBean.list

                                        if (list != null) {
                                            var i = 0
                                            for (listBean in list) {
                                                if (i < mCarPicList.size) {
                                                    mCarPicList[i].url = listBean.picturepath
                                                    i++
                                                }
                                            }
                                        }
                                    }
                                }
                                // Follow-along material section: only its first picture fits the
                                // single certificate slot. A section that meets both conditions
                                // fills both lists.
                                if ((2 == raSourcePictureListBean.ord || "随车材料照片".equals(raSourcePictureListBean.titleName) || "随车其他材料".equals(
                                        raSourcePictureListBean.titleName
                                    ))
                                ) {
                                    if (raSourcePictureListBean != null) {
                                        val list = raSourcePictureListBean.list

                                        if (list != null) {
                                            var i = 0
                                            for (listBean in list) {
                                                if (i < mFollowCarPicList.size) {
                                                    mFollowCarPicList[i].url = listBean.picturepath
                                                    i++
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        if (isSell) {
            findViewById<EditText>(R.id.et)?.isEnabled = true
        }

        // A seller gets an editable VIN field, unless a full 17-character VIN came in; that VIN is
        // shown and the field locked.
        if (isSell) {
            if (mVINStr != null && mVINStr!!.length == 17) {
                findViewById<EditText>(R.id.et)?.setText(mVINStr)
                findViewById<EditText>(R.id.et)?.isEnabled = false
            }

            if (mFinOrderDetailBean != null) {
                val financeOrder = mFinOrderDetailBean!!.financeOrder
            }
        }

        iv_common_title_right_service?.visible()
        iv_common_title_right_service?.setOnClickListener { UIHelper.showCustomerService(this as AppCompatActivity) }

        val context: Context = this
        // Binds each car slot to the item layout, passing the slot's url and the add-picture
        // mipmap to setUrl. The adapter is built after the prefill, so the first bind already
        // shows any pictures from the order.
        mPicSmartAdapter = smart<UpLoadBean>(
            context,
            mCarPicList,
            R.layout.trade2_item_upload_pic,
            { item: UpLoadBean, position: Int ->
                findViewById<TextView>(R.id.tv).setText(item.name)

                val iv = findViewById<ImageView>(R.id.iv)

                iv.setUrl(item.url, R.mipmap.lib_pic_add)
            }, {
                setItemClick { item: UpLoadBean, position: Int ->
                    if (isSell) {

                        // Remembers which list (0 for car) and which position the next camera
                        // result belongs to. The returned selection model is kept and passed back
                        // on the next tap, and the picked image arrives in onActivityResult.
                        mCurPostion = position
                        itemTye = 0

                        pictureSelectionModel =
                            UIHelper.openCamera(
                                this@LockPicUploadActivity,
                                pictureSelectionModel,
                                1
                            );
                    }
                }

                diff(SmartDiffCallback())
            })

        // Three columns, matching the three car slots.
        findViewById<RecyclerView>(R.id.rv_car_pic)!!.layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.rv_car_pic)?.adapter = mPicSmartAdapter

        //随车照片
        mFoolowCarPicSmartAdapter = smart<UpLoadBean>(
            context,
            mFollowCarPicList,
            R.layout.trade2_item_upload_pic,
            { item: UpLoadBean, position: Int ->
                findViewById<TextView>(R.id.tv).setText(item.name)
                val iv = findViewById<ImageView>(R.id.iv)
                iv.setUrl(item.url, R.mipmap.lib_pic_add)
            }, {
                setItemClick { item: UpLoadBean, position: Int ->
                    if (isSell) {
                        mCurPostion = position
                        // itemTye 1 sends the upload result to the certificate list.
                        itemTye = 1

                        pictureSelectionModel =
                            UIHelper.openCamera(
                                this@LockPicUploadActivity,
                                pictureSelectionModel,
                                1
                            )
                    }
                }

                diff(SmartDiffCallback())
            })
        findViewById<RecyclerView>(R.id.rv_follow_car_pic)!!.layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.rv_follow_car_pic)?.adapter = mFoolowCarPicSmartAdapter

        findViewById<TextView>(R.id.tv_commit)?.clicksOne { commit() }
    }

    /**
     * Checks and assembles the submission. Each failed check shows a toast and returns without
     * sending anything.
     */
    fun commit() {
        var picList: ArrayList<PicCommitBean> = ArrayList<PicCommitBean>()
        var isHaveHeGeZheng = false

        if (mPicSmartAdapter.list != null) {
            for (i in mPicSmartAdapter.list!!.indices) {
                val upLoadBean = mPicSmartAdapter.list!!
                    .get(i)

                // Empty slots are skipped, but the type still comes from the position. With only
                // front and interior filled, the list holds types 1 and 3.
                if (upLoadBean != null && !upLoadBean!!.url.isNullOrEmpty()) {
                    val picCommitBean = PicCommitBean()

                    picCommitBean.picturePath = upLoadBean.url
                    picCommitBean.type = i +1
                    picList.add(picCommitBean)
                }
            }
        }

        val userInfo = UserManagerUtils.getInstance().userInfo
        // A missing user or partyType counts as 3. Type 3 must fill all three car slots; every
        // other type must supply the certificate instead, which is checked after the follow list
        // is read.
        val customerTypeInt = userInfo?.partyType?:3
        if (customerTypeInt == 3) {
            if (picList.size < mCarPicList!!.size) {
                UIHelper.showToastAtCenterLong("请您上传全部车辆照片")
                return
            }
        }

        if (mFoolowCarPicSmartAdapter.list != null) {
            //合格证 只需要上传一张
            val followList = ArrayList<UpLoadBean>()
            for (upLoadBean in mFoolowCarPicSmartAdapter.list!!) {
                // Stops at the first empty slot, so only the leading filled slots are submitted,
                // each with type 4.
                if (upLoadBean.url.isEmpty()) {
                    break
                }
                followList.add(upLoadBean)
            }

            for (upLoadBean in followList) {
                isHaveHeGeZheng = true
                val picCommitBean = PicCommitBean()

                picCommitBean.picturePath = upLoadBean.url
                picCommitBean.type = 4
                picList.add(picCommitBean)
            }
        }

        if (customerTypeInt != 3 && !isHaveHeGeZheng) {
            UIHelper.showToastAtCenterLong("请您上传车辆合格证照片")
            return
        }

        // Accepts any trimmed text of at least 17 characters.
        val vinStr = findViewById<EditText>(R.id.et).text.toString().trim()
        if (vinStr.length < 17) {
            UIHelper.showToastAtCenterLong("请您输入正确的车架号")
            return
        }

        mSubmitPicCommitBean.orderId = orderId
        mSubmitPicCommitBean.orderNo = orderNo
        mSubmitPicCommitBean.vin = vinStr
        mSubmitPicCommitBean.token = TokenUtils.getInstance().token
        mSubmitPicCommitBean.pictureList = picList

        commitReal()
    }

    /**
     * Shows a loading dialog, which the dimissLoad override closes. On success it shows a toast
     * and finishes the activity.
     */
    fun commitReal() {
        val mDialog = UIHelper.showCommonLoading(this as AppCompatActivity)
        TradeApi.get().trade2CommitVinAndVinForLockCar(mSubmitPicCommitBean)
            .observe(this, object : BaseObserver<EmptyData>() {
                override fun sucess(data: EmptyData?) {
                    UIHelper.showToastAtCenterLong("上传成功")
                    finish()
                }


                override fun dimissLoad() {
                    super.dimissLoad()
                    mDialog?.dismiss()
                }
            })
    }


    /**
     * Created in initView. commit and the upload callback read their lists, so both rely on
     * initView having run first.
     */
    lateinit var mPicSmartAdapter: SmartAdapter<UpLoadBean>
    lateinit var mFoolowCarPicSmartAdapter: SmartAdapter<UpLoadBean>
    private var pictureSelectionModel: PictureSelectionModel? = null
    /**
     * Position and list (itemTye 0 for car, 1 for certificate) of the slot tapped last; each tap
     * overwrites them.
     */
    var mCurPostion: Int = 0
    var itemTye: Int = 0

    /**
     * Handles only successful results for PictureConfig.CHOOSE_REQUEST; a cancelled pick leaves
     * every slot unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> requestUpLoadImg(PictureSelector.obtainMultipleResult(data))
            }
        }
    }

    /**
     * Uploads the first picked image to the UPLOADFile of the tapped slot, preferring the
     * compressed path. An empty selection or an empty path shows a toast instead.
     */
    private fun requestUpLoadImg(selectList: MutableList<LocalMedia>?) {
        if (selectList != null && selectList.size > 0) {
            val media = selectList[0]

            val params: MutableMap<Any, Any?> = LinkedHashMap()

            val picPath = if (media.isCompressed) media.compressPath else media.path

            if (TextUtils.isEmpty(picPath) == false) {
                var upLoadBean:UPLOADFile? = null
                // Copied because mCurPostion and itemTye change on the next tap, which can happen
                // before the upload answers.
                val slotType = itemTye
                val slotPos = mCurPostion
                if (itemTye == 0) {
                    upLoadBean = mPicSmartAdapter.list!!
                        .get(mCurPostion)?.uPLOADFile
                } else {
                    upLoadBean = mFoolowCarPicSmartAdapter.list!!
                        .get(mCurPostion)?.uPLOADFile
                }


                // Only the first returned wrapper's url is used. The whole list is redrawn so the
                // slot shows the uploaded image.
                upLoadBean?.uploadFile(picPath)?.observe(this, object : BaseObserver<MutableList<UpLoadImgWrapperBean>?>() {
                    override fun sucess(bean: MutableList<UpLoadImgWrapperBean>?) {
                        if (bean != null && bean.size > 0) {
                            val upLoadImgWrapperBean = bean[0]

                            val upedUrl = upLoadImgWrapperBean?.url
                            if (upedUrl != null) {
                                // The slot is the one that was selected when the upload started.
                                if (slotType == 0) {

                                    val mCurrent = mPicSmartAdapter.list!!
                                        .get(slotPos)
                                    mCurrent?.url = upedUrl

                                    mPicSmartAdapter.notifyDataSetChanged()
                                } else {
                                    val mCurrent = mFoolowCarPicSmartAdapter.list!!
                                        .get(slotPos)
                                    mCurrent?.url = upedUrl

                                    mFoolowCarPicSmartAdapter.notifyDataSetChanged()
                                }
                            }
                        }

                    }
                })
            } else {
                UIHelper.showToastAtCenterLong("暂时不支持此类照片")
            }
        } else {
            UIHelper.showToastAtCenterLong("暂时不支持此类照片")
        }
    }


}
