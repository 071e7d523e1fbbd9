/*
 * Builds the home page bottom sheet as a RecyclerView whose rows are sections: promotion banner,
 * functions, choiceness, hot brands and car recommendations. initData reads the current app info
 * from UserManagerUtils, copies each non-empty list into the shared HomePageBottomBean, and
 * records in the bean's mPositionItemViewTypeMap which section sits at which position. The adapter
 * takes its item count from that map and its view types from the bean, so the bean must be filled
 * before any rows appear. Each bind hands the whole bean to a section controller, which fills that
 * row's view.
 */
package cn.com.belvotra.map.adapter

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.user.AppInfo
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.library.util.CommonViewUtils
import cn.com.belvotra.library.util.DataUtils
import cn.com.belvotra.map.R
import cn.com.belvotra.map.bean.HomePageBottomBean
import cn.com.belvotra.map.controller.CarRecommendController
import cn.com.belvotra.map.controller.ChicenessController
import cn.com.belvotra.map.controller.FunctionController
import cn.com.belvotra.map.controller.HotBrandController
import cn.com.belvotra.map.controller.PromotionController

/***
 * 首页底部信息 适配器
 */
class HomePageBottomAdapter(val context: ComponentActivity, val mHomePageBottomBean: HomePageBottomBean) : RecyclerView.Adapter<HomePageBottomAdapter.ViewHolder?>() {



    /**
     * View type codes. initData writes the same numbers as literals (0 to 4) into the bean, so the
     * two must stay in step.
     */
    companion object {
        const val TYPE_PROMOTION = 0//banner
        const val TYPE_FUN = 1//功能
        const val TYPE_PROMOTION_CHOICENESS = 2//精选
        const val TYPE_HOT_BRAND = 3//热门品牌
        const val TYPE_CAR_Recommend = 4//车源推荐
    }

    /**
     * Inflates one layout per section type. Any unknown type falls back to the hot brand layout,
     * so a holder is still returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_PROMOTION -> ViewHolder(CommonViewUtils.newInstance(parent, R.layout.map_home_page_bottom_sheet_item_promotion))
            TYPE_FUN -> ViewHolder(CommonViewUtils.newInstance(parent, R.layout.map_home_page_bottom_sheet_item_fun))
            TYPE_PROMOTION_CHOICENESS -> ViewHolder(CommonViewUtils.newInstance(parent, R.layout.map_home_page_bottom_sheet_item_promotion_choiceness))
            TYPE_HOT_BRAND -> ViewHolder(CommonViewUtils.newInstance(parent, R.layout.map_home_page_bottom_sheet_item_hot_brand))
            TYPE_CAR_Recommend -> ViewHolder(CommonViewUtils.newInstance(parent, R.layout.map_home_page_bottom_sheet_item_carsource_recommend))
            else -> ViewHolder(CommonViewUtils.newInstance(parent, R.layout.map_home_page_bottom_sheet_item_hot_brand))
        }
    }

    /**
     * There is one row per entry in the position map, so a section with no data has no row.
     */
    override fun getItemCount(): Int {
        return mHomePageBottomBean.mPositionItemViewTypeMap.size
    }

    /**
     * A new controller is created on every bind and given the full bean; the holder does not keep
     * a controller. A view type outside 0 to 4 still gets its view inflated, but nothing is bound
     * to it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            TYPE_PROMOTION -> {
                val con = PromotionController(holder.itemView as ViewGroup)
                con.bindData(mHomePageBottomBean,context)
            }
            TYPE_FUN -> {
                val con = FunctionController(holder.itemView as ViewGroup)
                con.bindData(mHomePageBottomBean,context)
            }
            TYPE_PROMOTION_CHOICENESS -> {
                val con = ChicenessController(holder.itemView as ViewGroup)
                con.bindData(mHomePageBottomBean,context)
            }
            TYPE_HOT_BRAND -> {
                val con = HotBrandController(holder.itemView as ViewGroup)
                con.bindData(mHomePageBottomBean,context)
            }
            TYPE_CAR_Recommend -> {
                // Only this controller gets an owner, and it is set before bindData.
                CarRecommendController(holder.itemView as ViewGroup).apply { owner = this@HomePageBottomAdapter.context }.bindData(mHomePageBottomBean,context)
            }
        }
    }

    /**
     * Delegates to the bean, which turns the position into a section type using the map that
     * initData filled.
     */
    override fun getItemViewType(position: Int): Int {
        return mHomePageBottomBean.getItemViewType(position)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Rebuilds the section order from the current app info and then refreshes the whole list.
     */
    fun initData(){
        val homeBanners = UserManagerUtils.getInstance().appInfo.homeBanners
        val activitys = UserManagerUtils.getInstance().appInfo.activitys

        val mRecommendList = ArrayList<AppInfo.Param.BannerItem>()
        val appInfo = UserManagerUtils.getInstance().appInfo
        /**
         * Cleared first so positions restart at zero. Lists for sections that turn out empty are
         * not cleared, but their rows vanish because no map entry is added for them.
         */
        mHomePageBottomBean.mPositionItemViewTypeMap.clear()
        if (!DataUtils.isEmpty(homeBanners)) {//banner
            mRecommendList.addAll(homeBanners)
            mHomePageBottomBean.mBannerItemList.clear()
            mHomePageBottomBean.mBannerItemList.addAll(mRecommendList)
            // When banners are present, the banner always takes position 0.
            mHomePageBottomBean.mPositionItemViewTypeMap[0] = 0
        }

        val navigations = appInfo.navigations
        if (!DataUtils.isEmpty(navigations)) {//功能
            mHomePageBottomBean.mFunctionBeanList.clear()
            mHomePageBottomBean.mFunctionBeanList.addAll(navigations)
            // Uses the current map size as the next position. With banners the function row lands
            // at 1; without them it lands at 0.
            mHomePageBottomBean.mPositionItemViewTypeMap[mHomePageBottomBean.mPositionItemViewTypeMap.size] = 1
        }

        if (!DataUtils.isEmpty(activitys)) {
            // If the bean's activitys list is null, nothing is copied, but type 2 is still
            // registered below.
            mHomePageBottomBean.activitys?.clear()
             mHomePageBottomBean.activitys?.addAll(activitys!!)
            mHomePageBottomBean.putType(2)
        }
        if (!DataUtils.isEmpty(appInfo.hotBrands)) {//热门品牌
            mHomePageBottomBean.mBrandBeanList.clear()
            mHomePageBottomBean.mBrandBeanList.addAll(appInfo.hotBrands)
            mHomePageBottomBean.putType(3)
        }
        if (!DataUtils.isEmpty(appInfo.recommends)) {//车源推荐
            mHomePageBottomBean.recommends.clear()
            mHomePageBottomBean.recommends.addAll(appInfo.recommends)
            mHomePageBottomBean.putType(4)
        }
        /**
         * Positions and types may all have shifted, so the whole data set is reported as changed.
         */
        notifyDataSetChanged()
    }
}
