/*
 * Wraps a location SDK client in a lifecycle observer tied to an activity. On ON_CREATE it builds
 * and configures the client, registers a nested listener, copies the activity and callback into
 * that listener, and then checks permissions and GPS before starting or re-requesting a fix. Each
 * accepted fix that carries an address goes to the callback, and diagnostic type 1 offers a dialog
 * that opens the location settings. mContext must be set before ON_CREATE, because otherwise the
 * permission check does nothing and the listener holds no activity. ON_DESTROY unregisters the
 * listener and stops the client.
 */
package cn.com.belvotra.library.controller

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.com.belvotra.library.app.LibApplication
import cn.com.belvotra.library.util.LocationUtils
import cn.com.belvotra.library.util.UIHelper

import com.baidu.location.Address
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng

import pub.devrel.easypermissions.EasyPermissions

class LocationController : LifecycleObserver {

    var mContext: AppCompatActivity? = null

    private lateinit var locationClient: LocationClient

    var myLocationListener: MyLocationListener? = null

    var locationParams = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    var mCallBack: ((listenSuccess: String?, latitude: String?, longitude: String?, firstGetCarList: Boolean?, isClick: Boolean?, address: Address?) -> Unit)? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // This must run before the next two lines because it creates myLocationListener, and the
        // null-safe assignments would otherwise be skipped.
        initLocationOption()
        myLocationListener?.mContext = mContext
        myLocationListener?.mCallBack = mCallBack
        initPermission()
    }

    /**
     * If this is called before ON_CREATE, the listener is still null and only mCallBack is set.
     * onCreate then copies that value into the listener.
     */
    fun setCallback(callBack: ((listenSuccess: String?, latitude: String?, longitude: String?, firstGetCarList: Boolean?, isClick: Boolean?, address: Address?) -> Unit)? = null) {
        mCallBack = callBack
        myLocationListener?.mCallBack = callBack
    }

    class MyLocationListener : BDAbstractLocationListener() {

        var mCallBack: ((listenSuccess: String?, latitude: String?, longitude: String?, firstGetCarList: Boolean?, isClick: Boolean?, address: Address?) -> Unit)? = null

        var mContext: AppCompatActivity? = null

        /**
         * initPermission writes this after starting the client, and it is passed as the fifth
         * callback argument.
         */
        var isUseClick = false

        override fun onReceiveLocation(location: BDLocation) {


            // Results whose getLocationWhere() is 0 are dropped before the type check.
            if (location.getLocationWhere() == 0) return

            // 只处理GPS、离线和网络定位成功的结果（61、66、161）
            if (location.getLocType() != 61 &&
                    location.getLocType() != 66 &&
                    location.getLocType() != 161) return

            val lat = location.latitude
            val lngt = location.longitude
            val latLng = LatLng(lat, lngt)

            val address = location.address

            // Fixes without an address are dropped, so the callback never receives a null address.
            // The first three arguments are the longitude string, the latitude string and the
            // address text, in that order.
            if (address != null) {
                mCallBack?.invoke(lngt.toString(), lat.toString(), address.address, false, isUseClick, address)
            }
        }

        override fun onLocDiagnosticMessage(i: Int, i1: Int, s: String) {
            super.onLocDiagnosticMessage(i, i1, s)
            // 诊断类型1：建议打开GPS
            if (i1 == 1) {
                // This throws if mContext was never copied in, which happens when the activity is
                // null at ON_CREATE.
                val builder = AlertDialog.Builder(mContext!!)
                builder.setTitle("提高定位精确度")
                builder.setMessage("打开GPS")
                builder.setPositiveButton("设置") { dialog, which ->
                    val it = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    mContext?.startActivityForResult(it, 0)
                }
                builder.setNeutralButton("取消") { dialog, which -> dialog.dismiss() }
                builder.show()
            }
        }
    }


    /**
     * This is the same start-or-request branch as initPermission but skips the permission and GPS
     * checks. It throws if called before ON_CREATE has initialised locationClient.
     */
    fun sartLocation() {
        if (locationClient.isStarted) {
            locationClient.requestLocation()
        } else {
            locationClient.start()
        }
    }

    private fun initLocationOption() {
        // The client is built from the application context, not from mContext.
        locationClient = LocationClient(LibApplication.getInstance().applicationContext)
        //声明LocationClient类实例并配置定位参数
        val locOption = LocationClientOption()
        myLocationListener = MyLocationListener()
        //注册监听函数
        locationClient.registerLocationListener(myLocationListener)
        //设置定位模式为低功耗
        locOption.locationMode = LocationClientOption.LocationMode.Battery_Saving
        //设置返回定位结果坐标系为bd09ll（百度经纬度坐标）
        locOption.setCoorType("bd09ll")
        //需要地址信息
        locOption.setIsNeedAddress(true)
        //可选，设置是否需要定位描述
        locOption.setIsNeedLocationDescribe(true)
        //可选，设置是否需要设备方向结果
        locOption.setNeedDeviceDirect(false)
        //设置IgnoreKillProcess
        locOption.setIgnoreKillProcess(true)
        locOption.setIsNeedLocationDescribe(true)
        //不需要POI列表
        locOption.setIsNeedLocationPoiList(false)
        //不忽略缓存异常
        locOption.SetIgnoreCacheException(false)
        //不打开GPS
        locOption.setOpenGps(false)
        //不需要海拔信息
        locOption.setIsNeedAltitude(false)
        //设置产品名称
        locOption.setProdName("99车圈")
        //设置locationClientOption
        locationClient.setLocOption(locOption)
    }

    /**
     * 检查是否有相关权限
     */
    fun initPermission(isUseClick: Boolean = false) {
        // With no activity, nothing happens and no permission request is made.
        if (mContext == null) return
        if (EasyPermissions.hasPermissions(mContext!!, *locationParams)) {
            /**
             * 用户点击时若未打开GPS则提示
             */
            if (isUseClick && !LocationUtils.isOpenGps(mContext!!)) {
                UIHelper.showToastAtCenterLong("请您先打开手机的GPS")
                return
            }
            /**
             * GPS未打开时不请求定位
             */
            if (!LocationUtils.isOpenGps(mContext!!)) {
                return
            }
            if (locationClient.isStarted) {
                locationClient.requestLocation()
            } else {
                locationClient.start()
            }
            // The click flag is stored on the listener so that it goes along with the results.
            myLocationListener?.isUseClick = isUseClick

        } else {
            // If either permission is missing, a request is made with code 2, the only code
            // requestPermissions acts on.
            requestPermissions(2)
        }
    }

    private fun requestPermissions(requestCode: Int) {
        when (requestCode) {
            2 -> {
                EasyPermissions.requestPermissions(mContext!!, "请授予相应权限，以便为您提供地图服务！", 2, *locationParams)
            }
            else -> {
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStopLife() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResumeLife() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPauseLife() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroyLife() {
        // Both calls rely on ON_CREATE having created locationClient and the listener.
        locationClient.unRegisterLocationListener(myLocationListener)
        locationClient.stop()
    }
}
