/*
 * Shows the list of car inspection photos for an order by hosting a ValidateCarListFragment in
 * R.id.fl. initView runs ARouter injection first, so financeOrder and mStr are filled from the
 * Intent before they are read. It then builds the bean passed to the fragment along with view type
 * 1. initData sets the title and shows the back button, which initListener wires to finish.
 */
package com.android.warecloud.order

import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.mvp.BaseActivity
import cn.com.belvotra.library.base.mvp.BasePresenter
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import com.android.warecloud.R
import com.android.warecloud.order.fragment.ValidateCarListFragment
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ValidataCarPicActivity : BaseActivity<BasePresenter<*, *>>() {
    @JvmField
    var mStr:String?=null
    @JvmField
    var financeOrder: FinOrderDetailBean.FinanceOrderBean? = null
    var carSourcePictureList: List<FinOrderDetailBean.CarSourcePicWrapper>? = null

    private var iv_back: ImageView? = null
    private var tv_title: TextView? = null
    private var mValidateCarListFragment: ValidateCarListFragment? = null
    private var finOrderDetailBean: FinOrderDetailBean? = null

    override fun getContentView(): Int {
        return R.layout.activity_validata_car_pic
    }


    override fun initView() {
        ARouterUtils.injectActivity(this)
        initFindViewID()

        finOrderDetailBean = FinOrderDetailBean()
        // Without a JSON string, the fragment gets a bean holding only financeOrder.
        finOrderDetailBean!!.financeOrder = financeOrder

        // When mStr is present, the parsed bean replaces the one built above, so financeOrder is
        // dropped. A JSON null literal leaves finOrderDetailBean null.
        mStr?.let {
            finOrderDetailBean =
                GsonUtils.getGson().fromJson(mStr,object :
                    TypeToken<FinOrderDetailBean>(){}.type)
        }
        // The field starts null, so the fragment is created and committed once per activity
        // instance. A repeated initView reuses it rather than stacking another.
        if (mValidateCarListFragment == null) {
            mValidateCarListFragment = ValidateCarListFragment.newInstance("", "")
            supportFragmentManager.beginTransaction().replace(R.id.fl, mValidateCarListFragment!!).commit()

        }
        mValidateCarListFragment?.liveDataViewType?.value = 1
        mValidateCarListFragment?.setData(finOrderDetailBean)

    }

    private fun initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back)
        tv_title = findViewById(R.id.tv_common_title_text)
    }


    override fun initListener() {
        iv_back?.setOnClickListener { finish() }
    }


    override fun initData() {
        iv_back?.visibility = View.VISIBLE
        tv_title?.text = "验车照片列表"
    }


    /**
     * No presenter is used, because all data arrives through the Intent.
     */
    override fun getPresenter(): BasePresenter<*, *>? {
        return null
    }


}
