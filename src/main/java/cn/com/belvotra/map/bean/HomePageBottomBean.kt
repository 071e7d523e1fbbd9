/*
 * Holds the data for the home page's bottom list (activities, banners, functions, brands and
 * recommended cars), plus a map from list position to item view type that grows as types are
 * appended.
 */
package cn.com.belvotra.map.bean

import cn.com.belvotra.library.global.carSource.carShop.CarShopBean
import cn.com.belvotra.library.user.AppInfo
import cn.com.belvotra.library.user.BrandBean
import cn.com.belvotra.library.user.ChoicenessActBean

import java.util.ArrayList

class HomePageBottomBean {

    var count = 0
    var activitys: MutableList<ChoicenessActBean>? = ArrayList<ChoicenessActBean>()
    var mBannerItemList: MutableList<AppInfo.Param.BannerItem> = ArrayList<AppInfo.Param.BannerItem>()
    var mFunctionBeanList: MutableList<AppInfo.Param.Function> = ArrayList<AppInfo.Param.Function>()
    var mBrandBeanList: MutableList<BrandBean> = ArrayList<BrandBean>()
    var recommends = mutableListOf<CarShopBean.Car>()
    var mPositionItemViewTypeMap: MutableMap<Int, Int> = mutableMapOf()     // 位置对应的类型

    /**
     * Appends a type at the next position, using the map's current size as key, so calls must
     * follow list order; three calls fill positions 0, 1 and 2.
     */
    fun putType(type: Int){
        mPositionItemViewTypeMap.put(mPositionItemViewTypeMap.size,type)
    }

    fun getItemViewType(position: Int): Int {
        // Positions never registered fall back to type 0.
        return mPositionItemViewTypeMap[position] ?: 0
    }

}
