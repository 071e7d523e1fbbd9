/*
 * Fills a featured-activities block of up to three image tiles from HomePageBottomBean.activitys.
 * bindData first gives iv1, iv2 and iv3 click handlers that open the SimpleWebActivity route for
 * the activity at the same position. It then walks the list to choose images and visibility by its
 * size: one item shows a single 90dp tile, two show iv1 and iv2, and three or more show all three.
 * Items past the third are ignored.
 */
package cn.com.belvotra.map.controller

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.controller.BaseViewController
import cn.com.belvotra.library.extension.setUrl
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.map.R
import cn.com.belvotra.map.bean.HomePageBottomBean
import com.blankj.utilcode.util.SizeUtils

/**
 * 精选活动
 */
class ChicenessController(viewGroup: ViewGroup) : BaseViewController(viewGroup) {
    /**
     * -1 is returned and the view tree is taken from rootView instead.
     */
    override fun onCreateLayoutId(): Int? {
        return -1
    }

    override fun setViews() {
    }

    fun bindData(data: HomePageBottomBean?, context: Context) {
        // Zero when data or activitys is null; the loop then does not run, and the tiles keep
        // their earlier image and visibility.
        val size = data?.activitys?.let { data?.activitys?.size } ?: 0
        rootView.findViewById<ImageView>(R.id.iv1).setOnClickListener {
            val extras = Bundle()
            // The URL is link, the user's appInfo token and the activity id joined by slashes, so
            // link L, token T and id 7 give L/T/7.
            extras.putString("网页网址", data?.activitys?.get(0)?.link + "/" + UserManagerUtils.getInstance().appInfo.token + "/" + data?.activitys?.get(0)?.id)
            ARouterUtils.navigation("/library/web/SimpleWebActivity", extras)
        }
        rootView.findViewById<ImageView>(R.id.iv2).setOnClickListener {
            val extras = Bundle()
            extras.putString("网页网址", data?.activitys?.get(1)?.link + "/" + UserManagerUtils.getInstance().appInfo.token + "/" + data?.activitys?.get(1)?.id)
            ARouterUtils.navigation("/library/web/SimpleWebActivity", extras)
        }
        rootView.findViewById<ImageView>(R.id.iv3).setOnClickListener {
            val extras = Bundle()
            extras.putString("网页网址", data?.activitys?.get(2)?.link + "/" + UserManagerUtils.getInstance().appInfo.token + "/" + data?.activitys?.get(2)?.id)
            ARouterUtils.navigation("/library/web/SimpleWebActivity", extras)
        }
        data?.activitys?.let {
            for((index, bean) in it.withIndex()){
                if(index == 0){
                    // A lone activity uses imageUrl1, while larger lists use imageUrl2 for the
                    // first tile; ll_1's height is set to 90dp converted to pixels.
                    if (size == 1) {
                        rootView.findViewById<ImageView>(R.id.iv1).setUrl(bean.imageUrl1)
                        rootView.findViewById<ImageView>(R.id.iv2).visibility=View.GONE
                        rootView.findViewById<ImageView>(R.id.iv3).visibility=View.GONE
                        rootView.findViewById<LinearLayout>(R.id.ll_right).visibility=View.GONE
                        var params=rootView.findViewById<LinearLayout>(R.id.ll_1).layoutParams
                        params.height= SizeUtils.dp2px(90f)
                        rootView.findViewById<LinearLayout>(R.id.ll_1).layoutParams=params
                    }
                    // Visibility is set back to VISIBLE here because an earlier one-item bind may
                    // have hidden these views.
                    if (size == 2) {
                        rootView.findViewById<ImageView>(R.id.iv1).setUrl(bean.imageUrl2)
                        rootView.findViewById<ImageView>(R.id.iv2).visibility=View.VISIBLE
                        rootView.findViewById<ImageView>(R.id.iv3).visibility=View.GONE
                        rootView.findViewById<LinearLayout>(R.id.ll_right).visibility=View.VISIBLE
                    }
                    if (size > 2) {
                        rootView.findViewById<ImageView>(R.id.iv1).setUrl(bean.imageUrl2)
                        rootView.findViewById<ImageView>(R.id.iv2).visibility=View.VISIBLE
                        rootView.findViewById<ImageView>(R.id.iv3).visibility=View.VISIBLE
                        rootView.findViewById<LinearLayout>(R.id.ll_right).visibility=View.VISIBLE
                    }
                }
                // The second tile takes imageUrl2 with exactly two items and imageUrl3 with three
                // or more.
                if(index == 1){
                    if (size == 2) {
                        rootView.findViewById<ImageView>(R.id.iv2).setUrl(bean.imageUrl2)
                    }
                    if (size > 2) {
                        rootView.findViewById<ImageView>(R.id.iv2).setUrl(bean.imageUrl3)
                    }
                }
                // Reaching index 2 already means size is above two, so this check always passes.
                if(index == 2){
                    if (size > 2) {
                        rootView.findViewById<ImageView>(R.id.iv3).setUrl(bean.imageUrl3)
                    }
                }
            }
        }
    }
}
