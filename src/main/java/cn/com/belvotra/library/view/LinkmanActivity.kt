/*
 * Shows a form for a contact's name and phone plus either a province/city/area and street address
 * or, in car-receiver mode, an ID card number, and submits it to one of three TradeApi endpoints
 * chosen by mLinkManOperationType. Starting data comes from the router-injected fields, a fetch in
 * getDataFromeNet, or a page opened for a result, and it all lands in mOrderCertificate before
 * setView copies it into the views. setAllChangeListener enables the commit button, whose text
 * also works as an edit-mode switch. commit validates, copies the inputs back into
 * mOrderCertificate and posts the request.
 */
package cn.com.belvotra.library.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.com.belvotra.library.R
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.controller.MyChooseProvincesCityAreaController
import cn.com.belvotra.library.extension.LinkManOperationType
import cn.com.belvotra.library.extension.SubmitInsertOrderCertificatet
import cn.com.belvotra.library.extension.SubmitReceiverLogisticsHandler
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.copyText
import cn.com.belvotra.library.extension.enable
import cn.com.belvotra.library.extension.getProvinceCityAreaFroShow
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.hideSoftInput
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.isAllChangeAndNoEmpty
import cn.com.belvotra.library.extension.isValidCardNo
import cn.com.belvotra.library.extension.isValidMobile
import cn.com.belvotra.library.extension.noenable
import cn.com.belvotra.library.extension.replaceAllEmpty
import cn.com.belvotra.library.extension.requestContacts
import cn.com.belvotra.library.extension.showSoftInput
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.Financial.FinOrderDetail.OrderCertificate
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.TradeApi
import cn.com.belvotra.library.user.TokenUtils
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.library.widget.load.StateView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.ImmersionBar

import androidx.lifecycle.LiveData

/**
 * The same path string is used by show() to open this screen and is sent as the source extra when
 * the history page is opened.
 */
@Route(path = "/library/view/LinkmanActivity")
class LinkmanActivity : Base2Activity() {

    /**
     * The record being shown and edited. It may be passed in by the caller, fetched, replaced by a
     * contact-list pick, or created empty in add mode, and commit writes the inputs back into it
     * before submitting.
     */
    @JvmField
    var mOrderCertificate: OrderCertificate? = null

    /**
     * Selects labels, visible fields, validation, fetch endpoint and submit endpoint;
     * getDataFromeNet may change it to UPDATEOrderCertificate or AddOrderCertificate after a
     * fetch.
     */
    @JvmField
    var mLinkManOperationType: LinkManOperationType? = null

    /**
     * Sent as "orderId" or "id" when fetching, depending on the mode, and stamped onto the
     * certificate before it is submitted or after a pick replaces it.
     */
    @JvmField
    var mOrderId: String? = null

    @JvmField
    var mTitle: String? = null

    /**
     * Filled from the rows of a picked contact and then copied into the name field.
     */
    @JvmField
    var mName: String? = null

    /**
     * Phone from the same contact row; it is passed through replaceAllEmpty before it is shown.
     */
    @JvmField
    var mTel: String? = null

    /**
     * Loading dialog shown while submitting; it is dismissed by httpResult's dimissLoad callback,
     * or directly in the branch that sends no request.
     */
    var mDilog: Dialog? = null

    /**
     * Province/city/area picker; it is created in initView, so the null-safe calls through it do
     * nothing before that.
     */
    var mMyChooseProvincesCityAreaController: MyChooseProvincesCityAreaController? = null
    override fun getContentView(): Int {
        return R.layout.activity_linkman
    }

