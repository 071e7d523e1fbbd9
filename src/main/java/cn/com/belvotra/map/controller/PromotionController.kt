/*
 * Drives an image carousel from HomePageBottomBean.mBannerItemList. bindData collects the
 * non-empty imgUrl values in list order and hands them to the Banner with Picasso loading and a
 * 5000 ms interval. It starts the banner, then adjusts the indicator images and sets a click
 * listener. The click path filters the same list again, so a carousel position maps back to the
 * item whose image is shown.
 */
package cn.com.belvotra.map.controller

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import cn.com.belvotra.library.controller.BaseViewController
import cn.com.belvotra.library.extension.skipUrl
import cn.com.belvotra.library.user.AppInfo
import cn.com.belvotra.library.view.PicassoImageLoader
import cn.com.belvotra.map.R
import cn.com.belvotra.map.bean.HomePageBottomBean
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import java.lang.reflect.Field
import java.util.ArrayList

/**
 * 最新促销
 */
class PromotionController(viewGroup: ViewGroup) : BaseViewController(viewGroup) {
    override fun onCreateLayoutId(): Int? {
        return  -1
    }

    override fun setViews() {
    }

    fun bindData(data: HomePageBottomBean?, context: Context) {
        val mImages: MutableList<String> = ArrayList()
        val banne1 =  rootView.findViewById<Banner>(R.id.banner)
        // If the layout has no banner view, nothing is bound and no listener is set.
        if(banne1!=null) {
            banne1.setImageLoader(PicassoImageLoader());
            data?.mBannerItemList?.let {
                for (mBannerItem in it) {
                    if (!TextUtils.isEmpty(mBannerItem.imgUrl)) {
                        mImages.add(mBannerItem.imgUrl)
                    }
                }
            }
            // 设置图片集合
            banne1.setImages(mImages);
            // 设置轮播时间
            banne1.setDelayTime(5000)
            // banner设置方法全部调用完毕时最后调用
            banne1.start();
            // This runs after start(), so through the private indicatorImages field it changes the
            // indicator ImageViews the Banner holds at that moment.
            try {
                // 通过反射将指示器图片的缩放方式改为居中
                val f: Field = Banner::class.java.getDeclaredField("indicatorImages")
                f.setAccessible(true)
                val indicatorImages = f.get(banne1)
                indicatorImages as List<ImageView>
                for (i in indicatorImages) {
                    i.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                }
            }catch (e:Exception){
                // 反射失败时保留默认指示器样式
            }
            banne1.setOnBannerListener(object : OnBannerListener {
                // position is used as an index into the mBannerItemList items that have an
                // imgUrl. A null list means no navigation.
                override fun OnBannerClick(position: Int) {
                    data?.mBannerItemList?.let {
                        // The filter matches the one used for mImages, so for items a, b with an
                        // empty imgUrl, and c, position 1 selects c.
                        it.filter { item -> !TextUtils.isEmpty(item.imgUrl) }.get(position)
                    }?.skipUrl()
                }
            })
        }
    }
}
