package cn.com.belvotra.library.util;

import java.util.Collection;

public class DataUtils {

    /**
     * True for null or for a collection with no elements.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
