/*
 * One activity class serves as a two-step province-then-city picker by being launched twice.
 * Without a "DATA" string it lists provinces; tapping one stores its code and name in
 * mLocalCityBean and relaunches this route with that province's cities as JSON plus the partly
 * filled bean. The second instance lists those cities, adds the chosen city to the bean and
 * returns it under "DATA" with RESULT_OK. The first instance then passes that result to its own
 * caller and finishes, so the caller gets one completed selection.
 */
package cn.com.belvotra.library.city

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.belvotra.library.R
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.data.JsonBean
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.bean.LocalCityBean
import cn.com.belvotra.library.global.config.province.ProvincesManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.smart
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_city.*

@Route(path = "/library/CityActivity")
class CityActivity : Base2Activity() {

    // Injected from the "DATA" extra; null or empty selects the province step, otherwise it holds
    // the city list as JSON.
    @Autowired
    @JvmField
    var data: String? = null

    private var list: List<JsonBean>? = null
    private var list2: List<JsonBean.CityBean>? = null

    var mSmartAdapter: SmartAdapter<JsonBean>? = null
    var mSmartAdapter2: SmartAdapter<JsonBean.CityBean>? = null

    // Carries the province picked in the first step into the second step, where the city fields
    // are added before the bean is returned.
    @Autowired
    @JvmField
    var mLocalCityBean: LocalCityBean = LocalCityBean()

    override fun getContentView(): Int {
        return R.layout.activity_city
    }

    override fun initView() {
        super.initView()
        if (TextUtils.isEmpty(data)) {
            setTitle("\u9009\u62e9\u7701")
            list = ProvincesManager.getInstance().options1Items
            mSmartAdapter = smart(list!!, R.layout.lib_item_city, { item, position ->
                findViewById<TextView>(R.id.tv_name).text = item.pickerViewText
            }) {
                // A new bean on each click means that going back from the city step and picking
                // another province starts without the earlier province's values.
                itemClick = { item, position ->
                    mLocalCityBean = LocalCityBean()
                    mLocalCityBean.provinceCode = item.cityCode
                    mLocalCityBean.provinceName = item.cityName
                    navToCity(GsonUtils.toJson(item.citys))
                }
            }
            rv.adapter = mSmartAdapter
            rv.layoutManager = LinearLayoutManager(this)
        } else {//这是城市=====
            setTitle("\u9009\u62e9\u5e02")
            // The TypeToken keeps the generic element type, so Gson builds CityBean objects
            // instead of generic maps.
            list2 = GsonUtils.fromJson(
                data!!,
                object : TypeToken<List<JsonBean.CityBean>>() {}.type
            )
            mSmartAdapter2 = smart(list2!!, R.layout.lib_item_city, { item, position ->
                findViewById<TextView>(R.id.tv_name).text = item.pickerViewText
            }) {
                itemClick = { item, position ->
                    val intent = Intent()
                    val bundle = Bundle()
                    mLocalCityBean.cityName = item.pickerViewText
                    mLocalCityBean.cityCode = item.cityCode
                    bundle.putSerializable("DATA", mLocalCityBean)
                    intent.putExtras(bundle)
                    this@CityActivity.setResult(RESULT_OK, intent)
                    this@CityActivity.finish()
                }
            }
            rv.adapter = mSmartAdapter2
            rv.layoutManager = LinearLayoutManager(this)

        }
    }

    /**
     * 启动城市选择
     */
    fun navToCity(jsonStr: String) {
        val bundle = Bundle()
        bundle.putString("DATA", jsonStr)
        bundle.putSerializable("DATA2", mLocalCityBean)
        // Request code 100 sends the city step's result back to this instance's onActivityResult.
        ARouterUtils.navigation("/library/CityActivity", bundle, this, 100)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the city step is left without a result, this province list stays open for another
        // choice; any RESULT_OK, whatever its request code, is passed up unchanged.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
