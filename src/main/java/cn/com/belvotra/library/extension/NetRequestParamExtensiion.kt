/*
 * Builds parameter maps for network requests and wraps image uploading: the upload extension fills
 * a LinkedHashMap with the file part and then its folder type, passes it to UserApi.upLoadImg, and
 * returns that LiveData response.
 */
package cn.com.belvotra.library.extension

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapperBean
import cn.com.belvotra.library.http.UserApi
import cn.com.belvotra.library.util.ToolUtils

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Adds accountId only when it is non-null, then always overwrites the fixed channel, package and
 * app-name entries.
 */
fun MutableMap<String, String>.randomParam(accountId: String?) {
    accountId?.let {
        this["accountId"] = it
    }
    this["flagChnl"] = "ANDROID"
    this["pkgName"] = "cn.com.belvotra.car99"
    this["appName"] = "99车圈"
}

fun LinkedHashMap<String, RequestBody>.uploadFile(uPLOADFile: UPLOADFile,path:String):LiveData<ApiReponse<BaseData<MutableList<UpLoadImgWrapperBean>?>>>{
    val file = File(path)
    // The key closes the part name and appends a filename attribute built from the encoded name of
    // the file.
    put("file\";filename=\"" + ToolUtils.enCode(file.name),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file)
            )
    put("fileFolderType", ToolUtils.getRequestBody("${uPLOADFile.fileFolderType}"))
    return UserApi.get().upLoadImg(this)
}

/**
 * Starts from a fresh map, so each call uploads a single file.
 */
fun UPLOADFile.uploadFile(path:String):LiveData<ApiReponse<BaseData<MutableList<UpLoadImgWrapperBean>?>>>{
    return LinkedHashMap<String, RequestBody>().uploadFile(this,path)
}

fun lianLianParam(accountData: AccountListBean.AccountData) = mutableMapOf<String,String?>(
        "lianlianId" to accountData.lianlianId
)

fun lianLianDrawParam(lianlianOrderId:String?, lianlianId:String?, lianlianToken:String?,verifyCode:String?) = mapOf<String,String?>(
        "lianlianOrderId" to lianlianOrderId ,
        "lianlianId" to lianlianId,
        "token" to lianlianToken,
        "verifyCode" to verifyCode
)

/**
 * pageSize defaults to "20"; pageNum may be null.
 */
fun pageParam(pageNum: String?,pageSize: String = "20") = mutableMapOf <String,String?>(
        "pageNum" to pageNum,
        "pageSize" to pageSize
)

fun getOrderParam(id: String?, orderNo: String?) = mutableMapOf<String, String?>(
        "id" to id,
        "orderNo" to orderNo
)

/**
 * Overload for lookups by order number alone; the two-argument form also sends id.
 */
fun getOrderParam(orderNo: String?) = mutableMapOf<String,String?>(
        "orderNo" to orderNo
)
