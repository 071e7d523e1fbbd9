/*
 * Adds one route of type PROVIDER rather than ACTIVITY, mapping /base/title/service to
 * TitleServiceImpl in group "base" with no extras. The path is already lower case, so the key and
 * the stored path are the same string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.FinTrade.order.TitleServiceImpl;

import java.util.Map;

public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/title/service", RouteMeta.build(RouteType.PROVIDER, TitleServiceImpl.class, "/base/title/service", "base", null, -1, -2147483648));
  }
}
