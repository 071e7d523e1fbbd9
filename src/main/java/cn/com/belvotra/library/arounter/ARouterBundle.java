/*
 * Collects the shared int request and result codes and the String constants, mostly Chinese
 * labels, grouped by feature area: market, web pages, logistics, certification, wallet, warehouse,
 * trade, finance, car library and inventory. Every field of an interface is implicitly public
 * static final, and since each is a compile-time constant, the compiler copies its value into
 * every class that uses it, so a changed value only reaches classes that are recompiled. Only the
 * string value matters at runtime, not the field name. Where two fields hold the same string and
 * are used as keys in one map, they reach the same entry.
 */
package cn.com.belvotra.library.arounter;

/**
 * Declares no methods, so implementing it only brings these constant names into scope.
 */
public interface ARouterBundle {
    /**
     * 261 + 1 is folded at compile time to 262, one above marketFragmentRequestCode; both lines
     * are written as separate literals, so changing 261 on one line alone can make the two request
     * codes equal and impossible to tell apart.
     */
    int marketActivityRequestCode = 261 + 1;//跳转到行情界面的请求code
    int marketFragmentRequestCode = 261;//跳转到行情界面的请求code
    /**
     * The two result codes 519 and 518 differ, so a receiver comparing the returned code can tell
     * which screen answered; they must stay different from each other.
     */
    int searchResultCode = 519;
    int selectMainBrandResultCode = 518;
    /**
     * Each MAP_FRAGMENT value starts with the prefix Fragment_, which keeps it distinct from the
     * plain label held by ACTIVITY_FROM.
     */
    String MAP_FRAGMENT = "Fragment_跳转来源";
    String MAP_FRAGMENT_CAR = "Fragment_车源地图";
    String MAP_FRAGMENT_MARKET = "Fragment_行情";
    String MAP_FRAGMENT_MAIN_MARKET = "Fragment_行情_主品牌";
    String MAP_FRAGMENT_NEWS = "Fragment_资讯";
    String MAP_FRAGMENT_FINANCIAL = "Fragment_金融";
    String MAP_FRAGMENT_LOGISTICS = "Fragment_物流";
    String MAP_FRAGMENT_DYNAMIC = "Fragment_生意圈";
    String MAP_FRAGMENT_RADAR = "Fragment_雷达";
    String MAP_FRAGMENT_MARKET_JUMP_SOURCE = "Fragment_行情_从哪个页面跳过来";
    String MAP_FRAGMENT_MARKET_JUMP_SEARCH = "Fragment_行情_从搜索页面跳过来";
    String MAP_FRAGMENT_MARKET_JUMP_SELECT_BRAND = "Fragment_行情_从选择主品牌页面跳过来";
    /**
     * Holds exactly the same string as EDIT_TYPE, so used as keys in one map, either field reads
     * or overwrites the other's entry.
     */
    String ACTIVITY_FROM = "跳转来源";
    /**
     * Holds exactly the same string as CAR_TYPE_ID, so both names address one shared entry.
     */
    String SERIES_BRAND_ID = "车系ID";
    String SERIES_BRAND_NAME = "车系名称";
    String CAR_TYPE_ID = "车系ID";
    String BANKITEM = "选择的银行";
    String CITYITEM = "选择的城市";
    String BANK_BRANCH_ITEM = "选择的开户行";
    String COLLECTION_ACCOUNT_ITEM = "收款账户Item";
    String REGULATORY_ITEM = "4S店信息";
    String BANK_ONE_SELECT = "选择银行-城市-开户行，三个业务一次选择完成";
    String RESULT_CODE = "返回Code 2开头";
    String REQUEST_CODE = "请求Code 1开头";
    String COLLECT_ITEM_DATA = "收车人信息";
    String WARE_CITY_ID = "仓库_城市ID";
    String WARE_CITY_NAME = "仓库_城市名称";
    String AUTHENTICITY_FROM = "跳转到指定来源";
    String AUTHENTICITY_STATUS = "认证状态";
    String WEB_TYPE = "网页类型";
    /**
     * The two web-type values are different strings, so an equals check separates them; the full
     * value must match, not just a shared prefix.
     */
    String WEB_TYPE_NORMAL = "普通网页类型";
    String WEB_TYPE_LOGISTICS = "物流网页类型";
    String WEB_TITLE = "网页标题";
    String WEB_URL = "网页网址";
    String WEB_SHARE = "是否分享";
    String WEB_TITLE_VISIBILITY = "网页标题头是否展示";
    String WEB_ICON_PATH = "分享的图片地址";
    String WEB_LOGISTICS_PARAM = "物流H5参数";
    String WEB_BACKGROUND_COLOR = "网页背景颜色";


