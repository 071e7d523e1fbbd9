/*
 * Shows the user's profile screen: head image, phone number, verification panels, a banner
 * carousel, order and manager grids, and entry points to settings, messages, customer service and
 * a card web page. Every redraw goes through refreshViewByData, which reads only the shared
 * UserManagerUtils singleton, not fragment fields. Pull-to-refresh and two event keys call
 * initNetData, which calls verifyToken, stores a result that carries user data in that singleton,
 * then redraws. Tapping the head image opens a picker; onActivityResult passes the chosen image to
 * requestUpLoadImg, which uploads it and then saves the returned URL on the server and in the
 * cached user info.
 */
package cn.com.belvotra.map.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.extension.UPLOADFile
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.setUrl
import cn.com.belvotra.library.extension.skipUrl
import cn.com.belvotra.library.extension.uploadFile
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.eventdispatcher.registerStickEvent
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapperBean
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.ConstantH5
import cn.com.belvotra.library.http.UserApi
import cn.com.belvotra.library.user.AppInfo
import cn.com.belvotra.library.user.TokenUtils
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.library.util.ToolUtils
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.library.view.PicassoImageLoader
import cn.com.belvotra.map.R
import cn.com.belvotra.map.adapter.PersonAdapter

import com.android.library.YLCircleImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.youth.banner.Banner

import java.util.ArrayList

