/*
 * Process-wide mutable static settings: the app start parameters and a default map radius of
 * 25000.
 */
package cn.com.belvotra.library.util;

import cn.com.belvotra.library.user.AppInfo;

public class GlobalConfig {

    /**
     * App启动Param参数
     */
    public static AppInfo.Param param;

    /**
     * 地图范围半径
     */
    public static int MAP_RADIUS =  25000;

}