    override fun initView() {
        mTitle?.let { setTitle(it) }
        mMyChooseProvincesCityAreaController = MyChooseProvincesCityAreaController()
        // With a certificate passed in, only change tracking is needed; otherwise the mode chooses
        // between a blank local record and a fetch.
        mOrderCertificate?.let {
            setAllChangeListener()
        } ?: run {//到这里意味着地址信息为空
            if (mLinkManOperationType == LinkManOperationType.UpDateCarReceive) {
                // Car-receiver mode without a record hides the address row.
                findViewById<RelativeLayout>(R.id.rl_address)?.gone()
            }
            if (mLinkManOperationType == LinkManOperationType.AddOrderCertificate) {
                mOrderCertificate = OrderCertificate()
                setAllChangeListener()
            } else {
                // The fetch is asynchronous; its success callback runs setView and
                // setAllChangeListener again once data arrives.
                getDataFromeNet()//跟服务器进行服务器请求数据
            }
        }
        // Fills the views only when a certificate already exists; while a fetch is pending it does
        // nothing.
        setView()

        // Commit starts disabled; the change listener, or setView's locked mode, enables it later.
        findViewById<TextView>(R.id.tv_commit)?.noenable()

        mMyChooseProvincesCityAreaController?.initPickerView(this)
        // The picker's callback stores both the display names and the codes; the codes are what
        // commit submits as province, city and district.
        mMyChooseProvincesCityAreaController?.setmCallBack(object :
            MyChooseProvincesCityAreaController.CallBack {
            override fun callback(
                opt1tx: String?,
                opt2tx: String?,
                opt3tx: String?,
                provinceCode: String?,
                cityCode: String?,
                adistrictCode: String?,
            ) {
                // The city view is one of the views handed to isAllChangeAndNoEmpty, so a new pick
                // feeds into whether saving is allowed.
                findViewById<TextView>(R.id.tv_choose_city).text =
                    getProvinceCityAreaFroShow(opt1tx, opt2tx, opt3tx)
                //赋值
                mOrderCertificate?.apply {
                    province = opt1tx
                    city = opt2tx
                    area = opt3tx
                    this.provinceId = provinceCode
                    this.cityId = cityCode
                    this.districtId = adistrictCode
                    // areaCode is given the same district code.
                    this.areaCode = this.districtId
                }
            }
        })
        // Every mode except adding uses the same commit label; add mode keeps the layout's text
        // until getDataFromeNet may relabel it.
        mLinkManOperationType?.let { type ->
            if (type != LinkManOperationType.AddOrderCertificate) {
                findViewById<TextView>(R.id.tv_commit)?.text = "保存"
            }
            //修改收车人时调整标签和输入项
            if (type == LinkManOperationType.UpDateCarReceive) {
                // Car-receiver mode relabels the name and third fields, shows the ID card input
                // and hides the city picker; the address field stays but setView locks it.
                findViewById<TextView>(R.id.tv_label_name)?.text = "收车人"
                findViewById<TextView>(R.id.tv3)?.text = "身份证号"
                findViewById<EditText>(R.id.et_card_no)?.visible()
                findViewById<TextView>(R.id.tv_choose_city)?.gone()
                findViewById<TextView>(R.id.tv4)?.text = "提车点地址"
            }
        }
        // The request code tells onActivityResult how to read the result: 4 expects a JSON string
        // from the history page, 3 a serialized OrderCertificate from the contact list.
        findViewById<TextView>(R.id.tv_record)?.clicksOne {
            //跳到历史记录或联系人列表页面
            if (mLinkManOperationType == LinkManOperationType.UpDateCarReceive) {
                val bundle = Bundle()
                // Tells the history page which screen opened it.
                bundle.putString("跳转来源", "/library/view/LinkmanActivity")
                ARouter
                    .getInstance()
                    .build("/FinTrade/Create/FinTradeDownHistoryActivity")
                    .with(bundle)
                    .navigation(this, 4)
            } else {
                val bundle = Bundle()
                ARouter
                    .getInstance()
                    .build("/library/view/LinkmanListActivity")
                    .with(bundle)
                    .navigation(this, 3)
            }
        }
        // Copies only when the record has an express number.
        findViewById<TextView>(R.id.tv_copy)?.clicksOne { //一键复制快递单号
            mOrderCertificate?.expressNum?.let {
                copyText(it)
            }
        }
    }

