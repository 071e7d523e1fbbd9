/*
 * Holds the province list returned by the province request.
 */
package cn.com.belvotra.library.global.login.Provider2B.Province;

import cn.com.belvotra.library.base.data.JsonBean;

import java.util.List;

public class Provider2BProvinceBean {

    public List<JsonBean> province_list;

}
