/*
 * Adds the three "p5_market" group routes for the brand, market and market-main screens into the
 * given map. Only the main market screen passes null and takes no extra keys.
 */
package com.alibaba.android.arouter.routes;

import cn.com.belvotra.map.p5_market.activity.MarketActivity;
import cn.com.belvotra.map.p5_market.activity.MarketMainActivity;
import cn.com.belvotra.map.p5_market.brand.BrandActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$p5_market implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // BrandActivity declares a single key coded 9.
    atlas.put("/p5_market/BrandActivity", RouteMeta.build(RouteType.ACTIVITY, BrandActivity.class, "/p5_market/brandactivity", "p5_market", new HashMap<String, Integer>() {{put("行情_品牌_主营品牌", 9); }}, -1, -2147483648));
    // All five "车源列表_" keys for the brand, series and type IDs and names are declared with code 8.
    atlas.put("/p5_market/activity/MarketActivity", RouteMeta.build(RouteType.ACTIVITY, MarketActivity.class, "/p5_market/activity/marketactivity", "p5_market", new HashMap<String, Integer>() {{put("车源列表_车型ID", 8); put("车源列表_车型名称", 8); put("车源列表_车品牌ID", 8); put("车源列表_车系ID", 8); put("车源列表_车系名称", 8); }}, -1, -2147483648));
    atlas.put("/p5_market/activity/MarketMainActivity", RouteMeta.build(RouteType.ACTIVITY, MarketMainActivity.class, "/p5_market/activity/marketmainactivity", "p5_market", null, -1, -2147483648));
  }
}
