/*
 * Fills a route table for the "library" group. loadInto is handed a map from route path to
 * RouteMeta and makes one put per screen. Each entry names an Activity class, a lower-case path,
 * the group name "library", an optional map of extra keys to type codes, and two trailing numbers.
 * The method keeps no state and only calls put on the map it receives, so that map must be
 * non-null and writable. As with any Map.put, an existing entry under the same key is replaced.
 */
package com.alibaba.android.arouter.routes;

import cn.com.belvotra.library.base.Bank.BankBranch.BankBranchActivity;
import cn.com.belvotra.library.base.Bank.Banks.BanksActivity;
import cn.com.belvotra.library.base.Bank.Citys.CitysActivity;
import cn.com.belvotra.library.base.Brand_Series_Type.LibBrandActivity;
import cn.com.belvotra.library.base.Brand_Series_Type.LibSeriesActivity;
import cn.com.belvotra.library.base.Brand_Series_Type.LibTypeActivity;
import cn.com.belvotra.library.base.WareHouse.City.WareHouseCityActivity;
import cn.com.belvotra.library.base.WareHouse.List.WareHouseListActivity;
import cn.com.belvotra.library.base.WareHouse.Province.WareHouseProvinceActivity;
import cn.com.belvotra.library.city.CityActivity;
import cn.com.belvotra.library.global.preview.PreviewPagerActivity;
import cn.com.belvotra.library.view.LinkmanActivity;
import cn.com.belvotra.library.view.LinkmanListActivity;
import cn.com.belvotra.library.web.SimpleWebActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the IRouteGroup contract, whose single loadInto call is the only way this class adds
 * routes to a table.
 */