class PersonFragment : Fragment() {
    /**
     * Filled in onCreate from the arguments bundle that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Passed to UIHelper.openCamera and replaced by its return value, so the same picker model is
     * handed back on each later tap.
     */
    private var pictureSelectionModel: PictureSelectionModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.map_fragment_person, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("P","生命周期"+"onViewCreated")
        // Each registerStickEvent call ties an event key to a handler; both handlers here reload
        // user data from the server.
        registerStickEvent("EVENT_USE_DATA_SHOULD_REFRSHED"){
            initNetData()
        }
        registerStickEvent("EVENT_MY_CLICK_TWO"){
            // Shows the spinner before the reload; the dimissLoad override in initNetData is what
            // turns it off again.
            this@PersonFragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing = true
            initNetData()
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.run {
            // Ends the spinner's pull-down travel at 100 dp, converted to pixels, and passes false
            // so it does not scale.
            setProgressViewEndTarget(false, SizeUtils.dp2px(100f))
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.run {
            setOnRefreshListener {
                initNetData()
            }
        }
        view.findViewById<TextView?>(R.id.tv_shi_ming)?.run {
            setOnClickListener {
            }
        }
        view.findViewById<TextView>(R.id.tv_see_ren_zheng)?.run {
            setOnClickListener {
                ARouterUtils.navigation("/map/BQP/BQPActivity")
            }
        }
        // The picked image comes back through onActivityResult under PictureConfig.CHOOSE_REQUEST.
        view.findViewById<YLCircleImageView?>(R.id.iv_header)?.run {
            setOnClickListener {
                //1.获取图片
                pictureSelectionModel = UIHelper.openCamera(this@PersonFragment,pictureSelectionModel,1)
            }
        }
        // The red dot is hidden first and shown again only for a non-empty String payload. For
        // example "3" shows it, while "" or a non-String leaves it hidden. A null payload skips
        // the block, so the dot keeps its current state.
        registerStickEvent("EVENT_NO_READ"){
            it?.let { data ->
                this@PersonFragment.view?.findViewById<ImageView?>(R.id.iv_red_no_read)?.gone()
                if (data is String && data.isNotEmpty()) this@PersonFragment.view?.findViewById<ImageView?>(R.id.iv_red_no_read)?.visible()

            }
        }
        // Draws from the cached singleton straight away, without waiting for the network.
        refreshViewByData()
    }

    private fun initNetData(){
        // The observer is bound to viewLifecycleOwner, so this call needs the fragment's view to
        // exist.
        UserApi.get().verifyToken().observe(viewLifecycleOwner, object : BaseObserver<AppInfo>() {
            override fun sucess(data: AppInfo?) {
                // The cache is replaced only when the response has user data; otherwise the screen
                // keeps showing the old data.
                if (data != null&& data.userData != null){
                    UserManagerUtils.getInstance().appInfo = data
                    refreshViewByData()
                }
            }
            // Clears the pull-to-refresh spinner when the observer ends its loading state. This is
            // the only place in initNetData that does so.
            override fun dimissLoad() {
                super.dimissLoad()
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
            }
        })
    }

    /**
     * Can run any number of times: each call re-sets texts, visibilities, adapters and click
     * listeners from UserManagerUtils. It is called on view creation and after every successful
     * token check.
     */
    private fun refreshViewByData(){

        UserManagerUtils.getInstance().userInfo?.run {
            view?.findViewById<YLCircleImageView>(R.id.iv_header)?.setUrl(this@run.headImage)
            // setUrl runs first. An empty headImage is then overwritten with the bundled logout
            // icon through Glide.
            if (TextUtils.isEmpty(this@run.headImage)){
                Glide.with(view!!.findViewById<View>(R.id.iv_header)).load(R.mipmap.lib_logout_user_icon).into(view!!.findViewById<ImageView>(R.id.iv_header))
            }

            // All three branches show ll_no_ren_zheng; only status 2 also shows tv_shi_ming.
            // Nothing here hides tv_shi_ming again.
            if (this@run.status == 2){
                view?.findViewById<LinearLayout>(R.id.ll_no_ren_zheng)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tv_shi_ming)?.visibility = View.VISIBLE

            }else if (this@run.status == 0){
                view?.findViewById<LinearLayout>(R.id.ll_no_ren_zheng)?.visibility = View.VISIBLE
            }else{
                view?.findViewById<LinearLayout>(R.id.ll_no_ren_zheng)?.visibility = View.VISIBLE
            }
            view?.findViewById<TextView>(R.id.tv_tel)?.text = this@run.mobile


        }

        val bannerList = ArrayList<String>()
        // Uses the same null filter and order as bannerList, so a clicked position matches the
        // right banner item. For banners A(url), B(null), C(url), bannerList is [A.url, C.url],
        // and a click at position 1 opens C.
        val shownBanners = UserManagerUtils.getInstance().appInfo.myBanners?.filter { it.imgUrl != null }
        UserManagerUtils.getInstance().appInfo.myBanners?.forEach {
            if (it.imgUrl!=null) {
                it.imgUrl?.let { it1 -> bannerList.add(it1) }
            }
        }

        // With no usable image URLs, the whole ll_bander container is hidden rather than only the
        // Banner.
        if (bannerList.size==0){
            view?.findViewById<LinearLayout>(R.id.ll_bander)?.visibility = View.GONE
        }else{
            view?.findViewById<LinearLayout>(R.id.ll_bander)?.visibility = View.VISIBLE
            view?.findViewById<Banner>(R.id.banner)?.run {
                setImageLoader(PicassoImageLoader())
                setImages(bannerList)
                // Switches slides every 5000 ms.
                setDelayTime(5000)
                try {
                    start()
                }catch (e:Exception){

                }
                // getOrNull ignores any position outside shownBanners instead of throwing.
                setOnBannerListener { position ->
                   shownBanners?.getOrNull(position)?.run {
                        skipUrl()
                    }
                }

            }
        }

        // Settings and messages open only for a logged-in user; otherwise the login flow starts.
        view?.findViewById<ImageView>(R.id.iv_set)?.setOnClickListener {
            if (UserManagerUtils.getInstance().isLogin()) {
                ARouterUtils.navigation("/setting/SettingActivity")
            }else{
                ToolUtils.startLogin()
            }
        }
        view?.findViewById<ImageView>(R.id.iv_msg)!!.setOnClickListener {
            if (UserManagerUtils.getInstance().isLogin()) {
                ARouterUtils.navigation("/map/msg/MsgActivity")
            }else{
                ToolUtils.startLogin()
            }
        }

        // The host activity is cast to AppCompatActivity for UIHelper.showCustomerService.
        view?.findViewById<LinearLayout?>(R.id.ll_ke_fu)!!.setOnClickListener {
            this@PersonFragment.requireActivity()?.let { it1 -> UIHelper.showCustomerService(it1 as AppCompatActivity) }
        }
        view?.findViewById<RecyclerView?>(R.id.rv_managet_order)?.run {
            // The orders grid uses 5 columns and the managers grid uses 4.
            layoutManager = GridLayoutManager(this@PersonFragment.context,5)
        }
        UserManagerUtils.getInstance().appInfo?.run {
            // When myorders is null, neither the adapter nor the visibility is touched, so the
            // grid keeps its previous state.
            if (this@run != null&& this@run.myorders != null){
                view?.findViewById<RecyclerView?>(R.id.rv_managet_order)?.run {
                    adapter = PersonAdapter(myorders,R.layout.map_item_person)
                }
                if (this@run.myorders.size==0) {
                    view?.findViewById<LinearLayout?>(R.id.ll_manger_order)?.visibility = View.GONE
                }else{
                    view?.findViewById<LinearLayout?>(R.id.ll_manger_order)?.visibility = View.VISIBLE
                }
            }
        }
        UserManagerUtils.getInstance().appInfo?.run {
            if (this@run != null&& this@run.mymanagers != null){
                view?.findViewById<RecyclerView?>(R.id.rv_managet_my)?.run {
                    layoutManager = GridLayoutManager(this@PersonFragment.context,4)
                }
                view?.findViewById<RecyclerView?>(R.id.rv_managet_my)?.run {
                    adapter = PersonAdapter(mymanagers,R.layout.map_item_person2)
                }
                // An empty manager list hides the RecyclerView itself, while an empty order list
                // hides the enclosing ll_manger_order layout.
                if (this@run.mymanagers.size==0) {
                    view?.findViewById<RecyclerView?>(R.id.rv_managet_my)?.visibility = View.GONE
                }else{
                    view?.findViewById<RecyclerView?>(R.id.rv_managet_my)?.visibility = View.VISIBLE
                }
            }
        }

        view?.findViewById<LinearLayout?>(R.id.ll_popularize)?.run {
            // The page URL is URL_WEB_My_CARD with the user's mobile number appended. Nothing
            // opens when userInfo is null.
            clicksOne {
              val bundle = Bundle()
              val userInfo = UserManagerUtils.getInstance().userInfo
              userInfo?.run {
                bundle.putString("网页网址",ConstantH5.URL_WEB_My_CARD+this.mobile)
                bundle.putString("网页标题","我的名片")
                ARouterUtils.navigation("/library/web/SimpleWebActivity",bundle)
              }
            }
        }
    }


