package cn.com.belvotra.library.bean.common

import cn.com.belvotra.library.extension.UPLOADFile

/**
 * 上传图片数据
 * @property localPath String
 * @property url String
 * @property name String?
 * @property uPLOADFile UPLOADFile?
 */
data class UpLoadBean(
    var localPath: String,
    var url: String,
    var name: String? = null,
    var uPLOADFile: UPLOADFile? = null
) {
}