    /**
     * 展示内容特殊Bundle
     */
    String MARKET_BRAND_MAIN_BRAND = "行情_品牌_主营品牌";
    String SEEK_CAR_SERIES = "寻车_车系";
    String SEEK_CAR_SERIES_ID = "寻车_车系ID";
    String SEEK_CAR_MODEL = "寻车_车型";
    String SEEK_CAR_MODEL_ID = "寻车_车型ID";
    String SEEK_CAR_GUIDANCE_PRICE = "寻车_指导价";
    String SEEK_CAR_IN_COLOR = "寻车_内饰";
    String SEEK_CAR_OUT_COLOR = "寻车_外饰";
    String SEEK_CAR_ID = "寻车_寻车信息的ID";
    /**
     * 物流相关Bundle
     */
    String LGT_TRANSPORT_INFO = "物流_物流信息";//物资详情的全部信息
    String LGT_ORDER_ID = "物流_订单号";//订单号数值
    String LGT_EDIT_CAR_INFO = "物流_修改车辆信息";//修改物资车辆信息
    String CAR_INFO = "物流_托运汽车信息";//托运车辆信息

    String IMG_TITLE = "图片名称";
    String IMG_RES_URL = "图片网路地址";
    String IMG_RES = "图片资源";

    /**
     * 企业及认证Bundle
     */
    String PARTY_ID = "企业ID";
    String LIB_PROVIDER_2B_TYPE = "Lib_是否已有2B服务商";
    String AUTHENTICITY_PERSONAL_NAME = "个人姓名";
    String AUTHENTICITY_PERSONAL_CARD = "个人身份证号";
    String AUTHENTICITY_PERSON_MOBILE = "个人手机号";
    String AUTHENTICITY_PERSON_BUSINESS_CARD_URL = "个人名片正面";
    String AUTHENTICITY_PARTY_NAME = "企业名称";
    String AUTHENTICITY_PARTY_ID = "企业ID";
    String AUTHENTICITY_PERSON_CARD_URL_PROS = "个人身份证正面";
    String AUTHENTICITY_PERSON_CARD_URL_CONS = "个人身份证反面";
    String AUTHENTICITY_VISA_E_SIGNER_TYPE = "电子签认证_人员身份";
    String AUTHENTICITY_VISA_E_STATUS = "电子签认证_状态";
    String AUTHENTICITY_VISA_E_BANK_NAME = "电子签认证_开户行";
    String AUTHENTICITY_VISA_E_ACCOUNT_NAME = "电子签认证_对公账户户名";
    String AUTHENTICITY_VISA_E_ACCOUNT_BANK_NUMBER = "电子签认证_对公银行账户";


    /*##Wallet 钱包##*/
    String WALLET_ACCOUNT_STATUS = "钱包账户状态";
    String WALLET_BUSINESS_ACCOUNT_DATA = "钱包_企业账户开户时需要的数据";
    String WALLET_INDIVIDUAL_ACCOUNT_DATA = "钱包_个人账户开户时需要的数据";
    String WALLET_ACCOUNT_LIST_DATA = "钱包_钱包列表数据";
    String WALLET_ACCOUNT_DATA = "钱包_当前账户信息";
    /**
     * Unlike the rest of the wallet group, its value is its own field name; it is still a
     * different string from WALLET_ACCOUNT_DATA, so both can be stored side by side.
     */
    String WALLET_ACCOUNT_DATA2 = "WALLET_ACCOUNT_DATA2";
    String WALLET_ACCOUNT_DETAIL_DATA = "钱包_当前账户详情";
    String WALLET_ACCT_SERIAL_DETAIL_DATA = "钱包_流水明细需要请求网络的数据";
    String WALLET_WITHDRAW_MONEY_DATA = "钱包_提现页面数据";
    String WALLET_SUCCESS_TIP = "钱包_各种成功页面的提示";
    String WALLET_BANK_CARD_ITEM = "钱包_银行卡信息";

