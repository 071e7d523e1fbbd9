/*
 * Loads the brands under one entity and, for a chosen brand, its series and car models, each model
 * with an ask-price action. A value emitted by mFragmentData triggers getBrandByBrother, which
 * fills a four-column brand grid and then clicks the first brand once the grid is laid out. A
 * brand click stores the brand id in filterSeriesMap and asks FilterSeriesWrapper for series. The
 * listener callbacks show and dismiss a loading dialog and, on success, rebuild the series list.
 * Series rows expand one at a time to show their models, and setSeries resets the cur* selection
 * fields whenever it rebuilds the list.
 */
package cn.com.belvotra.library.widget.Fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.mvp.BaseFragment
import cn.com.belvotra.library.base.mvp.BasePresenter
import cn.com.belvotra.library.bean.trade2.BrotherBean
import cn.com.belvotra.library.extension.FragmentData
import cn.com.belvotra.library.extension.getColor2
import cn.com.belvotra.library.extension.publishSeekCar
import cn.com.belvotra.library.extension.setUrl
import cn.com.belvotra.library.global.Brand_Seres_Type.brand.BrandBean
import cn.com.belvotra.library.global.Filter.FilterSeries.FilterSeriesBean
import cn.com.belvotra.library.global.Filter.FilterSeries.FilterSeriesWrapper
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.RetrofitThrowable
import cn.com.belvotra.library.http.TradeApi
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.library.widget.load.StateView

import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.smart
import com.blankj.utilcode.util.ToastUtils
import com.lorvelix.bigbang.common.extension.drawRight

import java.util.HashMap

import cn.com.belvotra.library.R
import kotlinx.android.synthetic.main.fragment_brother.*

/**
 * 兄弟界面fragment
 */
