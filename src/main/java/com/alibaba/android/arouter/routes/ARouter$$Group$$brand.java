/*
 * Adds the single brand screen under group "brand" with a null extras map. It uses the same -1 and
 * Integer.MIN_VALUE final arguments as every other route here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.publish.brand.BrandActivity;

import java.util.Map;

public class ARouter$$Group$$brand implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/brand/BrandActivity", RouteMeta.build(RouteType.ACTIVITY, BrandActivity.class, "/brand/brandactivity", "brand", null, -1, -2147483648));
  }
}