    /**
     * Created once; its retry action re-runs getDataFromeNet, which is also how the no-network
     * state after a failed fetch recovers.
     */
    override fun initLoadView() {
        if (mStateView == null) {
            mStateView = StateView(this).create(
                R.layout.lib_simpleloading,
                R.layout.lib_loading,
                R.layout.lib_error,
                R.layout.lib_empty,
                findViewById(android.R.id.content)
            ) {
                //点击请求数据
                getDataFromeNet()
            }
        }
    }

    override fun initData() {
        super.initData()
        mMyChooseProvincesCityAreaController?.checkProvinces()
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.iv)?.clicksOne {
            requestContacts {
            }
        }

        findViewById<TextView>(R.id.tv_choose_city)?.clicksOne {
            // The keyboard is hidden before the picker is shown.
            hideSoftInput()
            mMyChooseProvincesCityAreaController?.show()
        }

        findViewById<TextView>(R.id.tv_commit)?.clicksOne {
            // The button label doubles as mode state: "修改" means the form is locked, so a tap
            // unlocks it and relabels it "保存", and any other label submits.
            findViewById<TextView>(R.id.tv_commit).text.toString().let {
                if (it == "修改") {
                    findViewById<TextView>(R.id.tv_commit).text = "保存"
                    findViewById<TextView>(R.id.tv_record)?.visible()
                    // Saving stays disabled after unlocking until the change listener reports
                    // edits.
                    setNoCanSave()
                    setEnableEdit()
                } else {
                    commit()
                }
            }
        }
    }

    /**
     * Handles three result codes; cancelled picks and results without data are ignored.
     */
    @SuppressLint("Range")
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            //处理返回的data,获取选择的联系人信息
            when (requestCode) {
                //联系人记录
                3 -> {
                    kotlin.run {
                        data.extras?.apply {
                            val OrderCertificate = get("OrderCertificate")
                            // The extra must be an OrderCertificate or the cast throws; the picked
                            // record replaces the current one wholesale but keeps this screen's
                            // order id.
                            OrderCertificate?.let { it ->
                                mOrderCertificate = it as OrderCertificate
                                mOrderCertificate?.orderId = mOrderId
                                // isFromHistory=true keeps the form editable in setView instead of
                                // locking it.
                                setView(true)
                            }
                        }
                    }
                }
                4 -> {
                    kotlin.run {
                        data.extras?.apply {
                            val OrderCertificateStr = get("OrderCertificateStr")
                            OrderCertificateStr?.let {
                                // The history page returns JSON; only name, mobile and ID card are
                                // copied, so the rest of mOrderCertificate, such as
                                // receiveAddress, is kept, and nothing is copied when
                                // mOrderCertificate is null.
                                val carCollector = GsonUtils.fromJson(
                                    it.toString(),
                                    OrderCertificate::class.java
                                )
                                mOrderCertificate?.name = carCollector.name
                                mOrderCertificate?.orderId = mOrderId
                                mOrderCertificate?.mobile = carCollector.mobile
                                mOrderCertificate?.receiveCard = carCollector.receiveCard
                                setView(true)
                            }
                        }
                    }
                }
                //联系人列表
                2 -> {
                    // Reads display name and number from the returned contact Uri.
                    data.data?.let {
                        var cursor: Cursor? = null;
                        cursor = contentResolver.query(
                            it,
                            arrayOf(
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                            ),
                            null,
                            null,
                            null
                        )
                        if (cursor != null) {
                            // Each row overwrites mName and mTel, so with several rows the last
                            // one wins; with no rows the earlier values are written into the
                            // fields again.
                            while (cursor.moveToNext()) {
                                mName =
                                    cursor.getString(
                                        cursor.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                                        )
                                    );
                                mTel =
                                    cursor.getString(
                                        cursor.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Phone.NUMBER
                                        )
                                    );
                            }
                            cursor.close();
                            //将信息填写到相应的位置
                            findViewById<EditText>(R.id.et_name).setText(mName?.trim())
                            findViewById<EditText>(R.id.et_tel).setText(mTel?.replaceAllEmpty())
                        }
                    }
                }
            }
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast; each return inside
     * the inline run, let and apply lambdas leaves commit itself, not just the lambda.
     */
    fun commit() {
        kotlin.run {
            findViewById<EditText>(R.id.et_name)?.apply {
                this.text?.trim()?.let {
                    // A name of only spaces trims to empty and is rejected.
                    if (it.isEmpty()) {
                        UIHelper.showToastAtCenterLong("请输入收件人")
                        return
                    }
                }
            }
        }
        kotlin.run {
            findViewById<EditText>(R.id.et_tel)?.apply {
                this.text?.trim()?.let {
                    if (it.isEmpty()) {
                        UIHelper.showToastAtCenterLong("请输入联系电话")
                        return
                    }
                }
            }
        }

        kotlin.run {
            findViewById<TextView>(R.id.tv_choose_city)?.apply {
                // City is required except in car-receiver mode; when the mode is null the check
                // still returns but shows no toast.
                this.text?.trim()?.let {
                    //不是修改收车人的时候才需要验证
                    if (it.isEmpty() && mLinkManOperationType != LinkManOperationType.UpDateCarReceive) {
                        // 显式地判断它不是空的
                        mLinkManOperationType?.let {
                            UIHelper.showToastAtCenterLong("请选择省市区")
                        }
                        return
                    }
                }
            }
        }

        // The ID card is required only in car-receiver mode.
        findViewById<EditText>(R.id.et_card_no)?.text?.trim()?.let {
            //只有修改收车人的时候才需要验证
            if (it.isEmpty() && mLinkManOperationType == LinkManOperationType.UpDateCarReceive) {
                UIHelper.showToastAtCenterLong("请输入身份证号")
                return
            }
        }

        //验证手机号是否正确
        if (!findViewById<EditText>(R.id.et_tel)?.text.toString().isValidMobile()) {
            // Format checks follow the emptiness checks, so an empty phone gets the "enter a
            // phone" toast rather than this one.
            UIHelper.showToastAtCenterLong("联系电话格式不正确")
            return
        }
        // The ID card format is checked only in car-receiver mode, the only mode that submits it.
        if (mLinkManOperationType == LinkManOperationType.UpDateCarReceive) {
            if (!findViewById<EditText>(R.id.et_card_no)?.text.toString().isValidCardNo()) {
                UIHelper.showToastAtCenterLong("身份证格式不正确")
                return
            }
        }
        kotlin.run {
            findViewById<EditText>(R.id.et_address)?.apply {
                this.text?.let {
                    // The address is checked only outside car-receiver mode, where it is locked
                    // and not submitted; the toast reuses the tv4 label text.
                    var need = true
                    //不是修改收车人的时候才会提交地址,所以验证地址
                    if (mLinkManOperationType == LinkManOperationType.UpDateCarReceive) {
                        need = false
                    } else {
                        need = it.trim().isEmpty()
                    }
                    if (need) {
                        val label = findViewById<TextView>(R.id.tv4).text
                        UIHelper.showToastAtCenterLong("请输入${label}")
                        return
                    }
                }
            }
        }
        // Inputs are written into the certificate only after every check passes.
        mOrderCertificate?.let {
            it.name = findViewById<EditText>(R.id.et_name)?.text.toString().trim()
            it.mobile = findViewById<EditText>(R.id.et_tel)?.text.toString().trim()
            // trim removes only outer spaces; this also drops inner ones, so "138 0000 0000"
            // becomes "13800000000".
            it.mobile = it.mobile.replace(" ", "")

            it.address = findViewById<EditText>(R.id.et_address)?.text.toString().trim()
            it.token = TokenUtils.getInstance().getToken()
            it.orderId = mOrderId
        }

        // The dialog is shown before the mode is examined, so every branch below must end with it
        // dismissed. The when below needs a non-null mode, since !! throws otherwise, and on
        // success the screen closes.
        mDilog = UIHelper.showCommonLoading(this)
        //提交接口
        TradeApi.get()?.let { api ->
            mOrderCertificate?.let { orderCertificate ->
                when (mLinkManOperationType!!) {
                    // This mode is replaced by UPDATEOrderCertificate after a successful fetch; if
                    // it is still set, no request is sent and the null result skips httpResult.
                    LinkManOperationType.AddORUpDateOrderCertificate -> {
                        UIHelper.showToastAtCenterLong("请返回列表页重新进入")
                        mDilog?.takeIf { it.isShowing }?.dismiss()
                        null
                    }
                    LinkManOperationType.AddOrderCertificate -> {
                        // Add and update send the same payload shape built from the picker's
                        // codes, not the display names.
                        api.addOrderCertificateReceiverInfo(
                            SubmitInsertOrderCertificatet(
                                name = orderCertificate.name,
                                mobile = orderCertificate.mobile,
                                province = orderCertificate.provinceId,
                                city = orderCertificate.cityId,
                                district = orderCertificate.districtId,
                                address = orderCertificate.address,
                                orderId = orderCertificate.orderId
                            ))
                    }
                    LinkManOperationType.UPDATEOrderCertificate -> {
                        api.updateOrderCertificateReceiverInfo(
                            SubmitInsertOrderCertificatet(
                                name = orderCertificate.name,
                                mobile = orderCertificate.mobile,
                                province = orderCertificate.provinceId,
                                city = orderCertificate.cityId,
                                district = orderCertificate.districtId,
                                address = orderCertificate.address,
                                orderId = orderCertificate.orderId
                            ))
                    }
                    LinkManOperationType.UpDateCarReceive -> {
                        // The ID card is read straight from the input with all spaces removed, and
                        // no address is sent.
                        api.updateReceiverInformation(SubmitReceiverLogisticsHandler(
                            orderId = orderCertificate.orderId,
                            name = orderCertificate.name,
                            mobile = orderCertificate.mobile,
                            idcardNo = findViewById<EditText>(R.id.et_card_no)?.text.toString()
                                .trim().replace(" ", "")
                        ))
                    }
                }
            }
        }?.httpResult(this@LinkmanActivity, sucess = {
            UIHelper.showToastAtCenterLong("提交成功")
            finish()
        }, dimissLoad = {
            mDilog?.takeIf { it.isShowing }?.dismiss()
        })
    }

    /**
     * Copies mOrderCertificate into the views and sets the form's lock state; it does nothing when
     * the certificate is null.
     */
    fun setView(isFromHistory: Boolean = false) {
        mOrderCertificate?.let { orderCertificate ->
            if (mLinkManOperationType == LinkManOperationType.UpDateCarReceive) {
                findViewById<EditText>(R.id.et_name).setText(orderCertificate.name)
                findViewById<EditText>(R.id.et_tel).setText(orderCertificate.mobile)
                findViewById<EditText>(R.id.et_card_no).setText(orderCertificate.receiveCard)
                // Car-receiver mode shows receiveAddress rather than address and keeps that field
                // locked at half opacity.
                findViewById<EditText>(R.id.et_address).setText(orderCertificate.receiveAddress)
                findViewById<EditText>(R.id.et_address).isEnabled = false
                findViewById<EditText>(R.id.et_address).alpha = .5f
            } else {
                findViewById<EditText>(R.id.et_name).setText(orderCertificate.name)
                findViewById<EditText>(R.id.et_tel).setText(orderCertificate.mobile)
                // City text is set only when a province exists; otherwise the field keeps its
                // current text.
                orderCertificate.province?.let {
                    findViewById<TextView>(R.id.tv_choose_city).setText(
                        getProvinceCityAreaFroShow(
                            orderCertificate.province,
                            orderCertificate.city,
                            orderCertificate.area
                        )
                    )
                }
                findViewById<EditText>(R.id.et_address).setText(orderCertificate.address)
                // No express number, or a fresh contact-list pick, means the record can still
                // change. Example: mode AddORUpDateOrderCertificate, no express number, not from
                // history falls to the else below and locks the form behind a "修改" button;
                // getDataFromeNet relies on this by calling setView before changing the mode.
                if (isFromHistory || orderCertificate.expressNum.isNullOrEmpty()) {
                    if (mLinkManOperationType == LinkManOperationType.UPDATEOrderCertificate) {
                        return
                    }
                    if (isFromHistory || mLinkManOperationType == LinkManOperationType.AddOrderCertificate) {
                    } else {
                        findViewById<TextView>(R.id.tv_commit).text = "修改"
                        findViewById<TextView>(R.id.tv_commit)?.enable()
                        findViewById<TextView>(R.id.tv_record).gone()
                        setNoEnableEdit()
                    }
                    return
                }
                // A shipped record becomes read-only at full opacity, the record and commit links
                // are hidden, and the express company and number are shown.
                setNoEnableEdit(1f)//禁止选择
                findViewById<TextView>(R.id.tv_record).gone()
                findViewById<TextView>(R.id.tv_commit)?.gone()
                findViewById<RelativeLayout>(R.id.rl_expressCompany)?.visible()
                findViewById<RelativeLayout>(R.id.rl_expressNum)?.visible()
                findViewById<TextView>(R.id.tv_expressCompany)?.text =
                    orderCertificate.expressCompany
                findViewById<TextView>(R.id.tv_expressNum)?.text =
                    orderCertificate.expressNum
            }
        }
    }

    /**
     * Fetches the current record for the mode; modes without a fetch end the loading state at once
     * and send nothing.
     */
    fun getDataFromeNet() {
        showStateView(RequestState.STATE_SIMPLE_LOADING)
        var orderCertificate = when (mLinkManOperationType) {
            LinkManOperationType.UpDateCarReceive -> {
                val paramMap = LinkedHashMap<String, String?>()
                // The car-receiver lookup sends the order id under "orderId"; the certificate
                // lookup below sends the same value under "id".
                paramMap["orderId"] = mOrderId
                TradeApi.get()?.getCarCollectorById(paramMap)
            }
            LinkManOperationType.UPDATEOrderCertificate, LinkManOperationType.AddORUpDateOrderCertificate -> {
                val paramMap = LinkedHashMap<String, String?>()
                paramMap["id"] = mOrderId
                TradeApi.get()?.getCertificateValidById(paramMap)
            }
            else -> {
                showStateView(RequestState.STATE_FINISH)
                null
            }
        }
        orderCertificate?.httpResult(this@LinkmanActivity, sucess = { certificate ->
            showStateView(RequestState.STATE_FINISH)
            certificate?.let {
                mOrderCertificate = it
                setView()
                // The mode is changed after setView so that setView still sees
                // AddORUpDateOrderCertificate and locks the form.
                if (mLinkManOperationType == LinkManOperationType.AddORUpDateOrderCertificate) {
                    mLinkManOperationType = LinkManOperationType.UPDATEOrderCertificate
                }
                setAllChangeListener()
            }
            if (certificate == null) {//没有地址的时候
                // An empty response switches to add mode with a blank record, so the next commit
                // calls addOrderCertificateReceiverInfo.
                mLinkManOperationType = LinkManOperationType.AddOrderCertificate
                mOrderCertificate = OrderCertificate()
                setView()
                setAllChangeListener()
                findViewById<TextView>(R.id.tv_commit)?.text = "确认提交"
            }
        }, error = {
            showStateView(RequestState.STATE_NO_NET)
        })
    }

    /**
     * Locks the name, phone, city and address inputs and the contact button; the ID card input is
     * left alone. alpha 0.5 greys them, 1f keeps them looking normal.
     */
    fun setNoEnableEdit(alpha: Float = .5f) {
        findViewById<EditText>(R.id.et_name)?.noenable(alpha)
        findViewById<EditText>(R.id.et_tel)?.noenable(alpha)
        findViewById<TextView>(R.id.tv_choose_city)?.noenable(alpha)
        findViewById<EditText>(R.id.et_address)?.noenable(alpha)
        findViewById<ImageView>(R.id.iv)?.isEnabled = false
    }

    fun setEnableEdit() {
        findViewById<EditText>(R.id.et_name)?.enable()
        findViewById<EditText>(R.id.et_tel)?.enable()
        findViewById<TextView>(R.id.tv_choose_city)?.enable()
        findViewById<EditText>(R.id.et_address)?.enable()
        findViewById<ImageView>(R.id.iv)?.isEnabled = true
        // Focuses the name field and opens the keyboard so editing can start at once.
        findViewById<EditText>(R.id.et_name)?.showSoftInput(this)
    }

    fun setCanSave() {
        findViewById<TextView>(R.id.tv_commit)?.enable()
    }

    fun setNoCanSave() {
        findViewById<TextView>(R.id.tv_commit)?.noenable()
    }

    override fun initStateBar() {
        // Status bar colour with dark icons; keyboard handling through this bar is turned off.
        ImmersionBar
            .with(this)
            .statusBarColor(R.color.lib_lower)
            .navigationBarEnable(false)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .init()
    }

    /**
     * Builds two lists in matching order, the views and the loaded values, so index i of one pairs
     * with index i of the other; the callback's boolean enables or disables commit.
     */
    fun setAllChangeListener() {
        mOrderCertificate?.apply {
            val editViewList = kotlin.run {
                var editViewList = ArrayList<TextView>()
                editViewList.add(findViewById<EditText>(R.id.et_name))
                editViewList.add(findViewById<EditText>(R.id.et_tel))
                //是否是修改收车人
                if (mLinkManOperationType == LinkManOperationType.UpDateCarReceive) {
                    editViewList.add(findViewById<EditText>(R.id.et_card_no))
                } else {
                    editViewList.add(findViewById<TextView>(R.id.tv_choose_city))
                    editViewList.add(findViewById<EditText>(R.id.et_address))
                }
                editViewList
            }
            val changeValue = kotlin.run {
                var changeValue = ArrayList<String?>()
                changeValue.add(name)
                changeValue.add(mobile)
                //是否是修改收车人
                if (mLinkManOperationType == LinkManOperationType.UpDateCarReceive) {
                    changeValue.add(receiveCard)
                } else {
                    // Formatted by the same helper as the city TextView's text, so both sides are
                    // compared in the same form.
                    changeValue.add(getProvinceCityAreaFroShow(province, city, area))
                    changeValue.add(address)
                }
                changeValue
            }
            isAllChangeAndNoEmpty(editViewList, changeValue) {
                if (it) {
                    setCanSave()
                } else {
                    setNoCanSave()
                }
            }
        }
    }

    companion object {
        /**
         * Opens this screen through the router; the bundle keys must match the ones the injector
         * reads, and the certificate is added only when given.
         */
        fun show(
            linkManOperationType: LinkManOperationType,
            orderId: String,
            title: String = "",
            orderCertificate: OrderCertificate? = null,
        ) {
            val bundle = Bundle()
            bundle.putString("FIN_TRADE_ORDER_ID", orderId)
            bundle.putString("Title", title)
            bundle.putSerializable("LinkManOperationType", linkManOperationType)
            orderCertificate?.let {
                bundle.putSerializable("OrderCertificate", it)
            }
            ARouterUtils.navigation("/library/view/LinkmanActivity", bundle)
        }
    }
}
