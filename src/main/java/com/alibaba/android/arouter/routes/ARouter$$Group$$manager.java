/*
 * Registers the one "manager" group route, ManagerCarActivity, with no extra keys, through
 * loadInto's single put into the given map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.publish.manager.ManagerCarActivity;

import java.util.Map;

public class ARouter$$Group$$manager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/manager/ManagerCarActivity", RouteMeta.build(RouteType.ACTIVITY, ManagerCarActivity.class, "/manager/managercaractivity", "manager", null, -1, -2147483648));
  }
}
