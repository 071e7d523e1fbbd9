/*
 * Adds the car location screen with no extras. Its key keeps the capital L, but the stored path
 * and the group name "carlocation" are lower-cased, so the key's prefix and its group name differ
 * in case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.publish.edit.carLocation.CarLocationActivity;

import java.util.Map;

public class ARouter$$Group$$carLocation implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/carLocation/CarLocationActivity", RouteMeta.build(RouteType.ACTIVITY, CarLocationActivity.class, "/carlocation/carlocationactivity", "carlocation", null, -1, -2147483648));
  }
}
