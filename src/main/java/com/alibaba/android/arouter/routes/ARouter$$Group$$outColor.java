/*
 * Registers the single "outColor" route, OutColorActivity, in the given map with five declared
 * extra keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.publish.edit.outColor.OutColorActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$outColor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and class suffix say outColor, but both the path and the group argument are the
    // lower-case "outcolor". The two colour-name keys are coded 8, and the two "发布车源_" collection
    // keys are coded 9.
    atlas.put("/outColor/OutColorActivity", RouteMeta.build(RouteType.ACTIVITY, OutColorActivity.class, "/outcolor/outcoloractivity", "outcolor", new HashMap<String, Integer>() {{put("内饰颜色", 8); put("发布车源_内饰颜色集合", 9); put("外饰颜色", 8); put("发布车源_外饰颜色集合", 9); put("跳转来源", 8); }}, -1, -2147483648));
  }
}
