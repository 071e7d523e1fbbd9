/*
 * Gson model of the app's login and home payload: the session token, the user record, home and
 * profile banners, manager and order lists, navigation functions, recommended cars and display
 * flags. UserManagerUtils keeps one instance in memory and stores it as JSON, so every public
 * field goes into storage and comes back on restore. The payment-password flag is kept both here
 * and in userData.isHasPwd. getIsSetPw and setIsSetPw keep the two copies in step.
 */
package cn.com.belvotra.library.user;

import cn.com.belvotra.library.global.carSource.carShop.CarShopBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppInfo {
    public String token;

    @SerializedName("user")
    public UserInfo userData;

    public List<Param.BannerItem> homeBanners;
    public List<ManagerBean> mymanagers;
    public List<Param.BannerItem> myBanners;
    public List<ManagerBean> myorders;
    public int isShowSendPackag;
    public List<ChoicenessActBean> activitys;
    public List<BrandBean> hotBrands;
    public List<CarShopBean.Car> recommends;
    public List<Param.Function> navigations;
    public int isShowNewUser;
    public ActivityBox activityBox;
    public FacilitatorInfo facilitatorInfo;
    /**
     * Zero is read as "not known yet", so getIsSetPw falls back to the user record while this
     * stays 0.
     */
    private int isSetPw;

    @SerializedName("isRed")
    public int isRedDot;

    /**
     * Example: isSetPw is 0 and userData.isHasPwd is 1, so 1 is cached here and returned. A real 0
     * cannot be told apart from "unset", so each call rechecks userData while the value stays 0.
     * With no userData, the result is 0.
     */
    public int getIsSetPw() {
        if (isSetPw == 0) {
            if (userData != null) {
                isSetPw = userData.isHasPwd;
            }
        }
        return isSetPw;
    }

    /**
     * Writes both copies so that a later getIsSetPw, or JSON saved from userData, shows the same
     * value.
     */
    public void setIsSetPw(int isSetPw) {
        this.isSetPw = isSetPw;
        if (userData != null) {
            userData.isHasPwd = isSetPw;
        }
    }

    public static class ActivityBox {
        public int isShow;
        public String imageUrl;
        public int linkType;
        public String linkUrl;
        public String param;
    }

    /**
     * Payload type separate from the top-level AppInfo fields. Its BannerItem and Function classes
     * are reused by AppInfo's own homeBanners, myBanners and navigations lists.
     */
    public static class Param {
        public int radius;
        public int isShowFinance;
        public List<BannerItem> activityList;
        public List<ChoicenessActBean> activitys;
        public List<BannerItem> adList;
        public List<BannerItem> homeBanners;
        public List<ManagerBean> mymanagers;
        public List<BannerItem> myBanners;
        public List<ManagerBean> myorders;
        public List<Function> navigations;
        public List<Function> functionList;
        public List<CarShopBean.Car> recommends;
        public List<BrandBean> hotBrands;

        public static class BannerItem {
            public String creatTime;
            public int num;
            public String describeinfo;
            //1.H5，2主页分类车源列表，3主页所有车源列表，4车源分享页面，5个人租车主页，6租车经理主页
            public int skipType;


            public String id;

            public String relationId;
            public int isEnable;

            @SerializedName("imageUrl")
            public String imgUrl;

            @SerializedName("imageTitle")
            public String imgTitle;

            @SerializedName("imageLink")
            public String imgLink;
            // 跳转类型（必传）（1.二手车选车列表，2.二手车经理主页，3二手车车源详情，4.全款特惠详情）
            public int type;
        }


        public static class Function {
            /**
             * 1：二手车商城
             * 2. 会员中心
             * 3.车商管家
             * 4.租车中心
             * 5.VFS专区
             * 6.金融专区
             * 7.新车预售
             */
            @SerializedName("imageLink")
            public String functionId;

            @SerializedName("imageTitle")
            public String functionName;
            public int showOrder;

            @SerializedName("imageUrl")
            public String imgUrl;
            public int redirectType;
        }
    }

    public static class FacilitatorInfo {
        public String partyName;
        public String province;
        public String city;
    }

}
