/*
 * Registers the one "search" group route, SearchActivity, in the given map.
 */
package com.alibaba.android.arouter.routes;

import cn.com.belvotra.search.main.SearchActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // SearchActivity declares "地图结果_请求数据" with code 9, the same key as SearchResultMapActivity in
    // the map group. Its source key is the prefixed "搜索_跳转来源" rather than "跳转来源".
    atlas.put("/search/main/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/main/searchactivity", "search", new HashMap<String, Integer>() {{put("地图结果_请求数据", 9); put("搜索_跳转来源", 8); }}, -1, -2147483648));
  }
}
