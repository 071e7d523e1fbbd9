// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh:SmartRefreshLayout + SmartRefreshHeader), not served here.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A view shown above the content while it is pulled down and while it refreshes. */
public interface RefreshHeader {
    /** The view the layout places above its content. */
    @NonNull
    View getView();

    /** colors[0] is the background, colors[1] (if given) the foreground. */
    void setPrimaryColors(@ColorInt int... colors);

    /** Told on every state change of the layout that holds this header. */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState);

    /** Told when a refresh ends; success is what finishRefresh(boolean) was given. */
    void onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
