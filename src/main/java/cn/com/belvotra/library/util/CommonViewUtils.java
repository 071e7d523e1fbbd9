package cn.com.belvotra.library.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Item-view inflation for RecyclerView adapters.
 */
public class CommonViewUtils {

    /**
     * Inflates layoutId with parent's layout params but does not attach it, as
     * onCreateViewHolder requires.
     */
    public static View newInstance(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