    /**
     * Only a successful result with CHOOSE_REQUEST starts an upload; cancelled picks and other
     * request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList: List<LocalMedia>? =
                        PictureSelector.obtainMultipleResult(data)
                    requestUpLoadImg(selectList)
                }
            }
        }
    }
    /**
     * Runs two requests in sequence: first the file upload, then saveUserHeadImg with the current
     * token and the returned URL. The header view shows the new URL as soon as the upload
     * succeeds, but the cached headImage changes only after the save call succeeds.
     */
    private fun requestUpLoadImg(selectList: List<LocalMedia>?) {
        selectList?.let {
            // only the first selected image is uploaded as the head image
            val media = it[0]
            // Uses the compressed file when the picker compressed the image, and the real path
            // otherwise.
            val path: String = if  (media.isCompressed) {
                media.compressPath
            } else {
                media.realPath
            }

            UPLOADFile.USER_HEAD_IMAGE.uploadFile(path).observe(viewLifecycleOwner,object : BaseObserver<MutableList<UpLoadImgWrapperBean>?>() {

                override fun sucess(data: MutableList<UpLoadImgWrapperBean>?) {
                    // An empty response list becomes null, so neither the view nor the server is
                    // updated.
                    val list = data?.run {
                        if (this@run.size>0) this@run
                        else null
                    }
                    list?.get(0)?.run {
                        val url:String? = this@run.url

                        url?.run {
                            view?.findViewById<YLCircleImageView?>(R.id.iv_header)?.run {
                                setUrl(url)
                            }

                            UserApi.get().saveUserHeadImg(TokenUtils.getInstance().getToken(),this).observe(viewLifecycleOwner,object : BaseObserver<EmptyData>() {
                                override fun sucess(data: EmptyData?) {
                                    UserManagerUtils.getInstance().userInfo.headImage = url
                                }
                            })
                        }

                    }
                }
            })
        }
    }

    /**
     * Stops the carousel's auto-play when the view is torn down; any exception from doing so is
     * ignored.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            view?.findViewById<Banner>(R.id.banner)?.run {
                stopAutoPlay()
            }
        }catch (e:Exception){

        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PersonFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PersonFragment().apply {
                // These two strings are read back into param1 and param2 in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
