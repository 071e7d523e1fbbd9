/*
 * Registers the dealer car list and dealer detail screens in group "cardealer". Each entry is
 * keyed by path and lists its extras with their type codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.cardealer.carlist.CarListActivity;
import com.android.cardealer.detail.CarDealerDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$cardealer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The list screen takes a title and a dealer name under code 8, and a type value under code 3.
    atlas.put("/cardealer/carlist/CarListActivity", RouteMeta.build(RouteType.ACTIVITY, CarListActivity.class, "/cardealer/carlist/carlistactivity", "cardealer", new HashMap<String, Integer>() {{put("车商车源_标题", 8); put("车商车源_类型", 3); put("车商车源_车商名称", 8); }}, -1, -2147483648));
    // The detail screen takes a dealer ID under code 8 and the two location coordinates under code
    // 7. No other route in these files uses code 7.
    atlas.put("/cardealer/detail/CarDealerDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CarDealerDetailActivity.class, "/cardealer/detail/cardealerdetailactivity", "cardealer", new HashMap<String, Integer>() {{put("车商ID", 8); put("车商位置经度", 7); put("车商位置纬度", 7); }}, -1, -2147483648));
  }
}
