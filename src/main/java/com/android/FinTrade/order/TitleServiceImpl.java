/*
 * Supplies a TitleRightService whose init does nothing. showTitlePop forwards the anchor view, the
 * activity and the refresh flag to the Kotlin extension showTitlePop, passing null as the fourth
 * argument.
 */
package com.android.FinTrade.order;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.belvotra.library.base.myiprovider.TitleRightService;

import com.android.FinTrade.extension.FinExtensionKt;

public class TitleServiceImpl implements TitleRightService {

    @Override
    public void init(Context context) {

    }
    @Override
    public void showTitlePop(View view, AppCompatActivity activity, boolean refreshHomepage) {
        FinExtensionKt.showTitlePop(view,activity,refreshHomepage,null);
    }
}
