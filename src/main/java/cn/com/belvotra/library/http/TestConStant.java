/*
 * Base addresses for the backend, the file service and the H5 pages. The fields are not final, yet
 * ConstantH5 copies URL_H5 once when it initializes, so later changes do not reach it.
 */
package cn.com.belvotra.library.http;

public class TestConStant {
// 正式环境地址
    public static String URL_VFS = "http://vfs.portal-backend.example:8080/vfs-distributor/";
    public static String URL = "https://www.shop-portal.example:9090";


    // H5界面地址
    public static String URL_H5 = "https://www.shop-portal.example:8090";


static String LI_JIA_LING = "http://192.168.17.132:8080";
    static String ZHANG_XUE_ZHI_URl = "http://192.168.40.98:8080";
    static String WANG_PAN_PAN_URl = "http://192.168.17.130:8080";

    static String HAN_YI_FEI = "http://192.168.41.119:8080";
}