    /*##修改密码##*/
    String UP_PW_TYPE = "修改密码类型";
    /**
     * Both values begin with the text of UP_PW_TYPE but are separate strings, so a prefix check
     * would match either one; compare with equals.
     */
    String UP_PW_TYPE_MOBILE = "修改密码类型_手机验证码修改";
    String UP_PW_TYPE_OLD = "修改密码类型_旧密码修改";

    /**
     * 云仓管理Bundle
     */
    String WARE_ORDER_DATA = "云仓订单数据";
    String WARE_ORDER_DETAIL = "云仓订单详情";
    String WARE_ORDER_TYPE = "云仓订单详情_订单TYPe";

    String TRADE2_IS_SELL = "体系内是卖方";
    String TRADE2_ORDER_Title = "锁车图片标题";
    /**
     * The value contains the field name after the label, but it is still one opaque string matched
     * as a whole.
     */
    String TRADE2_ORDER_PIC_Postion = "体系内锁车照片位置TRADE2_ORDER_PIC_Postion";
    String TRADE2_Client_IS_Waitting_Handler = "体系内客户订单等待处理、";
    String TRADE2_ORDER_ID = "体系内订单Id";
    String TRADE2_ORDER_NO = "体系内订单编号";
    String TRADE2_ORDER_VIN = "体系内订单车辆VIN";
    String TRADE2_ORDER_DATA = "体系内订单json";


    String EDIT_TYPE = "跳转来源";
    /**
     * These short ASCII values equal their field names; DATA and DATA2 are distinct, so two items
     * can be passed under them at the same time.
     */
    String PCE = "PCE";
    String NAME = "NAME";
    String TEL = "TEL";
    String ORDER_ID = "ORDER_ID";
    String DATA = "DATA";
    String DATA2 = "DATA2";
    String DATA_IMG = "DATA_IMG";
    String EDIT_SOURCE_TYPE_NAME = "发布车源_车型Name";
    String EDIT_SOURCE_TYPE_ID = "发布车源_车型ID";
    String EDIT_SOURCE_BRAND_ID = "发布车源车_品牌ID";
    String EDIT_SOURCE_BRAND_NAME = "发布车源车_品牌名称";
    String EDIT_SOURCE_SERIES_NAME = "发布车源_车系名称";
    String EDIT_SOURCE_SERIES_ID = "发布车源_车系ID";
    String EDIT_SOURCE_SPEC = "发布车源_车型规格";
    String EDIT_SOURCE_VIN = "发布车源_VIN";
    String EDIT_SOURCE_NUM = "发布车源_车辆数量";
    String EDIT_SOURCE_GUIDANCE_PRICE = "发布车源_指导价";
    String EDIT_SOURCE_AREA_CODE = "发布车源_车源所在地_区Code";
    String EDIT_SOURCE_PROVINCE = "发布车源_车源所在地_省";
    String EDIT_SOURCE_CITY = "发布车源_车源所在地_市";
    String EDIT_SOURCE_AREA = "发布车源_车源所在地_区";
    String EDIT_SOURCE_IN_COLORS = "发布车源_内饰颜色集合";
    String EDIT_SOURCE_OUT_COLORS = "发布车源_外饰颜色集合";
    String EDIT_SOURCE_SEEK_ID = "发布车源_寻车ID";
    String EDIT_SOURCE_EDIT_DATE = "发布车源_编辑车源数据";

    String EDIT_SOURCE_JUMP = "车源页面类型";
    /**
     * Two distinct values that share the EDIT_SOURCE_JUMP label as a prefix; an equals check tells
     * the publish case from the edit case.
     */
    String EDIT_SOURCE_JUMP_PUBLISH = "车源页面类型_发布车源";
    String EDIT_SOURCE_JUMP_EDIT = "车源页面类型_编辑车源";
    String EDIT_INCOLOR = "内饰颜色";
    String EDIT_OUTCOLOR = "外饰颜色";
    String EDIT_4S_ITEM = "所属4S店";
    String EDIT_DIY_COLOR_TYPE = "进入自定义颜色的类型";
    String EDIT_DIY_COLOR_TYPE_IN = "进入自定义颜色的类型_内饰";
    String EDIT_DIY_COLOR_TYPE_OUT = "进入自定义颜色的类型_外饰";
    String TRADE_ADVANCE_CAR_SOURCE_ID = "贸易意向金页面_车源ID";
    String TRADE_ORDER_DETAIL_ORDER_ID = "贸易订单详情_订单号ID";
    String TRADE_ORDER_DETAIL_ORDER_NO = "贸易订单详情_订单编号";
    String TRADE_ORDER_DETAIL_ORDER_MONEY = "贸易订单详情_订单支付意向金金额";
    String TRADE_ORDER_DETAIL_ORDER_TYPE = "贸易订单详情_订单归属";//买方还是卖方
    String TRADE_ORDER_DETAIL_ORDER_STATUS = "贸易订单详情_订单状态";
    String TRADE_ORDER_DETAIL_ORDER_DATA = "贸易详情_购车时候需要的数据";
    String TRADE_ORDER_DETAIL_INVOICE = "贸易订单详情_发票信息";


