package cn.com.belvotra.library.common

import cn.com.belvotra.library.R

/**
 * 功能名称到图标资源的映射
 */
var Function_To_ICON = mapOf("车圈保" to R.mipmap.lib_ic_cqb,
    "车脉圈" to R.mipmap.lib_ic_cmq,
    "云仓" to R.mipmap.lib_ic_yun_cang,
    "资讯" to R.mipmap.lib_ic_zx,
    "行情" to R.mipmap.lib_ic_hq,
    "物流" to R.mipmap.lib_ic_yun_che,
    "发布" to R.mipmap.lib_ic_publish)
