/*
 * Holds a notification payload: a type that defaults to "text" and optional nested objects for a
 * web URL, a car id, a search-car id with a searchCarUser count, and a status.
 */
package cn.com.belvotra.library.service;

/**
 * 通知bean
 **/
public class NotifiBean {

    public String type = "text";
    public H5 h5;
    public CarDetail carDetail;
    public SearchCarDetail searchCarDetail;
    public RefreshUserInfo status;

    public class SearchCarDetail {
        public String id;
        public int searchCarUser;
    }


    public class H5 {
        public String url;
    }

    public class CarDetail {
        public String id;
    }

    public class RefreshUserInfo {
        private int status;
    }
}
