/*
 * Shows a three-level province, city and district picker and reports the chosen names and codes
 * through a callback. initPickerView builds the picker and must run before show or checkProvinces,
 * because both use proPickerView. show calls checkProvinces, which copies the three option lists
 * from ProvincesManager once ConfigManager reports its data ready and hands them to the picker.
 * Until then it starts ConfigManager.initData, and show displays a toast instead of the picker.
 */
package cn.com.belvotra.library.controller;

import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.base.data.JsonBean;
import cn.com.belvotra.library.extension.CarExtensionKt;
import cn.com.belvotra.library.global.config.main.ConfigManager;
import cn.com.belvotra.library.global.config.province.ProvincesManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//选择城市控制器
public class MyChooseProvincesCityAreaController {
    /*选择省市区*/
    private List<JsonBean> proOptions1Items;
    /**
     * Cities per province, and below that districts per city per province; the indices line up
     * with proOptions1Items, so the picker's three indices pick one entry at each level.
     */
    private ArrayList<ArrayList<JsonBean.CityBean>> proOptions2Items;
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>> proOptions3Items;
    private OptionsPickerView proPickerView;
    /**
     * The selection handler built in initPickerView calls only this callback; while it is null a
     * selection is dropped.
     */
    public CallBack mCallBack;//返回单选的地址
    public CallBack mAllCallBack;

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public boolean checkProvinces() {
        // Loads only while the province list is null or empty, so once filled the lists are kept
        // and later calls return true at once.
        if (proOptions1Items == null || proOptions1Items.size() == 0) {
            if (ConfigManager.getInstance().isConfig()) {
                proOptions1Items = ProvincesManager.getInstance().getOptions1Items();
                proOptions2Items = ProvincesManager.getInstance().getOptions2Items();
                proOptions3Items = ProvincesManager.getInstance().getOptions3Items();
                // The picker is built in initPickerView without data, so it first gets its lists
                // here.
                proPickerView.setPicker(proOptions1Items, proOptions2Items, proOptions3Items);
            } else {
                // Starts loading and returns false so show does not open an empty picker; a later
                // call checks again.
                ConfigManager.getInstance().initData();
                return false;
            }
        }
        return true;
    }


    public void initPickerView(AppCompatActivity activity) {
        proPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            // getP_C_A turns the three picked indices into names and codes; entries 0 to 5 go, in
            // that order, to the province, city, area and three code parameters.
            List<String> list = CarExtensionKt.getP_C_A(proOptions1Items, proOptions2Items, proOptions3Items, options1, options2, options3);
            if (null != mCallBack) {
                mCallBack.callback(list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5));
            }

        })
                .setTitleText("城市选择")
                .setDividerColor(activity.getResources().getColor(R.color.lib_F2F2F2))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView(activity.findViewById(R.id.fl_Main))
                .build();


    }


    public interface CallBack {
        void callback(String province, String city, String area, String provinceCode, String cityCode, String areaCode);
    }

    /**
     * Opens the picker only after checkProvinces has filled it; otherwise it shows a short toast
     * asking the user to wait for the data.
     */
    public void show() {
        if (checkProvinces()) {
            proPickerView.show();
        } else {
            ToastUtils.showShort("请稍后省市区数据");
        }
    }
}
