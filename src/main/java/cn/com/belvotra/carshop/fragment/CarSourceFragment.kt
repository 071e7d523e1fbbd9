/*
 * Paged car-listing screen. initData creates the query map and the list, then requestNet builds
 * the filter parameters and asks CarShopPresenter for results, which come back through
 * onResultCar. Pull-to-refresh and load-more both go through requestNet, with REFRESH or LOADMORE.
 * curRowNum tracks the page and steps back when a load-more fails or returns nothing. A refresh
 * also rebuilds an optional market-quotation header that shows the national and four regional
 * price changes. Tapping a row opens the car detail route with the car's id.
 */
package cn.com.belvotra.carshop.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.belvotra.carshop.R
import cn.com.belvotra.carshop.adapter.CarShopAdapter
import cn.com.belvotra.carshop.bean.CarShopBean
import cn.com.belvotra.carshop.main.CarShopContract
import cn.com.belvotra.carshop.main.CarShopPresenter
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.mvp.BaseFragment
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.StateViewExtension
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.eventdispatcher.registerEvent
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.RetrofitThrowable

import com.blankj.utilcode.util.ToastUtils
import com.donkingliang.headerviewadapter.adapter.HeaderViewAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.carshop_fragment_car_source.*

import kotlin.math.abs


private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 车市
 */
