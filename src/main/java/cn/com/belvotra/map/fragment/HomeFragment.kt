/*
 * Shows a city label and a vertical list fed by HomePageBottomAdapter, and keeps a current
 * coordinate that later seeds a map search request. onAttach creates a LocationController tied to
 * the fragment lifecycle; its callback writes the located city and coordinates into myMMKV and
 * curLatLng. onViewCreated restores the cached city, wires pull-to-refresh and the search, city
 * and map clicks, then builds the adapter and calls initData. Refreshing re-verifies the token
 * before reloading the list, and picking a city in the picker also replaces curLatLng.
 * getSearchResultMapData turns curLatLng and curRadius into the request handed to the search
 * screen.
 */
package cn.com.belvotra.map.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.data.JsonBean
import cn.com.belvotra.library.controller.LocationController
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.global.config.main.ConfigManager
import cn.com.belvotra.library.global.config.province.ProvincesManager
import cn.com.belvotra.library.global.eventdispatcher.registerEvent
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.UseRealApi
import cn.com.belvotra.library.http.UserApi
import cn.com.belvotra.library.requestData.SearchResultMap.SearchResultMapData
import cn.com.belvotra.library.user.AppInfo
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.library.util.myMMKV
import cn.com.belvotra.map.R
import cn.com.belvotra.map.adapter.HomePageBottomAdapter
import cn.com.belvotra.map.bean.HomePageBottomBean
import cn.com.belvotra.map.main.MapActivity

import com.baidu.mapapi.model.LatLng
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.android.synthetic.main.map2_fragment_home.*

import java.io.Serializable

/**
 * 相当于首页
 */
class HomeFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var mHomePageBottomBean: HomePageBottomBean? = null//返回数据
    private var mHomePageBottomAdapter: HomePageBottomAdapter? = null//返回列表数据
    private var pvOptions: OptionsPickerView<Any>? = null//pickerview对象
    private var options1Items: List<JsonBean>? = null//第一级数据
    private var options2Items: ArrayList<ArrayList<JsonBean.CityBean>>? = null//第二级
    private var curLatLng: LatLng? = null//定位信息
    /**
     * Sent in the search request as the string "150000" through getSearchResultMapData.
     */
    private val curRadius = 150000
    private val maxRadius = 150000
    /**
     * The posted value is ignored; any post makes the observer in onViewCreated start an automatic
     * refresh and scroll the list back to its first row.
     */
    val liveData = MutableLiveData<Long>()

    var mLocationController: LocationController? = null//定位帮助类


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.map2_fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        //定位事件监听
        viewLifecycleOwner.registerEvent("EVENT_LOCAL") {
            // Registered against viewLifecycleOwner, so this listener only lives while the view
            // exists; each "EVENT_LOCAL" event starts a new location request.
            mLocationController?.sartLocation()
        }


        // These keys are the ones the location callback in onAttach writes, so the last located
        // city and coordinates are shown before any new fix arrives.
        val city = myMMKV?.getString("EVENT_LOCAL", null)//缓存的城市
        if (city != null) {
            tv_city.text = city
            var lat = myMMKV?.getString("EVENT_LOCALlat", null)
            if (lat == null) {
                lat = ""
            }
            // The coordinate is restored only when a cached longitude exists; the latitude string
            // is parsed only inside this branch.
            myMMKV?.getString("EVENT_LOCALlng", null)?.let {
                setLatLng(
                    lat.toDouble()!!,
                    it.toDouble()
                )
            }
        }


        // Scrolling to position 0 makes the list show its top while the refresh runs.
        liveData.observe(viewLifecycleOwner) {
            smartRefreshLayout?.autoRefresh()
            rv_bottom.scrollToPosition(0)
        }

        //禁用自动加载更多
        smartRefreshLayout?.setEnableAutoLoadMore(false)
        smartRefreshLayout?.setEnableLoadMore(false)//禁用加载更多

        //底部刷新
        smartRefreshLayout?.setOnRefreshListener {
            refsh()
        }

        //搜索事件
        ll_CitySearch?.clicksOne {
            val bundle = Bundle()
            // Captures the location and radius at click time, so a later location change does not
            // alter a request already sent.
            bundle.putSerializable("地图结果_请求数据", getSearchResultMapData() as Serializable)
            bundle.putString("搜索_跳转来源", "Fragment_车源地图")
            ARouterUtils.navigation("/search/main/SearchActivity", bundle)
        }


        // The adapter has to exist before initData, because userIn reaches it through a safe call
        // and would do nothing while it is null.
        initBottomSheetView()
        initData()


        tv_city?.clicksOne {
            // Passing true to initPermission starts the permission and location flow again; its
            // result arrives in the callback set in onAttach.
            mLocationController?.initPermission(true)
            tv_city.text.toString().length
        }

        iv_map.clicksOne {
            ARouterUtils.navigation("/map/Map2Activity")
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        LiveEventBus.get<Any>("EVENT_USE_DATA_REFRSHED").observe(this) {}

        if (requireActivity() != null) {
            mLocationController = LocationController()
            if (mLocationController != null) {
                // Adding the controller as a lifecycle observer lets it react to this fragment's
                // lifecycle events.
                lifecycle.addObserver(mLocationController!!)
                mLocationController?.mContext = requireActivity() as AppCompatActivity//设置activity上下文
                // Latitude and longitude arrive as strings. The city is cached only when the
                // address has a non-empty city, but curLatLng is replaced on every callback.
                mLocationController?.mCallBack = { lng, lat, str, isNet, isSuc, address ->
                    if (address != null) {
                        if (!address.city.isNullOrEmpty()) {
                            tv_city.text = address.city
                            myMMKV?.putString("EVENT_LOCAL", address.city)
                            myMMKV?.putString("EVENT_LOCALlat", lat)
                            myMMKV?.putString("EVENT_LOCALlng", lng)
                        }
                    }
                    setLatLng(lat!!.toDouble(), lng!!.toDouble())//设置所在定位
                    mLocationController?.myLocationListener?.isUseClick = true
                }
            }
        }
    }

    /**
     * initPickerView must run before checkProvinces, which calls setPicker on pvOptions through a
     * non-null assertion.
     */
    fun initData() {
        initPickerView()//初始化城市
        checkProvinces()//检查省市数据是否有数据 有的话直接显示
        userIn()//直接获取数据
    }

    /**
     * 刷新事件
     */

    private fun refsh() {
        // The cast to UseRealApi gives access to verifyToken.
        val api = UserApi.get() as UseRealApi

        api.verifyToken()
            .observe(viewLifecycleOwner, object : BaseObserver<AppInfo>() {
                // App info is stored and the list reloaded only when the response carries
                // userData; otherwise the list keeps its current rows.
                override fun sucess(data: AppInfo?) {
                    if (data?.userData != null) {
                        UserManagerUtils.getInstance().setAppInfo(data)
                        userIn()
                    }
                }

                // The spinner is stopped here and not in sucess, so it also stops when userData is
                // null.
                override fun dimissLoad() {
                    super.dimissLoad()
                    smartRefreshLayout?.finishRefresh()

                }
            })
    }

    private fun userIn() {
        mHomePageBottomAdapter?.initData()
    }

    /*----------------------------------------------底部bottomsheet控件初始化---------------------------------------------------*/
    private fun initBottomSheetView() {
        // The same bean instance is handed to the adapter, which holds it as its data object.
        mHomePageBottomBean = HomePageBottomBean()
        mHomePageBottomAdapter =
            HomePageBottomAdapter(
                requireActivity() as ComponentActivity,
                mHomePageBottomBean!!
            )
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        rv_bottom?.layoutManager = layoutManager
        rv_bottom?.adapter = mHomePageBottomAdapter
    }


    /*----------------------------------------------pickerview初始化 监听---------------------------------------------------*/
    private fun initPickerView() {
        // When hosted by MapActivity the picker is shown inside that activity's drawer layout; in
        // any other host a null decor view is passed.
        val decorView =
            if (activity is MapActivity) {
                (activity as MapActivity).drawerLayout as View
            } else {
                null
            }

        pvOptions = OptionsPickerBuilder(requireContext(),
            OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                if (options2Items!!.size > 0) {
                    if (options2Items!![options1].size > 0) {
                        val bean = options2Items!![options1][option2]
                        var lat = bean.lat
                        var lng = bean.lng
                        val city = bean.cityName

                        tv_city.text = city


                        if (lat != 0.0 && lng != 0.0) {
                            setLatLng(lat, lng)
                        }
                    }
                }
            })
            .setTitleText("城市选择")
            .setDividerColor(requireContext().getResources().getColor(R.color.lib_F2F2F2))
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .setContentTextSize(18)//设置字体大小
            .setDecorView(decorView as ViewGroup?)
            .build<Any>()
    }

    /**
     * Returns true when province data is already present or was just copied from ProvincesManager
     * into the picker. It returns false when the config is not loaded yet; it then starts
     * ConfigManager.initData, and the picker stays empty until this method runs again.
     */
    private fun checkProvinces(): Boolean {
        var bool = true

        //查看一下数据，防止有数据为空
        if (options1Items == null || options1Items!!.size == 0) {
            if (ConfigManager.getInstance().isConfig) {
                options1Items = ProvincesManager.getInstance().options1Items
                options2Items = ProvincesManager.getInstance().options2Items
                pvOptions!!.setPicker(options1Items!!, options2Items!!)
            } else {
                ConfigManager.getInstance().initData()
                bool = false
            }
        }
        return bool
    }


    /**
     * This replaces the coordinate used by the next getSearchResultMapData call. It is set by the
     * cache, the location callback and the picker.
     */
    fun setLatLng(lat: Double, lng: Double) {
        curLatLng = LatLng(lat, lng)
    }

    /**
     * Without any location, the fixed coordinate below is stored into curLatLng and kept for later
     * calls. For example, the request then carries latitude 39.904211, longitude 116.407394 and
     * radius "150000".
     */
    fun getSearchResultMapData(): SearchResultMapData {
        if (curLatLng == null) {
            curLatLng = LatLng(39.904211, 116.407394)
        }

        var params = SearchResultMapData()
        params.lat = curLatLng?.latitude!!
        params.lng = curLatLng?.longitude!!
        params.radius = "" + curRadius


        return params
    }

}
