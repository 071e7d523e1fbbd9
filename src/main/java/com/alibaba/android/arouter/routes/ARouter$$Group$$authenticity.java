/*
 * Registers the four activities of the "authenticity" group in the router's table. Each entry is
 * keyed by its mixed-case path and lists its extras with their type codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.authenticity.enterpriseQuery.EnterpriseQueryActivity;
import com.android.authenticity.guide.AuthenticGuideActivity;
import com.android.authenticity.main.AuthenticityActivity;
import com.android.authenticity.visa.Visa_EActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$authenticity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/authenticity/enterpriseQuery/EnterpriseQueryActivity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseQueryActivity.class, "/authenticity/enterprisequery/enterprisequeryactivity", "authenticity", new HashMap<String, Integer>() {{put("跳转到指定来源", 8); }}, -1, -2147483648));
    // A null map means this guide screen declares no extras.
    atlas.put("/authenticity/guide/AuthenticGuideActivity", RouteMeta.build(RouteType.ACTIVITY, AuthenticGuideActivity.class, "/authenticity/guide/authenticguideactivity", "authenticity", null, -1, -2147483648));
    // Declares ten extras, all with code 8 except 认证状态, which uses code 3. Insertion order in the
    // anonymous HashMap has no effect, since entries are found by name.
    atlas.put("/authenticity/main/AuthenticityActivity", RouteMeta.build(RouteType.ACTIVITY, AuthenticityActivity.class, "/authenticity/main/authenticityactivity", "authenticity", new HashMap<String, Integer>() {{put("个人姓名", 8); put("个人身份证正面", 8); put("企业名称", 8); put("跳转到指定来源", 8); put("个人手机号", 8); put("企业ID", 8); put("个人名片正面", 8); put("认证状态", 3); put("个人身份证号", 8); put("个人身份证反面", 8); }}, -1, -2147483648));
    // Both extras use code 3, the same code that 认证状态 carries in the main route above.
    atlas.put("/authenticity/visa/Visa_EActivity", RouteMeta.build(RouteType.ACTIVITY, Visa_EActivity.class, "/authenticity/visa/visa_eactivity", "authenticity", new HashMap<String, Integer>() {{put("电子签认证_状态", 3); put("电子签认证_人员身份", 3); }}, -1, -2147483648));
  }
}