public class ARouter$$Group$$library implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps mixed case (/library/CityActivity), while the path argument is all lower
    // case (/library/cityactivity). They are separate literals, so renaming one leaves the other
    // unchanged. Every route in this file ends with -1 and -2147483648, which is
    // Integer.MIN_VALUE. The double-brace HashMap is an anonymous subclass filled in its
    // initializer, so the order of its puts does not matter.
    atlas.put("/library/CityActivity", RouteMeta.build(RouteType.ACTIVITY, CityActivity.class, "/library/cityactivity", "library", new HashMap<String, Integer>() {{put("DATA2", 9); put("DATA", 8); }}, -1, -2147483648));
    // The bank screens declare growing key sets. BanksActivity has two keys, CitysActivity adds
    // "选择的银行" to reach three, and this route adds "选择的城市" to reach four. The long key with code 0
    // and "跳转来源" with code 8 are shared by all three.
    atlas.put("/library/base/Bank/BankBranch/BankBranchActivity", RouteMeta.build(RouteType.ACTIVITY, BankBranchActivity.class, "/library/base/bank/bankbranch/bankbranchactivity", "library", new HashMap<String, Integer>() {{put("选择银行-城市-开户行，三个业务一次选择完成", 0); put("选择的银行", 9); put("跳转来源", 8); put("选择的城市", 9); }}, -1, -2147483648));
    atlas.put("/library/base/Bank/Banks/BanksActivity", RouteMeta.build(RouteType.ACTIVITY, BanksActivity.class, "/library/base/bank/banks/banksactivity", "library", new HashMap<String, Integer>() {{put("选择银行-城市-开户行，三个业务一次选择完成", 0); put("跳转来源", 8); }}, -1, -2147483648));
    atlas.put("/library/base/Bank/Citys/CitysActivity", RouteMeta.build(RouteType.ACTIVITY, CitysActivity.class, "/library/base/bank/citys/citysactivity", "library", new HashMap<String, Integer>() {{put("选择银行-城市-开户行，三个业务一次选择完成", 0); put("选择的银行", 9); put("跳转来源", 8); }}, -1, -2147483648));
    // The brand, series and type screens build on each other's keys. LibBrandActivity has 3 keys.
    // LibSeriesActivity adds the three "Lib_品牌_" keys for 6. LibTypeActivity adds "Lib_车系_名称" and
    // "Lib_车型_ID" for 8. "LIB_JSON_STR", "跳转来源" and "LIB_IS_STAET_FOR_RESULT" appear on all three
    // with the same codes.
    atlas.put("/library/base/Brand_Series_Type/LibBrandActivity", RouteMeta.build(RouteType.ACTIVITY, LibBrandActivity.class, "/library/base/brand_series_type/libbrandactivity", "library", new HashMap<String, Integer>() {{put("LIB_IS_STAET_FOR_RESULT", 0); put("跳转来源", 8); put("LIB_JSON_STR", 8); }}, -1, -2147483648));
    atlas.put("/library/base/Brand_Series_Type/LibSeriesActivity", RouteMeta.build(RouteType.ACTIVITY, LibSeriesActivity.class, "/library/base/brand_series_type/libseriesactivity", "library", new HashMap<String, Integer>() {{put("Lib_品牌_ID", 8); put("LIB_IS_STAET_FOR_RESULT", 0); put("跳转来源", 8); put("Lib_品牌_图片地址", 8); put("Lib_品牌_名称", 8); put("LIB_JSON_STR", 8); }}, -1, -2147483648));
    atlas.put("/library/base/Brand_Series_Type/LibTypeActivity", RouteMeta.build(RouteType.ACTIVITY, LibTypeActivity.class, "/library/base/brand_series_type/libtypeactivity", "library", new HashMap<String, Integer>() {{put("Lib_品牌_ID", 8); put("LIB_IS_STAET_FOR_RESULT", 0); put("Lib_车系_名称", 8); put("跳转来源", 8); put("Lib_品牌_图片地址", 8); put("Lib_车型_ID", 8); put("Lib_品牌_名称", 8); put("LIB_JSON_STR", 8); }}, -1, -2147483648));
    // The warehouse routes share "跳转来源" and "仓库ID". Province declares only those 2, and City adds
    // the province name and ID for 4. List has 5 keys: it adds the city name and ID but carries
    // only the province name, not "仓库_省ID".
    atlas.put("/library/base/WareHouse/City/WareHouseCityActivity", RouteMeta.build(RouteType.ACTIVITY, WareHouseCityActivity.class, "/library/base/warehouse/city/warehousecityactivity", "library", new HashMap<String, Integer>() {{put("仓库_省名称", 8); put("跳转来源", 8); put("仓库_省ID", 8); put("仓库ID", 8); }}, -1, -2147483648));
    atlas.put("/library/base/WareHouse/List/WareHouseListActivity", RouteMeta.build(RouteType.ACTIVITY, WareHouseListActivity.class, "/library/base/warehouse/list/warehouselistactivity", "library", new HashMap<String, Integer>() {{put("仓库_城市名称", 8); put("仓库_城市ID", 8); put("仓库_省名称", 8); put("跳转来源", 8); put("仓库ID", 8); }}, -1, -2147483648));
    atlas.put("/library/base/WareHouse/Province/WareHouseProvinceActivity", RouteMeta.build(RouteType.ACTIVITY, WareHouseProvinceActivity.class, "/library/base/warehouse/province/warehouseprovinceactivity", "library", new HashMap<String, Integer>() {{put("跳转来源", 8); put("仓库ID", 8); }}, -1, -2147483648));
    // A null parameter map here, and on LinkmanListActivity, means these routes declare no extra
    // keys at all.
    atlas.put("/library/global/preview/PreviewPagerActivity", RouteMeta.build(RouteType.ACTIVITY, PreviewPagerActivity.class, "/library/global/preview/previewpageractivity", "library", null, -1, -2147483648));
    // LinkmanActivity mixes two keys coded 9 with four coded 8. It is the only route in this group
    // whose keys are plain upper- or camel-case Latin words.
    atlas.put("/library/view/LinkmanActivity", RouteMeta.build(RouteType.ACTIVITY, LinkmanActivity.class, "/library/view/linkmanactivity", "library", new HashMap<String, Integer>() {{put("LinkManOperationType", 9); put("OrderCertificate", 9); put("FIN_TRADE_ORDER_ID", 8); put("Title", 8); put("TEL", 8); put("NAME", 8); }}, -1, -2147483648));
    atlas.put("/library/view/LinkmanListActivity", RouteMeta.build(RouteType.ACTIVITY, LinkmanListActivity.class, "/library/view/linkmanlistactivity", "library", null, -1, -2147483648));
    // SimpleWebActivity uses three different codes: 8, 0 and 3. Its "网页网址" key with code 8 also
    // appears on MsgWebActivity and RealCarWebActivity in the map group.
    atlas.put("/library/web/SimpleWebActivity", RouteMeta.build(RouteType.ACTIVITY, SimpleWebActivity.class, "/library/web/simplewebactivity", "library", new HashMap<String, Integer>() {{put("分享的图片地址", 8); put("是否分享", 0); put("网页背景颜色", 3); put("网页标题", 8); put("网页标题头是否展示", 3); put("网页网址", 8); }}, -1, -2147483648));
  }
}