    /**
     * 跳转金融相关
     */
    String FIN_TRADE_ORDER_ID = "FIN_TRADE_ORDER_ID";//贸易订单ID
    String FIN_TRADE_CREATE_DATA = "创建订单宝--数据对象";
    String FIN_TRADE_CREATE_DATA_UPPER_HISTORY = "创建订单宝--上游数据对象";
    String FIN_TRADE_CREATE_DATA_DOWN_HISTORY = "创建订单宝--下游数据对象";
    String FIN_TRADE_ORDER_CHANGE_STATUS = "订单宝--订单的待付款证明状态";

    String FIN_ORDER_DETAIL_ID = "金融订单详情ID";
    String FIN_ORDER_DETAIL_TYPE = "金融订单详情TYPE";
    String FIN_TYPE = "金融_订单入口";
    String FIN_PRICE = "金融_订单成交价";
    String FIN_BUY_NUM = "金融_购车数量";
    String FIN_PROVINCE = "金融_订单上牌地区_省";
    String FIN_CITY = "金融_订单上牌地区_市";
    String FIN_ISFOUR = "金融_订单_4s店";
    String FIN_COLOR_IN = "金融_内饰";
    String FIN_COLOR_OUT = "金融_外饰";
    String FIN_EMISSION_STANDARD = "金融_订单_排放标准";
    String FIN_CAR_TYPE = "金融_车辆类型";
    String FIN_VIN = "金融_订单_VIN码";
    String FIN_CREDIT_STATUS = "金融_授信状态";
    String FIN_CREDIT_AMOUNT = "金融订单授信额度";
    /**
     * These three values end in digits that the field names lack, for example FIN_CREDIT_Explain2.
     * Code that types the name as a literal would use a different string, so every reader and
     * writer must refer to the constant.
     */
    String FIN_CREDIT_Explain = "FIN_CREDIT_Explain2";
    String FIN_CREDIT_LastStep = "FIN_CREDIT_LastStep1";
    String FIN_CREDIT_NextStep = "FIN_CREDIT_NextStep2";
    String FIN_CAR_ORDER_ID = "金融_车辆订单ID";

    String FIN_VALIDATE_CAR_DETAIL_DATA = "验车图片详细数据";

    /**
     * 云仓数据
     */
    String WARE_PROVINCE_NAME = "仓库_省名称";
    String WARE_PROVINCE_ID = "仓库_省ID";
    String WARE_HOUSE_ITEM = "仓库信息对象";
    String WARE_HOUSE_ID = "仓库ID";
    String WARE_VINS = "云仓车架号列表";

    String WARE_ORDER_VALIDATE_CAR_PICS = "云仓验车照片列表";

    String Title = "Title";
    /**
     * The value is spelled differently from the field name, so as with the finance keys above,
     * only references to this constant reach the same entry.
     */
    String LIB_IS_START_FOR_RESULT = "LIB_IS_STAET_FOR_RESULT";


    /*##Carlib 车型库数据 ##*/
    String LIB_BRAND_ID = "Lib_品牌_ID";
    String LIB_BRAND_NAME = "Lib_品牌_名称";
    String LIB_BRAND_URL = "Lib_品牌_图片地址";
    String LIB_SERISE_ID = "Lib_车系_ID";
    String LIB_SERISE_NAME = "Lib_车系_名称";
    String LIB_TYPE_ID = "Lib_车型_ID";
    String LIB_TYPE_NAME = "Lib_车型_名称";
    String LIB_GUIDANCEPRICE = "Lib_车型_指导价";
    /**
     * The value is the field name itself, distinct from every Lib_ label above it.
     */
    String LIB_JSON_STR = "LIB_JSON_STR";

