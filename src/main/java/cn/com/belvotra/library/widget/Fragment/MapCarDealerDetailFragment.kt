/*
 * Shows a car dealer's profile, brand chips and a paged list of its car sources inside a
 * pull-to-refresh layout. A caller sets the dealer with requestParam, which posts to a LiveData.
 * The observer registered in initData resets paging and the state view, then calls requestNet.
 * requestNet fetches the dealer detail, fills the brand chips and the name and address, then
 * clears the brand selection and loads page one of cars through filterCarSoureByBrand. Brand taps,
 * pull-to-refresh and load-more all lead into these two requests, which share curPage and
 * mCurBrandBean, and results reach the host through carDealerDetailFragmentListener.
 */
package cn.com.belvotra.library.widget.Fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.belvotra.library.R
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.mvp.BaseFragment
import cn.com.belvotra.library.base.mvp.BasePresenter
import cn.com.belvotra.library.extension.StateViewExtension
import cn.com.belvotra.library.extension.getColor2
import cn.com.belvotra.library.extension.isZero
import cn.com.belvotra.library.extension.setGuidePrice
import cn.com.belvotra.library.extension.setUrl
import cn.com.belvotra.library.extension.toPriceForShow
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.carSource.CarDealerDetail.CarDealerDetailBean
import cn.com.belvotra.library.global.carSource.CarDealerDetail.CarDealerDetailWrapper
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.RetrofitThrowable
import cn.com.belvotra.library.http.TradeApi
import cn.com.belvotra.library.util.DataUtils
import cn.com.belvotra.library.widget.load.StateView