class CarSourceFragment : BaseFragment<CarShopPresenter>(), BaseRecyclerAdapter.OnItemClickListener, OnRefreshListener,
    OnLoadMoreListener, CarShopContract.View {
    private var param1: String? = null
    private var param2: String? = null
    private var mAdapter: CarShopAdapter? = null
    /**
     * This list is shared with mAdapter. A refresh replaces it with the response list and hands
     * the new list to the adapter, while a load-more appends to it in place and only notifies the
     * adapter.
     */
    private var mData: MutableList<CarShopBean.Car>? = null

    /**
     * Mode value 0 means a first-page load. curType takes this value when the fragment is built.
     */
    private var REFRESH = 0
    /**
     * Wraps mAdapter so that headView can be shown above the rows.
     */
    private var headerViewAdapter: HeaderViewAdapter? = null
    /**
     * Inflated once in initRecyclerView. It is attached to headerViewAdapter only when a refresh
     * returns a quotation.
     */
    private var headView: View? = null
    private var tv_brand: TextView? = null
    private var tv_guidancePrice: TextView? = null
    private var tv_seekCar: TextView? = null
    private var tv_model: TextView? = null
    private var tv_country: TextView? = null
    private var iv_country: ImageView? = null
    private var tv_east: TextView? = null
    private var iv_east: ImageView? = null
    private var tv_west: TextView? = null
    private var iv_west: ImageView? = null
    private var tv_south: TextView? = null
    private var iv_south: ImageView? = null
    private var tv_north: TextView? = null
    private var iv_north: ImageView? = null
    /**
     * Quotation from the latest refresh response. When it is null the header stays removed.
     */
    private var carQuotation: CarShopBean.CarQuotation? = null
    /**
     * Page size, sent as the pageSize parameter in string form.
     */
    private val LENGTH = "10"
    /**
     * Page index starting at 1, sent as current. For example, after two successful load-mores it
     * is 3; a failed third load-more moves it to 4 and then back to 3.
     */
    private var curRowNum = 1
    private val LOADMORE = 1
    private var curType = REFRESH
    /**
     * 0.0 means no price filter. Any other value is sent as its Double text, so 15.0 becomes
     * "15.0".
     */
    var guidancePrice = 0.0
    var mStateViewExtension: StateViewExtension? = null

    /**
     * Request map that is reused and cleared at the start of every request. It stays null until
     * initData, so an earlier request would pass null to the presenter.
     */
    private var map: HashMap<String, String>? = null
    /**
     * Filter fields are set from outside this class. A non-empty searchInfo overrides all the
     * structured filters.
     */
    var partyName: String? = null
    var brand: String? = null
    var series: String? = null
    var model: String? = null
    var searchInfo: String? = null
    var modelId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            param1 = arguments!!.getString("param1")
            param2 = arguments!!.getString("param2")
        }
    }

    /**
     * 请求
     */
    private fun requestNet(refresh: Int) {
        // Page bookkeeping happens before the response arrives. A refresh resets to page 1 and a
        // load-more advances one page; onResultCar undoes the advance if the load fails or comes
        // back empty.
        curType = refresh
        if (curType == REFRESH) {
            curRowNum = 1
        } else if (curType == LOADMORE) {
            curRowNum++
        }
        map?.clear()
        // Resets the search bar to its placeholder. The branches below replace it with the most
        // specific active filter.
        tv_common_title_search.text = "搜索指导价、车型、车辆、品牌"
        if (TextUtils.isEmpty(searchInfo)) {
            if (!TextUtils.isEmpty(brand)) {
                map?.put("brand", brand!!)
            }
            if (!TextUtils.isEmpty(series)) {
                map?.put("series", series!!)
                tv_common_title_search.text = series
                iv_common_title_search_close.visibility = View.VISIBLE
            }
            // Model is checked after series, so when both are set the search bar shows the model.
            if (!TextUtils.isEmpty(model)) {
                map?.put("model", model!!)
                tv_common_title_search.text = model
                iv_common_title_search_close.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(modelId)) {
                map?.put("modelId", modelId!!)
            }
            if (guidancePrice != 0.0) {
                map?.put("guidancePrice", "" + guidancePrice)
            }
            if (!TextUtils.isEmpty(partyName)) {
                map?.put("partyName", partyName!!)
            }
        } else {
            map?.put("carInformation", searchInfo!!)
            tv_common_title_search.text = searchInfo
            iv_common_title_search_close.visibility = View.VISIBLE
        }
        map?.put("current", "" + curRowNum)
        map?.put("pageSize", LENGTH)
        // Only refreshes show a loading state. If rows are already listed it is the lighter
        // simple-loading state; if the list is empty it is the full loading view.
        if (curType == REFRESH) {
            if (mStateViewExtension != null) {
                val requestState: RequestState =
                    if (mData != null && mData!!.size != 0) RequestState.STATE_SIMPLE_LOADING else RequestState.STATE_LOADING
                mStateViewExtension!!.showStateView(requestState)
            }
        }
        // The same curType is passed back to onResultCar as type, so the result is handled in the
        // matching mode.
        mPresenter?.getResultCar(map, curType)
    }

    private fun initHeadView() {
        // Dereferences headView, so this must run after initRecyclerView has inflated it; initView
        // keeps that order.
        tv_brand = headView!!.findViewById<TextView>(R.id.tv_brand)
        tv_guidancePrice = headView!!.findViewById<TextView>(R.id.tv_guidancePrice)
        tv_model = headView!!.findViewById<TextView>(R.id.tv_model)
        tv_country = headView!!.findViewById<TextView>(R.id.tv_Country)
        iv_country = headView!!.findViewById<ImageView>(R.id.iv_Country)
        tv_east = headView!!.findViewById<TextView>(R.id.tv_East)
        iv_east = headView!!.findViewById<ImageView>(R.id.iv_East)
        tv_west = headView!!.findViewById<TextView>(R.id.tv_West)
        iv_west = headView!!.findViewById<ImageView>(R.id.iv_West)
        tv_south = headView!!.findViewById<TextView>(R.id.tv_South)
        iv_south = headView!!.findViewById<ImageView>(R.id.iv_South)
        tv_north = headView!!.findViewById<TextView>(R.id.tv_North)
        iv_north = headView!!.findViewById<ImageView>(R.id.iv_North)
    }

    override fun getPresenter(): CarShopPresenter{
        return CarShopPresenter()
    }

    /**
     * 获取框架id
     */
    override fun getContentView(): Int {
        return R.layout.carshop_fragment_car_source
    }

    /**
     * 初始化控件
     */
    override fun initView(view: View?) {
        // Opens the search screen with a source tag in the bundle.
        ll_common_title_search?.clicksOne {
            val bundle = Bundle()
            bundle.putString("搜索_跳转来源","搜索_车源列表")
            ARouterUtils.navigation(
                "/search/main/SearchActivity",bundle
            )
        }
        initRecyclerView()
        initHeadView()
        // When this event is dispatched, autoRefresh starts the layout's refresh, which reaches
        // onRefresh and then requestNet(REFRESH).
        registerEvent("EVENT_CARSOUCE_CLICK_TWO") {
            mSmartRefreshLayout?.autoRefresh()
        }

    }

    private fun initRecyclerView() {
        rv.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = CarShopAdapter(requireContext())
        headerViewAdapter = HeaderViewAdapter(mAdapter)
        // Inflated against rv without attaching it. It becomes visible only when setHeadViewMarket
        // adds it as a header.
        headView = mInflater.inflate(R.layout.carshop_head_market, rv, false)
        rv.adapter = headerViewAdapter
        mAdapter?.setOnItemClickListener(this)
        // Blocks touches on the list while a refresh or load-more is running.
        mSmartRefreshLayout.setDisableContentWhenLoading(true)
        mSmartRefreshLayout.setDisableContentWhenRefresh(true)
    }

    /**
     * 初始化监听器
     */
    override fun initListener() {
        mSmartRefreshLayout.setOnRefreshListener(this)
        mSmartRefreshLayout.setOnLoadMoreListener(this)
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // Creates the map and the list before the first request, so the filters and paging values
        // are actually sent.
        map = HashMap()
        mData = ArrayList()
        mAdapter?.setData(mData)
        requestNet(REFRESH)
    }

    override fun onItemClick(view: View?, position: Int) {
        // Ignores positions outside mData and cars without an id.
        if (mData != null && position < mData!!.size) {
            val car = mData!![position]
            if (TextUtils.isEmpty(car.id)) {
                return
            }
            val bundle = Bundle()
            bundle.putString("车辆详情ID", car.id)
            ARouterUtils.navigation(
                "/carshop/CarDetailActivity", bundle
            )
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestNet(REFRESH)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestNet(LOADMORE)
    }

    override fun onResultCar(
        data: BaseData<CarShopBean>?, e: RetrofitThrowable?,
        type: Int
    ) {
        // Clears the loading state first; the empty and error branches then set their own state.
        mStateViewExtension?.showStateView(RequestState.STATE_FINISH)

        // The outcome is read from the throwable's requestState, so e must be non-null even on
        // success.
        when (e!!.requestState) {
            RequestState.STATE_SUCCESS -> {
                ll_empty_view?.gone()
                val listData: MutableList<CarShopBean.Car>? = data!!.data.list
                if (type == REFRESH) {
                    // A refresh replaces the list, rebuilds the header, scrolls to the top and
                    // clears any no-more-data flag on the layout.
                    curRowNum = 1
                    mData = listData
                    carQuotation = data.data.carQuotation
                    setHeadViewMarket()
                    mAdapter!!.setData(mData)
                    rv.scrollToPosition(0)
                    mSmartRefreshLayout.resetNoMoreData()
                } else if (type == LOADMORE) {
                    // An empty page steps curRowNum back, so the next load-more asks for the same
                    // page again. For example, if page 3 comes back empty, curRowNum returns to 2.
                    if (listData == null || listData.size == 0) {
                        curRowNum--
                    } else {
                        if (mData != null) {
                            // mData is the same list the adapter holds, so appending to it and
                            // notifying is enough to show the new rows.
                            mData!!.addAll(data!!.data.list)
                        }
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
                // Whether the load was a refresh or a load-more, an empty or null list shows the
                // empty state and ll_empty_view.
                if (mData == null || mData!!.size == 0) {
                    var b = searchInfo
                    if (TextUtils.isEmpty(b)) {
                        // Without search text, this joins the filters into a label. For example,
                        // brand A, series B and model C give "A/B/C", and a model alone gives
                        // "/C".
                        val sb = StringBuilder()
                        if (!TextUtils.isEmpty(brand)) {
                            sb.append(brand).append("/")
                        }
                        if (!TextUtils.isEmpty(series)) {
                            sb.append(series)
                        }
                        if (!TextUtils.isEmpty(model)) {
                            sb.append("/").append(model)
                        }
                        b = sb.toString()

                    }
                    if (TextUtils.isEmpty(b)){
                    }
                    mStateViewExtension?.showStateView(RequestState.STATE_EMPTY)
                    ll_empty_view?.visible()
                }
            }
            RequestState.STATE_ERROR -> {
                // A failed load-more takes back its page advance. The error state is shown and the
                // throwable's message is toasted.
                if (type == LOADMORE) {
                    curRowNum--
                }
                mStateViewExtension?.showStateView(RequestState.STATE_ERROR)
                ToastUtils.showShort(e.message)
            }
            else -> {
                // For any other state, the server's info message is toasted first if present, and
                // then the case is handled like an error.
                if (data != null && data.info != null) {
                    ToastUtils.showShort(data.info!!.msg)
                }
                if (type == LOADMORE) {
                    curRowNum--
                }
                mStateViewExtension?.showStateView(RequestState.STATE_ERROR)
                ToastUtils.showShort(e.message)
            }
        }
        // Both finish calls run on every outcome, so neither the refresh spinner nor the load-more
        // spinner stays open.
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.finishLoadMore()
    }

    private fun setHeadViewMarket() {
        // The header is removed first, so repeated refreshes never stack a duplicate. A null
        // quotation leaves it removed.
        headerViewAdapter!!.removeHeaderView(headView)
        if (carQuotation != null) {
            headerViewAdapter!!.addHeaderView(headView)
        } else {
            return
        }
        tv_brand!!.text = carQuotation!!.model //当前展示的品牌
        tv_guidancePrice!!.text = "指导价" + carQuotation!!.guidancePrice + "万"
        tv_model!!.text = carQuotation!!.model
        // Fills one row for the national value and then one for each of the four regions, using
        // the same rendering rules.
        setView(carQuotation!!.country, tv_country, iv_country)
        setView(carQuotation!!.east, tv_east, iv_east)
        setView(carQuotation!!.west, tv_west, iv_west)
        setView(carQuotation!!.south, tv_south, iv_south)
        setView(carQuotation!!.north, tv_north, iv_north)
    }

    /**
     * Renders one change value. 0.0 shows "--" in grey, with the arrow hidden but still taking
     * space. A negative value shows its absolute value with a down arrow in green, and a positive
     * value shows an up arrow in red, each followed by carQuotation.unit. For example, -1.5 with
     * unit u shows "1.5u". Nonzero values need carQuotation to be non-null, which
     * setHeadViewMarket checks before calling.
     */
    private fun setView(d: Double, textView: TextView?, imageView: ImageView?) {
        if (d == 0.0) {
            textView?.text = "--"
            imageView?.visibility = View.INVISIBLE
            textView?.setTextColor(mResources.getColor(R.color.lib_666))
        } else if (d < 0) {
            val d1 = abs(d)
            imageView?.setImageResource(R.mipmap.map_market_down)
            imageView?.visibility = View.VISIBLE
            textView?.setTextColor(mResources.getColor(R.color.lib_01AC19))
            textView?.text = "" + d1 + carQuotation!!.unit
        } else {
            imageView?.setImageResource(R.mipmap.map_market_up)
            imageView?.visibility = View.VISIBLE
            textView?.setTextColor(mResources.getColor(R.color.lib_F92510))
            textView?.text = "" + d + carQuotation!!.unit
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CarSourceFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): CarSourceFragment {
            // Stores both values under the same keys that onCreate reads back into param1 and
            // param2.
            val fragment = CarSourceFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