class BrotherFragment : BaseFragment<BasePresenter<*, *>>(),
    FilterSeriesWrapper.FilterSeriesListener {
    private var param1: String? = null
    private var param2: String? = null
    // Filled from outside the fragment. initData observes it, so a value posted here starts the
    // brand request for that entity's id.
    val mFragmentData = FragmentData<BrotherBean>()
    // The series row tracked for expand and collapse. Its tag is 0 while expanded and 1 while
    // collapsed.
    private var curSeriesSelectView: View? = null
    private var curTypeSelectView: View? = null
    private var curFilterSeriesItem: FilterSeriesBean.FilterSeriesItem? = null
    private var curFilterSeriesItemType: FilterSeriesBean.FilterSeriesItem.FilterSeriesItemType? =
        null
    // Request parameters reused for every series lookup. Each brand click overwrites the "brandId"
    // entry before the request is sent.
    val filterSeriesMap = HashMap<String, String>()
    lateinit var mBrandAdapter: SmartAdapter<BrandBean.Brand>
    var mBrandList: List<BrandBean.Brand> = emptyList()
    protected var filterSeriesWrapper: FilterSeriesWrapper? = null
    // Set only by item clicks. The item binder compares each brand with it to decide which one to
    // highlight.
    var mCurBrandBean: BrandBean.Brand? = null
    var mDialog: Dialog? = null

    override fun getContentView(): Int = R.layout.fragment_brother


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView(view: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes this fragment as the listener, so getFilterSeriesPre and onFilterSeries receive
        // the series request events.
        filterSeriesWrapper = FilterSeriesWrapper(this)
        var manager = GridLayoutManager(context, 4)
        rv_brand?.layoutManager = manager
        // The binder first resets the text colour and background, then applies the highlight.
        // Recycled item views may still carry the selected style from another brand.
        mBrandAdapter = smart(mBrandList, R.layout.lib_item_brand, { it, _ ->
            findViewById<TextView>(R.id.tv).text = it.brandName
            val iv = findViewById<ImageView>(R.id.iv)

            iv.setUrl(it.brandUrl)
            findViewById<ConstraintLayout>(R.id.item_root)
                .setBackgroundResource(R.drawable.lib_5_radius_stroke_white)
            findViewById<TextView>(R.id.tv).setTextColor(context.getColor2(R.color.lib_txt_1))
            if (mCurBrandBean != null && mCurBrandBean == it) {
                findViewById<TextView>(R.id.tv)
                    .setTextColor(context.getColor2(R.color.lib_txt_select2))
                findViewById<ConstraintLayout>(R.id.item_root)
                    .setBackgroundResource(R.drawable.lib_5_radius_stroke_feefde)
            }
        }) {
            // This runs for a user tap and for the automatic click in getBrandByBrother alike. It
            // starts a series request and redraws the grid so only this brand is highlighted.
            setItemClick { bean, pos ->
                mCurBrandBean = bean

                filterSeriesMap["brandId"] = mCurBrandBean!!.brandId
                filterSeriesWrapper!!.getFilterSeries(filterSeriesMap)
                // redraw items so the selected brand is highlighted
                mBrandAdapter.notifyDataSetChanged()
            }
        }
        rv_brand?.adapter = mBrandAdapter
    }

    // Rebuilds the series list from scratch. The old views are removed, so the stored selected row
    // and model would point at detached views, and they are cleared first.
    private fun setSeries(data: FilterSeriesBean) {
        tv_SeriesH2?.visibility = View.VISIBLE
        ll_Series?.removeAllViews()
        curSeriesSelectView = null
        curTypeSelectView = null
        curFilterSeriesItem = null
        curFilterSeriesItemType = null
        for (item in data.seriesModelList) {
            // Inflated with attachToRoot false and added at the end of the loop, so the row gets
            // ll_Series layout params and is attached only once.
            val vSeries: View = mInflater.inflate(
                R.layout.lib_fragment_filter_series2, ll_Series, false
            )
            val tvSeriesName = vSeries.findViewById<TextView>(R.id.tv_SeriesName)
            val llType = vSeries.findViewById<LinearLayout>(R.id.ll_Type)
            tvSeriesName.text = item.seriesName
            // Rows start with no tag. A first click always goes through the different-view branch
            // of setCurSeriesSelectView, which sets the tag before the same-view branch ever reads
            // it.
            vSeries.setOnClickListener {
                setCurSeriesSelectView(vSeries, item)
            }
            for (type in item.carModelList) {
                val vType: View =
                    mInflater.inflate(R.layout.lib_fragment_brother_ask_price, llType, false)
                vType.findViewById<TextView>(R.id.tv_type).text = type.modelName
                // The price text uses guidancePrice as given; for example, 15.98 gives "指导价 15.98
                // 万".
                val tvPrice = "指导价 ${type.guidancePrice} 万"
                vType.findViewById<TextView>(R.id.tv_price).text = tvPrice
                vType.findViewById<TextView>(R.id.tv_ask_price).apply {
                    setOnClickListener {
                        // The brand fields are read when the button is clicked, not when the row
                        // is built. They therefore come from whatever mCurBrandBean holds at that
                        // moment.
                        this@BrotherFragment.requireActivity().publishSeekCar(
                            this@BrotherFragment.mCurBrandBean?.brandName,
                            item.seriesName,
                            type.modelName,
                            type.modelId,
                            type.guidancePrice.toDouble(),
                            this@BrotherFragment.mCurBrandBean?.brandId,
                            item.seriesId
                        )
                    }
                }
                vType.isSelected = false
                llType.addView(vType)
                vType.setOnClickListener {
                    setCurTypeSelectView(vType, type)
                }
            }
            ll_Series.addView(vSeries)
        }
    }

    override fun initData() {
        // Tied to the view lifecycle, so updates stop once the view is destroyed. Null values are
        // ignored.
        mFragmentData.observe(this.viewLifecycleOwner) {
            if (it != null) {
                tv_brother?.text = it.shortName
                getBrandByBrother(it.id)
            }
        }
    }

    // Keeps at most one series open, using the view tag (0 = expanded, 1 = collapsed). Clicking
    // row A expands it; clicking B then collapses A, clears the selected model and expands B.
    // Clicking B again collapses it, but B stays curSeriesSelectView, so a third click finds tag 1
    // and expands it again.
    private fun setCurSeriesSelectView(
        view: View, filterSeriesItem: FilterSeriesBean.FilterSeriesItem
    ) {
        if (curSeriesSelectView != view) {
            if (curSeriesSelectView != null) {
                // Collapses the previously open row. The selected model is cleared as well, since
                // it belonged to that row.
                curSeriesSelectView!!.setTag(1)
                curSeriesSelectView!!.findViewById<TextView>(R.id.tv_SeriesName)
                    .setTextColor(mResources.getColor(R.color.lib_000))
                curSeriesSelectView!!.findViewById<TextView>(R.id.tv_SeriesName)
                    .drawRight(R.mipmap.lib_ic_go)
                curSeriesSelectView!!.findViewById<View>(R.id.ll_Type).visibility = View.GONE
                curSeriesSelectView!!.findViewById<View>(R.id.viewLine2).visibility = View.GONE
                curFilterSeriesItem = null
                if (curTypeSelectView != null) {
                    (curTypeSelectView as View).setBackgroundColor(0)
                    (curTypeSelectView as View).setBackgroundResource(R.drawable.lib_bg_corner_3)
                    curTypeSelectView = null
                    curFilterSeriesItemType = null
                }
            }
            view.setTag(0)
            view.findViewById<TextView>(R.id.tv_SeriesName)
                .setTextColor(mResources.getColor(R.color.lib_txt_select2))
            view.findViewById<TextView>(R.id.tv_SeriesName)
                .drawRight(R.mipmap.lib_filter_series_right_ic_s)
            view.findViewById<View>(R.id.ll_Type).visibility = View.VISIBLE
            curFilterSeriesItem = filterSeriesItem
            curSeriesSelectView = view
        } else {
            // The same row was clicked again, so its tag decides whether it collapses or expands.
            when (view.getTag() as Int) {
                0 -> {
                    curSeriesSelectView!!.setTag(1)
                    curSeriesSelectView!!.findViewById<TextView>(R.id.tv_SeriesName)
                        .setTextColor(mResources.getColor(R.color.lib_000))
                    curSeriesSelectView!!.findViewById<TextView>(R.id.tv_SeriesName)
                        .drawRight(R.mipmap.lib_ic_go)
                    curSeriesSelectView!!.findViewById<View>(R.id.ll_Type).visibility = View.GONE
                    curSeriesSelectView!!.findViewById<View>(R.id.viewLine2).visibility = View.GONE
                    curFilterSeriesItem = null
                    if (curTypeSelectView != null) {
                        (curTypeSelectView as View).setBackgroundColor(0)
                        (curTypeSelectView as View).setBackgroundResource(R.drawable.lib_bg_corner_3)
                        curTypeSelectView = null
                        curFilterSeriesItemType = null
                    }
                }

                1 -> {
                    view.setTag(0)
                    view.findViewById<TextView>(R.id.tv_SeriesName)
                        .setTextColor(mResources.getColor(R.color.lib_txt_select2))
                    view.findViewById<TextView>(R.id.tv_SeriesName)
                        .drawRight(R.mipmap.lib_filter_series_right_ic_s)
                    view.findViewById<View>(R.id.ll_Type).visibility = View.VISIBLE
                    curFilterSeriesItem = filterSeriesItem
                    curSeriesSelectView = view
                }

                else -> {}
            }
        }
    }


    // Only records the chosen model and its view; no styling is applied here.
    private fun setCurTypeSelectView(
        view: View,
        filterSeriesItemType: FilterSeriesBean.FilterSeriesItem.FilterSeriesItemType
    ) {
        curTypeSelectView = view
        curFilterSeriesItemType = filterSeriesItemType
    }

    override fun getFilterSeriesPre() {
        // The dialog is kept in mDialog so that onFilterSeries can dismiss it.
        mDialog = UIHelper.showCommonLoading(requireActivity() as AppCompatActivity)
    }

    // On success baseData must be non-null. On failure only a toast is shown, and the series list
    // from the previous brand stays in place. In both cases the dialog is dismissed and the state
    // view is set to finished.
    override fun onFilterSeries(baseData: BaseData<FilterSeriesBean>?, e: RetrofitThrowable) {
        if (e.requestState == RequestState.STATE_SUCCESS) {
            setSeries(baseData!!.data)

        } else {
            ToastUtils.showShort("车系数据请求失败，请重新请求")
        }
        mDialog?.apply {
            if (isShowing) dismiss()

        }
        showStateView(
            RequestState.STATE_FINISH
        )
    }

    // There is no presenter; requests go through TradeApi and FilterSeriesWrapper directly.
    override fun getPresenter(): BasePresenter<*, *>? {
        return null
    }


    override fun initListener() {

    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Values are stored in the arguments Bundle so they survive fragment recreation. onCreate
         * reads them back into param1 and param2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                BrotherFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    override fun initLoadView() {


        // Created at most once per fragment instance, from four layouts, inside ll_root.
        if (mStateView == null) {
            mStateView = StateView(mContext).create(
                R.layout.lib_simpleloading,
                R.layout.lib_loading,
                R.layout.lib_error,
                R.layout.lib_empty,
                findViewById(R.id.ll_root)
            ) {
            }
        }

    }

    // Hides and clears the series section first, so series from the previous entity do not stay
    // visible while the brands load.
    fun getBrandByBrother(brotherId: String?) {
        tv_SeriesH2?.visibility = View.GONE
        ll_Series?.removeAllViews()
        val params = mapOf("supervisorId" to brotherId)
        TradeApi.get().getBrand(params).observe(this.viewLifecycleOwner, object :
            BaseObserver<BrandBean>() {
            override fun sucess(data: BrandBean?) {
                // The adapter is cleared before adding, so a repeated emission replaces the brands
                // instead of appending to them. Null data or a null brand list leaves the grid
                // empty.
                mBrandAdapter.clear()
                tv_brother?.text = data?.shortName
                data?.let {
                    it.brands?.let { it1 -> mBrandAdapter.addAll(it1) }
                }
                // Waits for the next layout pass so that the view at position 0 exists, clicks it
                // to select the first brand, then removes itself so later layouts click nothing.
                // With an empty list, findViewByPosition returns null and no click happens.
                rv_brand.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val l = rv_brand.layoutManager?.findViewByPosition(0)
                        l?.performClick()
                        rv_brand.viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                })

            }
        })
    }

}
