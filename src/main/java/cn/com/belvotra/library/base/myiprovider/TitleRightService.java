/*
 * Contract for an ARouter provider that shows a popup anchored to a view inside an activity, with
 * a flag selecting a car-menu variant.
 */
package cn.com.belvotra.library.base.myiprovider;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TitleRightService extends IProvider{
    public void showTitlePop(View view, AppCompatActivity activity, boolean isCarMenu);
}