    /*##Search 搜索 ##*/
    String SEARCH_SOURCE = "搜索_跳转来源";

    /*##CarMarket 车辆详情 ##*/
    String CAR_DETAIL_DISTRICT_CODE = "车辆详情区Code";
    String CAR_DETAIL_ID = "车辆详情ID";//车辆ID
    String CAR_DETAIL_TYPE = "车辆详情类型";
    String CAR_DETAIL_PROVINCE = "车辆详情省";//车辆详情省
    String CAR_DETAIL_PROVINCE_ID = "车辆详情省_ID";//车辆详情省
    String CAR_DETAIL_CITY = "车辆详情市";//车辆详情市
    String CAR_DETAIL_CITY_ID = "车辆详情市_ID";//车辆详情市
    String CAR_DETAIL_NUM = "车辆详情购车数量";//车辆详情购车数量

    String SEARCH_RESULT_IN_MAP_DATA = "地图结果_请求数据";
    String MAP_MARK_DATA = "Mark数据";

    /*##CarMarket CarShopList ##*/
    String CAR_SHOP_SEARCH_INFO = "车源列表_搜索内容";
    String CAR_SHOP_BRAND = "车源列表_车品牌";
    String CAR_SHOP_SERIES = "车源列表_车系";
    String CAR_SHOP_SERIES_NAME = "车源列表_车系名称";
    String CAR_SHOP_SERIES_ID = "车源列表_车系ID";

    String CAR_SHOP_BRAND_ID = "车源列表_车品牌ID";
    String CAR_SHOP_MODEL = "车源列表_车型";
    String CAR_SHOP_MODEL_NAME = "车源列表_车型名称";
    String CAR_SHOP_MODEL_ID = "车源列表_车型ID";
    String CAR_SHOP_PARTY_NAME = "车源列表_车商名称";

    String CAR_DEALER_CAR_LIST_PARTY_NAME = "车商车源_车商名称";
    String CAR_DEALER_CAR_LIST_TITLE = "车商车源_标题";
    String CAR_DEALER_CAR_LIST_TYPE = "车商车源_类型";

    String CAR_SHOP_GUIDANCE_PRICE = "车源列表_指导价";
    String CAR_DEALER_DETAIL_PARTY_ID = "车商ID";
    String CAR_DEALER_DETAIL_LAT = "车商位置纬度";
    String CAR_DEALER_DETAIL_LNG = "车商位置经度";
    String SEARCH_SOURCE_CARLIST = "搜索_车源列表";

    String SEEK_CAR_BRAND = "寻车_品牌";
    String SEEK_CAR_BRAND_ID = "寻车_品牌ID";
    String SEEK_CAR_PFBZ = "寻车_排放标准";
    String SEEK_CAR_LIST_USER = "寻车_用户类型";

    /*##LIN 仓库管理 ##*/
    String INVENTORY_SHOP_NAME = "INVENTORY_SHOP_NAME";//商家名称
    String INVENTORY_WARE_ADDR = "INVENTORY_WARE_ADDR";//仓库地址
    String INVENTORY_TAST_DETAIL_ID = "INVENTORY_TAST_DETAIL_ID";//任务详情ID
    String INVENTORY_VIN = "INVENTORY_VIN";//Vin码
    String INVENTORY_WAREHID = "INVENTORY_WAREHID";//任务仓储ID
    String INVENTORY_COLOR = "INVENTORY_COLOR";//车体颜色
    String INVENTORY_TASK_ID = "INVENTORY_TASK_ID";//任务ID
    String INVENTORY_SHOP_ID = "INVENTORY_SHOP_ID";//商家Id
    String INVENTORY_IS_FROM_Protocol_Library = "INVENTORY_IS_FROM_Protocol_Library";//盘库是否来自车库
    String INVENTORY_IS_SHOW = "INVENTORY_IS_SHOW";//本地已盘点的哪里进入或者未盘点的哪里进入

    /**
     * These three values repeat their field names, so none of them collides with an earlier key.
     */
    String OrderCertificate = "OrderCertificate";//上传凭证
    String LinkManOperationType = "LinkManOperationType";//联系人操作类型
    String LOCAL_DETAL = "LOCAL_DETAL";
}
