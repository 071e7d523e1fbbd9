/*
 * Turns the configuration's province list into three parallel lists for a three-level picker:
 * provinces, cities per province and counties per city. initJsonData fills them once, and the
 * getters return these same lists rather than copies.
 */
package cn.com.belvotra.library.global.config.province;

import cn.com.belvotra.library.base.data.JsonBean;

import java.util.ArrayList;
import java.util.List;

public class ProvincesManager {

    private static final ProvincesManager instance = new ProvincesManager();

    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<JsonBean.CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>>
            options3Items = new ArrayList<>();

    public static ProvincesManager getInstance() {
        return instance;
    }

    private ProvincesManager() {
    }

    public synchronized void initJsonData(List<JsonBean> jsonBean) {
        // Only the first non-empty list is taken; later calls change nothing, even with different
        // data.
        if (this.options1Items.size() > 0) return;
        if (jsonBean == null) return;
        if (jsonBean.size() == 0) return;
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        // Keeps the caller's list itself as the first level, not a copy.
        this.options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<JsonBean.CityBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<JsonBean.CityBean.CountyBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // Each province needs a non-null citys list and each city a non-null countys list, or
            // this loop throws NullPointerException.
            for (int j = 0; j < jsonBean.get(i).citys.size(); j++) {//遍历该省份的所有城市
                CityList.add(jsonBean.get(i).citys.get(j));//添加城市
                ArrayList<JsonBean.CityBean.CountyBean> City_AreaList = new ArrayList<>();//该城市的区列表
                City_AreaList.addAll(jsonBean.get(i).citys.get(j).countys);//添加该城市所有区
                // Example: a province at index 0 with two cities of 3 and 4 counties gives
                // options2Items.get(0) size 2 and options3Items.get(0).get(1) size 4.
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }


            /*添加城市数据*/
            options2Items.add(CityList);

            /*添加地区数据*/
            options3Items.add(Province_AreaList);
        }


    }


    public List<JsonBean> getOptions1Items(){
        return options1Items;
    }

    public ArrayList<ArrayList<JsonBean.CityBean>> getOptions2Items(){
        return options2Items;
    }

    public ArrayList<ArrayList<ArrayList<JsonBean.CityBean.CountyBean>>> getOptions3Items(){
        return options3Items;
    }
}