import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.SmartDiffCallback
import com.ayvytr.adapter.smart
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 车商详情界面
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [MapCarDealerDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MapCarDealerDetailFragment : BaseFragment<BasePresenter<*, *>>(), View.OnClickListener,CarDealerDetailWrapper.CarDealerDetailListener {

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Last dealer detail returned by requestNet, kept so onCarDealerDetail can hand it to the host
     * listener; null until the first successful response.
     */
    private var data: CarDealerDetailBean? = null

    /**
     * Host callback: it gets onCarDealerDetailRequestPre when initData starts a new dealer load,
     * and onCarDealerDetailRequestFinish from onCarDealerDetail.
     */
    var carDealerDetailFragmentListener:CarDealerDetailFragment.CarDealerDetailFragmentListener? = null
    override fun initListener() {

    }

    override fun getContentView(): Int {
        return R.layout.fragment_map_car_dealer_detail
    }

    /**
     * Both adapters are assigned in initView through setBrandRv and setCarsourceRv; touching them
     * before that throws because they are lateinit.
     */
    lateinit var mCarSoureAdapter:SmartAdapter<CarDealerDetailBean.ZGCar>
    lateinit var mBrandAdapter:SmartAdapter<CarDealerDetailBean.Brand>

    private var carDealerDetailWrapper: CarDealerDetailWrapper? = null

    /**
     * Brand whose chip is highlighted; null means no brand filter, so load-more and the first car
     * page then ask for all brands. The chip binder compares it with ==, so Brand equality decides
     * which chip lights up.
     */
    var mCurBrandBean: CarDealerDetailBean.Brand? = null


    override fun onClick(v: View?) {
    }
    private fun initFindViewID() {

    }

    var mStateViewExtension: StateViewExtension? = null
    var mBrandList:MutableList<CarDealerDetailBean.Brand> = ArrayList()
    var mCarSoureList:MutableList<CarDealerDetailBean.ZGCar> = ArrayList()

    var lng = 0.0
    var partyType = 0
    /**
     * Dealer id sent as partyId by both requests; only requestParam sets it, so a request made
     * before that sends null.
     */
    var partyID: String? = null
    var partyName = ""

    /**
     * Carries the trigger from requestParam to the observer in initData. postValue delivers on the
     * main thread, and several posts made before delivery collapse into one. The observer only
     * runs while the fragment is at least started, so a dealer set in the background loads on
     * return.
     */
    private val liveData = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateViewExtension =  StateViewExtension()
        mStateViewExtension?.initLoadView(requireContext(), view.findViewById(R.id.ll_root))
    }

    /**
     * Builds the wrapper, both lists and the refresh layout. Refresh restarts at page 1 through
     * the dealer request, which reloads the chips and clears the brand filter; load-more continues
     * the car list for the selected brand.
     */
    override fun initView(view: View) {
        initFindViewID()
        carDealerDetailWrapper = CarDealerDetailWrapper(this)
        val layoutManger = LinearLayoutManager(context)
        // Brand chips scroll sideways in a single row.
        layoutManger.orientation = LinearLayoutManager.HORIZONTAL
        getView()?.findViewById<RecyclerView>(R.id.rv_brand)?.layoutManager = layoutManger
        setBrandRv()
        setCarsourceRv()

        requireView().findViewById<SmartRefreshLayout>(R.id.sr).setEnableRefresh(true)
        // Content of the refresh layout ignores touches while a refresh or load-more is running.
        requireView().findViewById<SmartRefreshLayout>(R.id.sr).setDisableContentWhenLoading(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.sr).setDisableContentWhenRefresh(true)
        getView()?.findViewById<SmartRefreshLayout>(R.id.sr)?.setOnRefreshListener {
            curPage = 1
            requestNet()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.sr).setOnLoadMoreListener {
            // A first page with cars has already advanced curPage (filterCarSoureByBrand); this
            // keeps a load-more before that from asking for page 1 again.
            if(curPage == 1){
                curPage = 2
            }
            filterCarSoureByBrand(mCurBrandBean?.brandId)
        }
    }


    /**
     * Binds brand chips. Every bind first resets the background and text color to the unselected
     * style, because RecyclerView reuses item views; without the reset, a chip once drawn as
     * selected would keep that look at another position.
     */
    fun setBrandRv() {
        mBrandAdapter = smart(
            this,
            mBrandList,
            R.layout.lib_item_brand2,
            { brand,
              position ->
                findViewById<TextView>(R.id.tv).text = brand.brandName
                findViewById<ImageView>(R.id.iv).setUrl(brand.brandUrl)
                findViewById<ConstraintLayout>(R.id.item_root).setBackgroundResource(R.drawable.lib_5_radius_stroke_white)
                findViewById<TextView>(R.id.tv).setTextColor(context.getColor2(R.color.lib_txt_1))
                if (mCurBrandBean != null && mCurBrandBean == brand){
                    findViewById<TextView>(R.id.tv).setTextColor(context.getColor2(R.color.lib_txt_select2))
                    findViewById<ConstraintLayout>(R.id.item_root).setBackgroundResource(R.drawable.lib_5_radius_stroke_feefde)
                }

            },
            {
                // A tap selects the brand and repaints all chips so the old highlight clears. It
                // then restarts the car list at page 1 filtered by that brand, and the page-1
                // response replaces the list.
                setItemClick { barnd, _ ->
                    mCurBrandBean = barnd
                    mBrandAdapter.notifyDataSetChanged()
                    curPage = 1
                    filterCarSoureByBrand(barnd.brandId)
                }
                diff(SmartDiffCallback())
            }
        )
        getView()?.findViewById<RecyclerView>(R.id.rv_brand)?.adapter = mBrandAdapter
    }

    /**
     * Binds car rows. The row's four flag slots are the first four children of ll_car_item_flag,
     * in the order color, location, build date and invoice type; each must be a TextView, and
     * setItemFlag hides a slot whose text is empty.
     */
    fun setCarsourceRv() {
        mCarSoureAdapter = smart(
            this,
            mCarSoureList,
            R.layout.lib_dealder_car_item,
            { carSoure,
              position ->
                findViewById<TextView>(R.id.car_item_title)?.text = carSoure.carInformation
                // A zero price shows the fixed "电议" label instead of a formatted number.
                findViewById<TextView>(R.id.car_item_price).text = if (carSoure.price.isZero()) "电议" else carSoure.price.toPriceForShow()
                findViewById<TextView>(R.id.car_item_advice_price).setGuidePrice(carSoure.guidancePrice,carSoure.carSourceFloat)

                // With both colors present the slot shows "outside/inside", e.g. red and black
                // give "red/black". Otherwise whichever one exists is shown alone, and if both are
                // missing the text is "" and the slot hides.
                if(!TextUtils.isEmpty(carSoure.outColor) && !TextUtils.isEmpty(carSoure.inColor)){
                    setItemFlag(findViewById<LinearLayout>(R.id.ll_car_item_flag).getChildAt(0),"${carSoure.outColor}/${carSoure.inColor}")
                }else{
                    setItemFlag(findViewById<LinearLayout>(R.id.ll_car_item_flag).getChildAt(0),"${carSoure.outColor ?: ""}${carSoure.inColor ?: ""}")
                }

                setItemFlag(findViewById<LinearLayout>(R.id.ll_car_item_flag).getChildAt(1),carSoure.carLocation)

                // A null build date passes "" so the slot is hidden rather than keeping text from
                // a reused row.
                carSoure.madeDate?.let {
                    setItemFlag(findViewById<LinearLayout>(R.id.ll_car_item_flag).getChildAt(2),"${carSoure.madeDate}")
                } ?: let {
                    setItemFlag(findViewById<LinearLayout>(R.id.ll_car_item_flag).getChildAt(2),"")
                }

                setItemFlag(findViewById<LinearLayout>(R.id.ll_car_item_flag).getChildAt(3),carSoure.invoiceType)
                findViewById<TextView>(R.id.car_item_dealers_time).text = carSoure.time
            },
            {
                // Opens the car detail route, passing the row's id under the 车辆详情ID key.
                setItemClick { carSoure, _ ->

                    var bundle = Bundle()
                    bundle.putString("车辆详情ID",carSoure.id)
                    ARouterUtils.navigation("/carshop/CarDetailActivity",bundle)
                }
                diff(SmartDiffCallback())
            }

        )
        getView()?.findViewById<RecyclerView>(R.id.rv_carsource)?.layoutManager = LinearLayoutManager(requireContext())
        getView()?.findViewById<RecyclerView>(R.id.rv_carsource)?.adapter = mCarSoureAdapter
    }

    private var curPage = 1
    // Loads a page of car sources for the brand: the first page replaces the list, later pages are appended
    fun filterCarSoureByBrand(brandId:String?) {
        // The brand id goes under the "barndId" key; null asks for all brands. Worked sequence:
        // refresh sets curPage to 1, and a non-empty page replaces the list and sets curPage to 2.
        // Load-more then appends page 2 and moves to 3. An empty page stops load-more and leaves
        // curPage unchanged.
        var map = mapOf("partyId" to partyID, "barndId" to brandId, "current" to curPage.toString())
        TradeApi.get().trade2CarSourceList(map).observe(viewLifecycleOwner, object : BaseObserver<List<CarDealerDetailBean.ZGCar>>() {
            override fun sucess(data: List<CarDealerDetailBean.ZGCar>?) {
                // curPage below 2 means a fresh first page, so the result replaces the list
                // instead of being appended; a null result there empties the list.
                if (curPage < 2){
                    setCarSource(data)
                }else{
                    data?.let {
                        mCarSoureAdapter.list.addAll(it)
                    }
                    mCarSoureAdapter?.notifyDataSetChanged()
                }

                // A page that DataUtils.isEmpty reports as empty ends paging, and load-more stays
                // off until initData calls resetNoMoreData; only a non-empty page advances
                // curPage.
                if (DataUtils.isEmpty(data)) {

                    requireView().findViewById<SmartRefreshLayout>(R.id.sr).finishLoadMoreWithNoMoreData()
                } else {
                    curPage ++
                }

            }

            // Stops both spinners, because this request serves pull-to-refresh, load-more and
            // brand taps alike.
            override fun dimissLoad() {
                super.dimissLoad()
                getView()?.findViewById<SmartRefreshLayout>(R.id.sr)?.finishRefresh()
                getView()?.findViewById<SmartRefreshLayout>(R.id.sr)?.finishLoadMore()
            }
        })
    }

    /**
     * Hands the host the detail stored by requestNet's last success, taken from the fragment's
     * data field.
     */
    override fun onCarDealerDetail(
        data: BaseData<CarDealerDetailBean>?,
        e: RetrofitThrowable?
    ) {
        carDealerDetailFragmentListener?.onCarDealerDetailRequestFinish(this@MapCarDealerDetailFragment.data)
    }

    /**
     * The wrapper's pre-request hook switches the state view to loading.
     */
    override fun carDealerDetailPre() {
        showStateView(RequestState.STATE_LOADING)
    }

    /**
     * Registered with the fragment as lifecycle owner. On each trigger it tells the host a load is
     * starting, scrolls to the top, resets to page 1 and re-enables load-more after an earlier
     * end. It then shows the loading state and calls requestNet, so the first car page replaces
     * the old list.
     */
    override fun initData() {
        liveData.observe(this){
            if (it == "商家详情Fragment"){
                carDealerDetailFragmentListener?.onCarDealerDetailRequestPre()
                getView()?.findViewById<RecyclerView>(R.id.rv_carsource)?.scrollToPosition(0)
                curPage  = 1
                getView()?.findViewById<SmartRefreshLayout>(R.id.sr)?.resetNoMoreData()
                mStateViewExtension?.showStateView(RequestState.STATE_LOADING)
                requestNet()
            }
        }
    }
    /**
     * Entry point for the host. The dealer is stored before posting because the observer reads
     * partyID when it runs requestNet.
     */
    fun requestParam(partyID:String,partyType:Int) {
        this.partyID = partyID
        this.partyType = partyType
        liveData.postValue("商家详情Fragment")
    }
    private fun requestNet(){

        // Dealer detail request. On success it fills the header and chips, then chains the car
        // page request.
        var map = mapOf("partyId" to partyID, "current" to curPage.toString())
        TradeApi.get().getMapCarDetail(map).observe(viewLifecycleOwner, object : BaseObserver<CarDealerDetailBean>() {
            override fun sucess(t: CarDealerDetailBean?) {
                data = t

                // The empty view appears when the response or its brand list is null or empty; the
                // car request still runs afterwards.
                if (t == null || t.brandList == null || t.brandList.size == 0){
                    getView()?.findViewById<View>(R.id.ll_empty_view)?.visible()
                } else {
                    getView()?.findViewById<View>(R.id.ll_empty_view)?.visibility = View.GONE
                }
                t?.run {
                    setBrands(this)
                    enterprise?.run {

                        (requireView().findViewById<TextView>(R.id.tv_name)).text = name
                        (requireView().findViewById<TextView>(R.id.tv_address)).text = "地址: $address"
                    }

                }
                // The first page comes from the request the chips and later pages use (prices in yuan); zgList is in 万.
                mCurBrandBean = null
                mBrandAdapter.notifyDataSetChanged()
                filterCarSoureByBrand(null)


            }

            // Clears the loading state and the refresh spinner; load-more is closed by the car
            // request.
            override fun dimissLoad() {
                super.dimissLoad()
                mStateViewExtension?.showStateView(RequestState.STATE_FINISH)
                getView()?.findViewById<SmartRefreshLayout>(R.id.sr)?.finishRefresh()
            }
        })
    }

    /**
     * Creates the StateView over ll_content only once and reuses it after that; its retry callback
     * reruns the dealer request.
     */
    override fun initLoadView() {
        mStateView = mStateView ?: StateView(requireContext()).create(
            R.layout.lib_simpleloading, R.layout.lib_loading, R.layout.lib_error, R.layout.lib_empty, getView()?.findViewById(R.id.ll_content)
        ) {
            requestNet()
        }

    }

    /**
     * Replaces the chips with the response's brand list, keeping mBrandList and the adapter's list
     * in step; a null brandList leaves both empty.
     */
    private fun setBrands(it: CarDealerDetailBean) {
        mBrandList.clear()
        mBrandAdapter.list.clear()
        it.brandList?.run {
            mBrandList.addAll(this)
            mBrandAdapter.list.addAll(this)

        }
        mBrandAdapter.notifyDataSetChanged()
    }

    /**
     * Called with no argument or with null, it just empties the car list.
     */
    private fun setCarSource(list: List<CarDealerDetailBean.ZGCar>? = null) {
        mCarSoureAdapter?.list?.clear()
        list?.let {
            mCarSoureAdapter.list.addAll(it)
        }
        mCarSoureAdapter?.notifyDataSetChanged()

    }

    /**
     * Empty text hides the slot; otherwise the view must be a TextView or the cast throws.
     */
    private fun setItemFlag(view: View, t: String) {
        if (TextUtils.isEmpty(t)) {
            view.visibility = View.GONE
        } else {
            (view as TextView).text = t
            view.visibility = View.VISIBLE
        }
    }

    /**
     * There is no presenter: both requests go straight through TradeApi.
     */
    override fun getPresenter(): BasePresenter<*, *>? {
        return null
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MapCarDealerDetailFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MapCarDealerDetailFragment().apply {
                // Stores the two values under the same keys that onCreate reads back.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
