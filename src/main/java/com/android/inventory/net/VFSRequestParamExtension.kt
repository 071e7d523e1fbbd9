/*
 * Builds and sends a multipart file upload. The UPLOADFile extension forwards to a LinkedHashMap
 * extension, which adds text parts to the receiver map and wraps the file at path as a part named
 * "file". It then posts through InventoryNet.inventorFileyNet. The receiver map is mutated and
 * passed as the PartMap, so entries already in it are sent along with the ones added here. The
 * isOcr flag chooses both the extra fields and the endpoint.
 */
package com.android.inventory.net

import androidx.lifecycle.LiveData

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.extension.UPLOADFile
import cn.com.belvotra.library.global.upImg.UpLoadImgWrapperBean
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.library.util.ToolUtils

import java.io.File
import java.util.LinkedHashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Starts from a new empty map, so only the fields added by uploadFileVfs are sent. busiType is the
 * string form of fileFolderType.
 */
fun UPLOADFile.uploadFileVFS(
    path: String,
    referId:String?,
    isOcr: Boolean = false,
    longitude: String?=null,
    latitude: String?=null,
    address: String?=null,
   crawl: String?=null
): LiveData<ApiReponse<BaseData<UpLoadImgWrapperBean>>> =
    LinkedHashMap<String, RequestBody>().uploadFileVfs(this, path,referId, fileFolderType.toString(),isOcr,longitude,latitude,address,crawl)

/**
 * 上传文件；isOcr 时附带用户及位置信息走文件接口，否则走图片接口
 */
fun LinkedHashMap<String, RequestBody>.uploadFileVfs(
    uPLOADFile: UPLOADFile,
    path: String, referId:String?, busiType:String?,
    isOcr: Boolean = false,
    longitude: String?=null,
    latitude: String?=null,
    address: String?=null,
   crawl: String?=null
): LiveData<ApiReponse<BaseData<UpLoadImgWrapperBean>>> {
    val nMap = LinkedHashMap<String, String>()
    // OkHttp reads a File body only when the request is written, so a missing or unreadable path
    // fails during the call, not here.
    val file =
        File(path)

    // A null optional value is skipped, so that part is left out entirely rather than sent empty.
    // The same holds for every optional field below.
    referId?.let {
        nMap["referId"] = it
        put("referId", ToolUtils.convertToRequestBody(it))
    }
    busiType?.let {
        nMap["busiType"] = it
        put("busiType", ToolUtils.convertToRequestBody(it))
    }
    // When isOcr is true, the map also gets insertUser (only if a VFS user is stored) and each
    // non-null location field, and the result goes to upLoadFile. Otherwise only referId and
    // busiType go with the file to upLoadImg.
    val part = if(isOcr){

        UserManagerUtils.getInstance().getVFSUserInfo()?.let {
            put("insertUser", ToolUtils.convertToRequestBody(it.empNo))
        }
        longitude?.let {
            put("longitude", ToolUtils.convertToRequestBody(it))
        }
        latitude?.let {
            put("latitude", ToolUtils.convertToRequestBody(it))
        }
        address?.let {
            put("address", ToolUtils.convertToRequestBody(it))
        }
        crawl?.let {
            put("crawl", ToolUtils.convertToRequestBody(it))
        }
        val fileBody =
            RequestBody.create(
                MediaType.parse(uPLOADFile.path),
                file
            )
        MultipartBody.Part.createFormData(
            "file",
            file.name,
            fileBody
        )
    }else{
        val fileBody =
            RequestBody.create(
                MediaType.parse("image/*"),
                file
            )
        MultipartBody.Part.createFormData(
            "file",
            file.name,
            fileBody
        )
    }

    // Both branches use the same file service instance; only the endpoint differs.
    return if (isOcr) InventoryNet.inventorFileyNet.upLoadFile(this, part) else InventoryNet.inventorFileyNet.upLoadImg(this, part)
}
