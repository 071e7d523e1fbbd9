/*
 * Adds the thirteen "map" group routes to the given path-to-RouteMeta map. Nine of them pass null
 * and declare no extra keys. Routes for screens in other packages, such as p5_market and search,
 * are filled by their own group classes rather than here. Each key keeps mixed case, while the
 * stored path is its lower-case form. Like the other groups, the method holds no state and only
 * calls put.
 */
package com.alibaba.android.arouter.routes;

import cn.com.belvotra.map.BQP.BQPActivity;
import cn.com.belvotra.map.CarSourceActivity;
import cn.com.belvotra.map.Regulatory.Edit.RegulatoryEditActivity;
import cn.com.belvotra.map.Regulatory.List.RegulatoryActivity;
import cn.com.belvotra.map.main.Map2Activity;
import cn.com.belvotra.map.main.MapActivity;
import cn.com.belvotra.map.msg.MsgActivity;
import cn.com.belvotra.map.msg.MsgWebActivity;
import cn.com.belvotra.map.p3_news.NewsActivity;
import cn.com.belvotra.map.p6_dynamic.DynamicActivity;
import cn.com.belvotra.map.p6_dynamic.publish.DynamicPublishActivity;
import cn.com.belvotra.map.searchResult.SearchResultMapActivity;
import cn.com.belvotra.map.web.RealCarWebActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$map implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // BQPActivity is one of the nine routes in this group that take no parameter map.
    atlas.put("/map/BQP/BQPActivity", RouteMeta.build(RouteType.ACTIVITY, BQPActivity.class, "/map/bqp/bqpactivity", "map", null, -1, -2147483648));
    atlas.put("/map/CarSourceActivity", RouteMeta.build(RouteType.ACTIVITY, CarSourceActivity.class, "/map/carsourceactivity", "map", null, -1, -2147483648));
    atlas.put("/map/Map2Activity", RouteMeta.build(RouteType.ACTIVITY, MapActivity.class, "/map/map2activity", "map", null, -1, -2147483648));
    atlas.put("/map/MapActivity", RouteMeta.build(RouteType.ACTIVITY, Map2Activity.class, "/map/mapactivity", "map", null, -1, -2147483648));
    atlas.put("/map/Regulatory/RegulatoryActivity", RouteMeta.build(RouteType.ACTIVITY, RegulatoryActivity.class, "/map/regulatory/regulatoryactivity", "map", null, -1, -2147483648));
    // "4S店信息" is the only key declared on the regulatory edit screen, with code 9. The regulatory
    // list route declares none.
    atlas.put("/map/Regulatory/RegulatoryEditActivity", RouteMeta.build(RouteType.ACTIVITY, RegulatoryEditActivity.class, "/map/regulatory/regulatoryeditactivity", "map", new HashMap<String, Integer>() {{put("4S店信息", 9); }}, -1, -2147483648));
    atlas.put("/map/msg/MsgActivity", RouteMeta.build(RouteType.ACTIVITY, MsgActivity.class, "/map/msg/msgactivity", "map", null, -1, -2147483648));
    // MsgWebActivity declares only "网页网址" (8). RealCarWebActivity adds "网页标题" (8).
    // SimpleWebActivity in the library group declares both, plus four more keys.
    atlas.put("/map/msg/MsgWebActivity", RouteMeta.build(RouteType.ACTIVITY, MsgWebActivity.class, "/map/msg/msgwebactivity", "map", new HashMap<String, Integer>() {{put("网页网址", 8); }}, -1, -2147483648));
    atlas.put("/map/p3_news/NewsActivity", RouteMeta.build(RouteType.ACTIVITY, NewsActivity.class, "/map/p3_news/newsactivity", "map", null, -1, -2147483648));
    atlas.put("/map/p6_dynamic/DynamicActivity", RouteMeta.build(RouteType.ACTIVITY, DynamicActivity.class, "/map/p6_dynamic/dynamicactivity", "map", null, -1, -2147483648));
    atlas.put("/map/p6_dynamic/DynamicPublishActivity", RouteMeta.build(RouteType.ACTIVITY, DynamicPublishActivity.class, "/map/p6_dynamic/dynamicpublishactivity", "map", null, -1, -2147483648));
    // "地图结果_请求数据" with code 9 is also declared by SearchActivity in the search group. Both routes
    // carry the same literal.
    atlas.put("/map/searchResult/SearchResultMapActivity", RouteMeta.build(RouteType.ACTIVITY, SearchResultMapActivity.class, "/map/searchresult/searchresultmapactivity", "map", new HashMap<String, Integer>() {{put("地图结果_请求数据", 9); }}, -1, -2147483648));
    // This is the last put. After the call, the map holds thirteen entries from this group, in
    // addition to whatever it held before.
    atlas.put("/map/web/RealCarWebActivity", RouteMeta.build(RouteType.ACTIVITY, RealCarWebActivity.class, "/map/web/realcarwebactivity", "map", new HashMap<String, Integer>() {{put("网页标题", 8); put("网页网址", 8); }}, -1, -2147483648));
  }
}
