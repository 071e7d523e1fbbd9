package com.android.inventory.utlis

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates for the stock check, and the text clean-up and check used to find a VIN in scanned text.
 */
object Utils {

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss" (the date printed on the photo watermark).
     */
    fun getCurDate(): String = getRightNowDateString("yyyy-MM-dd HH:mm:ss")

    /**
     * Now, in the given SimpleDateFormat pattern.
     */
    fun getRightNowDateString(pattern: String): String =
        SimpleDateFormat(pattern, Locale.CHINA).format(Date())

    /**
     * Now as a number, "yyyyMMddHHmmss", e.g. "20240105093000".
     */
    fun getCurDateNum(): String = getRightNowDateString("yyyyMMddHHmmss")

    /**
     * An id for a vehicle that is not in the task list: the current date number followed by its
     * VIN.
     */
    fun gneralCarKeyId(vin: String?): String = getCurDateNum() + (vin ?: "")

    /**
     * A VIN never holds the letter O, so any O (or o) read from a plate is a zero.
     */
    fun replaceAllO(text: String?): String = text?.replace('O', '0')?.replace('o', '0') ?: ""

    /**
     * Drops the Chinese characters.
     */
    fun replaceAllChinese(text: String?): String = text?.replace(Regex("[\\u4e00-\\u9fa5]"), "") ?: ""

    /**
     * The runs of letters and digits that are at least 17 characters long, upper-cased, in order.
     * Anything else separates runs.
     */
    fun getAllLengthMore17(text: String?): List<String> =
        text?.uppercase(Locale.ROOT)?.split(Regex("[^A-Z0-9]+"))?.filter { it.length >= 17 } ?: listOf()

    /**
     * Checks a 17-character VIN by its check digit (the 9th character, ISO 3779 / GB 16735):
     * each character's value times its position weight, summed, modulo 11; 10 is written X.
     */
    fun checkVIN(vin: String?): Boolean {
        if (vin == null || vin.length != 17) {
            return false
        }
        val upper = vin.uppercase(Locale.ROOT)
        val weights = intArrayOf(8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2)
        var sum = 0
        for (i in 0 until 17) {
            val value = vinValue(upper[i])
            if (value < 0) {
                return false
            }
            sum += value * weights[i]
        }
        val check = sum % 11
        val expected = if (check == 10) 'X' else '0' + check
        return upper[8] == expected
    }

    /**
     * The transliteration value of a VIN character; -1 for I, O, Q and anything else not allowed.
     */
    private fun vinValue(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        'A', 'J' -> 1
        'B', 'K', 'S' -> 2
        'C', 'L', 'T' -> 3
        'D', 'M', 'U' -> 4
        'E', 'N', 'V' -> 5
        'F', 'W' -> 6
        'G', 'P', 'X' -> 7
        'H', 'Y' -> 8
        'R', 'Z' -> 9
        else -> -1
    }
}
