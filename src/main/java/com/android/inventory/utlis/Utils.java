package com.android.inventory.utlis;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates for the stock check, and the text clean-up and check used to find a VIN in scanned text.
 */
public class Utils {

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss" (the date printed on the photo watermark).
     */
    public static String getCurDate() {
        return getRightNowDateString("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Now, in the given SimpleDateFormat pattern.
     */
    public static String getRightNowDateString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Now as a number, "yyyyMMddHHmmss", e.g. "20240105093000".
     */
    public static String getCurDateNum() {
        return getRightNowDateString("yyyyMMddHHmmss");
    }

    /**
     * An id for a vehicle that is not in the task list: the current date number followed by its
     * VIN.
     */
    public static String gneralCarKeyId(String vin) {
        return getCurDateNum() + (vin == null ? "" : vin);
    }

    /**
     * A VIN never holds the letter O, so any O (or o) read from a plate is a zero.
     */
    public static String replaceAllO(String text) {
        if (text == null) {
            return "";
        }
        return text.replace('O', '0').replace('o', '0');
    }

    /**
     * Drops the Chinese characters.
     */
    public static String replaceAllChinese(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\u4e00-\\u9fa5]", "");
    }

    /**
     * The runs of letters and digits that are at least 17 characters long, upper-cased, in order.
     * Anything else separates runs.
     */
    public static List<String> getAllLengthMore17(String text) {
        List<String> result = new ArrayList<>();
        if (text == null) {
            return result;
        }
        for (String part : text.toUpperCase(Locale.ROOT).split("[^A-Z0-9]+")) {
            if (part.length() >= 17) {
                result.add(part);
            }
        }
        return result;
    }

    /**
     * Checks a 17-character VIN by its check digit (the 9th character, ISO 3779 / GB 16735):
     * each character's value times its position weight, summed, modulo 11; 10 is written X.
     */
    public static boolean checkVIN(String vin) {
        if (vin == null || vin.length() != 17) {
            return false;
        }
        String upper = vin.toUpperCase(Locale.ROOT);
        int[] weights = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int value = vinValue(upper.charAt(i));
            if (value < 0) {
                return false;
            }
            sum += value * weights[i];
        }
        int check = sum % 11;
        char expected = check == 10 ? 'X' : (char) ('0' + check);
        return upper.charAt(8) == expected;
    }

    /**
     * The transliteration value of a VIN character; -1 for I, O, Q and anything else not allowed.
     */
    private static int vinValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        switch (c) {
            case 'A': case 'J': return 1;
            case 'B': case 'K': case 'S': return 2;
            case 'C': case 'L': case 'T': return 3;
            case 'D': case 'M': case 'U': return 4;
            case 'E': case 'N': case 'V': return 5;
            case 'F': case 'W': return 6;
            case 'G': case 'P': case 'X': return 7;
            case 'H': case 'Y': return 8;
            case 'R': case 'Z': return 9;
            default: return -1;
        }
    }
}
