/*
 * Pulls a 17-character VIN out of free text. The text goes through two Utils passes and is split
 * into candidates. Each candidate is cut to its last 17 characters, matched against VINRegex and
 * checked with Utils.checkVIN. The first one that passes is returned, and null is returned if none
 * do.
 */
package com.android.inventory.utlis

import com.orhanobut.logger.Logger

const val VINRegex = "^[A-HJ-NPR-Z\\d]{17}$"

fun getMatchVinStr(text: String): String? {//字符串转化为车架号 传入 字符串  传出车架号 则是有车架号  null则是无车架号
    val replaceAllChinese = Utils.replaceAllO(text)//第一次处理 替换字母O
    val replaceAllChineseToVin = Utils.replaceAllChinese(replaceAllChinese)//第二次处理 去掉中文

    val allLengthMore17 = Utils.getAllLengthMore17(replaceAllChineseToVin)//找出长度大于17的字符串
    for (item in allLengthMore17) {//循环所有字符 取出vin码
        var itemResult = item//超过17位时只取末尾17位
        val length = itemResult.length
        Logger.i("循环结果 李明:${itemResult}")
        if (length > 17) {
            // For a 20-character item, substring(3, 20) keeps characters 3 through 19, which are
            // the last 17.
            itemResult = itemResult.substring(length - 17, length)
        }
        VINRegex.toRegex().find(itemResult)?.let {
            Logger.i("match结果 matchALL:${it.value}")
            if (Utils.checkVIN(it.value)) {//校验vin
                return it.value
            }
        }
    }
    return null
}
