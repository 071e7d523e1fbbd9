/*
 * Wraps the top-level JsonBean list under the key province_list.
 */
package cn.com.belvotra.library.base.data;

import java.util.List;

public class ProvincesBean {
    public List<JsonBean> province_list;
}
