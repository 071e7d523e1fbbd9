/*
 * Extensions on task details for offline inventory. saveToLocal marks a detail as local-only,
 * stores it as JSON in MMKV under its VIN and broadcasts that VIN. makeDataForSummit later turns
 * the local-only details into submit beans, and checkVinResult classifies a scanned VIN against
 * the detail list.
 */
package com.android.inventory.bean

import cn.com.belvotra.library.global.eventdispatcher.send
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.library.util.myMMKV

import com.blankj.utilcode.util.GsonUtils

/**
 * 最终提交服务器  vfs trade order 入参 扩展方法
 */
fun List<TaskDetail>?.makeDataForSummit(ptlShopID:String?,taskId:String?):List<SubmitNetBean>{
    // Only details flagged isOnlyLocal are sent; a null receiver yields an empty list.
    val returnList:MutableList<SubmitNetBean> = mutableListOf()
    this?.forEach {
        if(it.isOnlyLocal){
            val bean = SubmitNetBean()
            bean.updateUser = UserManagerUtils.getInstance().vfsUserInfo.id
            bean.ptlShopId = ptlShopID
            bean.countsId = taskId
            bean.id = it.id
            bean.vehicleId = it.vehicleId
            bean.vin = it.vin
            // resultUnit must be set on every local-only detail or this throws; for example, PIC
            // becomes "0" and OCR becomes "1".
            bean.isScan = it.resultUnit!!.isScan.toString()
            bean.resultUnit = it.resultUnit
            bean.scanTimeUnit = it.scanTimeUnit
            bean.longitude = it.longitude
            bean.latitude  = it.latitude
            bean.vehicleCondition = it.vehicleCondition
            bean.remark = it.remark
            bean.address = it.address
            bean.warehId = it.sysWarehId
            returnList.add(bean)
        }
    }

    return returnList
}

/**
 * 保存离线结果到本地
 */
fun TaskDetail?.saveToLocal(mVIN:String?, inventoryResult: InventoryResult?, address:String?=null, longitude:String? = null, latitude:String? = null,scanTimeUnit:String? = null) {
    this?.isOnlyLocal = true
    this?.vin = mVIN
    // Address and coordinates are overwritten even with null, but a null result or scan time keeps
    // the previous value.
    if(inventoryResult != null){
        this?.resultUnit = inventoryResult
    }
    this?.address = address
    this?.longitude  = longitude
    this?.latitude  = latitude
    if(scanTimeUnit != null){
        this?.scanTimeUnit  = scanTimeUnit
    }
    // The JSON must be stored before the event is sent, because listeners reload the detail from
    // MMKV using the VIN as the key.
    this?.let { myMMKV?.putString(mVIN,GsonUtils.toJson(it)) }

    "EVENT_VFS_ONE_BY_VIN".send(mVIN)
}


/**
 * 判断VIN码 在库状态
 */
fun List<TaskDetail>?.checkVinResult(vin:String?):CheckVinResult{
    // The last matching entry decides the result; no match or a null list gives NO_IN.
    var result :CheckVinResult?= null
    this?.forEach {
        if(it.vin.equals(vin)){
            if(it?.checkStatus == 1){
                result = CheckVinResult.IN_BUT_INVENTORYED
            }else {
                if (it.resultUnit == InventoryResult.OCR_NO_IN_LIST) {
                    result = CheckVinResult.NO_IN
                } else {
                    result = CheckVinResult.IN
                }
            }
        }
    }

     return if(result == null){
        CheckVinResult.NO_IN
    }else{
        result!!
    }
}
