/*
 * Declares the Retrofit endpoints for inventory counting: account login and info, task creation,
 * location checking, task and detail lists, bulk submission of counted data, and multipart
 * uploads. Every method posts to an absolute URL, and Retrofit sends such a request to that URL
 * instead of the base URL of the instance that created the interface. Callers pick one of the two
 * lazily built instances in the companion, call a method, and observe the returned LiveData for
 * the ApiReponse wrapping BaseData. The two upload methods take a map of text parts plus one file
 * part, while every other method sends its parameters as a request body.
 */
package com.android.inventory.net

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.bean.inventory.VFSUserInfoJson
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapperBean
import cn.com.belvotra.library.http.LiveDataHttpManagement

import com.android.inventory.bean.SubmitNetBean
import com.android.inventory.bean.Task
import com.android.inventory.bean.TaskDetailJson
import com.android.inventory.bean.VFSUserJson

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface InventoryNet {
    companion object {
        /**
         * Built on first access and then reused. Kotlin's default lazy is synchronized, so threads
         * racing on the first access still get one shared instance created from
         * getHttpManagement3.
         */
        val inventoryNet: InventoryNet by lazy {
            LiveDataHttpManagement.getHttpManagement3().create(InventoryNet::class.java)
        }
        /**
         * The same interface, created from getHttpManagementForFile. uploadFileVfs sends both
         * multipart calls, upLoadImg and upLoadFile, through this instance rather than
         * inventoryNet.
         */
        val inventorFileyNet: InventoryNet by lazy {
            LiveDataHttpManagement.getHttpManagementForFile().create(InventoryNet::class.java)
        }
    }

    /**
     * 金存VFS账号登录
     */
    @POST("https://inventory-api.example:8080/vfs-distributor/api/login/doLogin")
    fun vfsLogin(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<VFSUserJson>>>

    /**
     * 金存VFS账号信息
     */
    @POST("https://inventory-api.example:8080/vfs-distributor/api/login/info.action")
    fun vfsINFO(@Body map: Map<String, String>): LiveData<ApiReponse<BaseData<VFSUserInfoJson>>>

    /**
     * 盘点明细-提报任务 (the same endpoint as createTaskLogin, so the same answer: a String)
     */
    @POST("https://inventory-api.example:8080/vfs-distributor/api/vfsCountsTaskUnit/createTask.action")
    fun createTask(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<String>>>
    /**
     * 盘点明细-提报任务
     */
    @POST("https://inventory-api.example:8080/vfs-distributor/api/vfsCountsTaskUnit/createTask.action")
    fun createTaskLogin(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<String>>>

    //校验经纬度
    @POST("https://inventory-api.example:8080/vfs-distributor/api/vfsCountsdUnit/checkLocation.action")
    fun checkLocation(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<Boolean>>>

    /**
     * 盘点明细-任务列表
     */
    @POST("https://inventory-api.example:8080/vfs-distributor/api/vfsCountsTaskUnit/listCounts.action")
    fun vfsCountsTaskList(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<Map<String, List<Task>>>>>

    /**
     * 盘点明细-明细列表
     */
    @POST("https://inventory-api.example:8080/vfs-distributor/api/vfsCountsTaskUnit/getCountsdCass.action")
    fun vfsCountsTaskDetailList(@Body map: Map<String, String?>): LiveData<ApiReponse<BaseData<TaskDetailJson>>>


    /**
     * 盘点明细-提报数据
     */
    @POST("https://inventory-api.example:8080/vfs-distributor/api/vfsCountsdUnit/submit.action")
    fun vfsCommit(@Body mlist:List<@JvmSuppressWildcards SubmitNetBean>): LiveData<ApiReponse<BaseData<Map<String, List<Task>>>>>


    /**
     * 通用图片上传
     */
    @Multipart
    @POST("https://inventory-api.example:8080/vfs-distributor/file/uploadFile.action")
    fun upLoadImg(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>, @Part parts: MultipartBody.Part): LiveData<ApiReponse<BaseData<UpLoadImgWrapperBean>>>

    /**
     * 文件上传
     */
    @Multipart
    @POST("http://203.0.113.10:8888/glory-jct/api/file/uploadFile.action")
    fun upLoadFile(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>, @Part parts: MultipartBody.Part): LiveData<ApiReponse<BaseData<UpLoadImgWrapperBean>>>

}
