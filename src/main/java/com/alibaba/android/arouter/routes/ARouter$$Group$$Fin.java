/*
 * Registers nine activity routes of the "fin" group into a map supplied by the caller, keyed by
 * route path. loadInto builds one RouteMeta per destination class. Each entry records the route
 * type, the target class, a lower-cased copy of the path, the group name and an optional map from
 * extra names to type codes. It also passes the two trailing build arguments, which are -1 and
 * -2147483648 for every route here. Nothing is kept between calls, so each call puts new RouteMeta
 * objects.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.financial.Credit.FinCreditActivity;
import com.android.financial.Credit.FinCreditStateActivity;
import com.android.financial.Detail.FinCreditDetailActivityCreate;
import com.android.financial.Main.FinLimitMainActivity;
import com.android.financial.Main.FinMainActivity;
import com.android.financial.Manager.FinOrderManagerActivity;
import com.android.financial.Schema.FinSchemaActivity;
import com.android.financial.UseFin.UseFinEditActivity;
import com.android.financial.ValidateCar.ValidateCarActivity;
import com.android.financial.ValidateCar.ValidateCarDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$Fin implements IRouteGroup {
  /**
   * Map.put replaces an entry already stored under the same key, so a repeated call, or another
   * group using the same path, overwrites instead of adding; the atlas must be non-null and
   * writable.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the stored path is lower-cased, e.g.
    // "/Fin/Credit/FinCreditActivity" becomes "/fin/credit/fincreditactivity"; the anonymous
    // HashMap names each extra this target declares with its type code.
    atlas.put("/Fin/Credit/FinCreditActivity", RouteMeta.build(RouteType.ACTIVITY, FinCreditActivity.class, "/fin/credit/fincreditactivity", "fin", new HashMap<String, Integer>() {{put("金融_授信状态", 9); }}, -1, -2147483648));
    atlas.put("/Fin/Credit/FinCreditStateActivity", RouteMeta.build(RouteType.ACTIVITY, FinCreditStateActivity.class, "/fin/credit/fincreditstateactivity", "fin", new HashMap<String, Integer>() {{put("FIN_CREDIT_Explain2", 8); put("FIN_CREDIT_NextStep2", 8); put("FIN_CREDIT_LastStep1", 8); }}, -1, -2147483648));
    // The path ends in FinCreditDetailActivity but the destination is
    // FinCreditDetailActivityCreate, so renaming either side changes which screen this key opens.
    atlas.put("/Fin/Detail/FinCreditDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FinCreditDetailActivityCreate.class, "/fin/detail/fincreditdetailactivity", "fin", new HashMap<String, Integer>() {{put("金融订单详情ID", 8); put("金融订单详情TYPE", 8); }}, -1, -2147483648));
    // Routes with no declared extras pass null instead of an empty map; this and the next three
    // entries differ only in path and class.
    atlas.put("/Fin/Main/FinLimitMainActivity", RouteMeta.build(RouteType.ACTIVITY, FinLimitMainActivity.class, "/fin/main/finlimitmainactivity", "fin", null, -1, -2147483648));
    atlas.put("/Fin/Main/FinMainActivity", RouteMeta.build(RouteType.ACTIVITY, FinMainActivity.class, "/fin/main/finmainactivity", "fin", null, -1, -2147483648));
    atlas.put("/Fin/Manager/FinOrderManagerActivity", RouteMeta.build(RouteType.ACTIVITY, FinOrderManagerActivity.class, "/fin/manager/finordermanageractivity", "fin", null, -1, -2147483648));
    atlas.put("/Fin/Schema/FinSchemaActivity", RouteMeta.build(RouteType.ACTIVITY, FinSchemaActivity.class, "/fin/schema/finschemaactivity", "fin", null, -1, -2147483648));
    // This is the largest parameter map here, with nineteen keys: most use code 8, four use 3 and
    // one uses 7. A key added to or renamed on the activity has to be changed here too, or the
    // names will no longer match.
    atlas.put("/Fin/UseFin/UseFinEditActivity", RouteMeta.build(RouteType.ACTIVITY, UseFinEditActivity.class, "/fin/usefin/usefineditactivity", "fin", new HashMap<String, Integer>() {{put("金融_订单入口", 3); put("金融_外饰", 8); put("Lib_品牌_ID", 8); put("Lib_车型_名称", 8); put("金融_车辆类型", 3); put("金融_订单_排放标准", 8); put("金融_订单_4s店", 8); put("Lib_车型_ID", 8); put("金融_订单上牌地区_省", 8); put("金融_订单上牌地区_市", 8); put("Lib_车系_ID", 8); put("金融_车辆订单ID", 8); put("Lib_车系_名称", 8); put("金融_订单_VIN码", 8); put("金融_内饰", 8); put("金融_购车数量", 3); put("Lib_车型_指导价", 7); put("金融_订单成交价", 8); put("Lib_品牌_名称", 8); }}, -1, -2147483648));
    // This uses the same two keys and codes as the detail route above, so one pair of extras can
    // be sent to either screen.
    atlas.put("/Fin/ValidateCar/ValidateCarActivity", RouteMeta.build(RouteType.ACTIVITY, ValidateCarActivity.class, "/fin/validatecar/validatecaractivity", "fin", new HashMap<String, Integer>() {{put("金融订单详情ID", 8); put("金融订单详情TYPE", 8); }}, -1, -2147483648));
    atlas.put("/Fin/ValidateCar/ValidateCarDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ValidateCarDetailActivity.class, "/fin/validatecar/validatecardetailactivity", "fin", new HashMap<String, Integer>() {{put("验车图片详细数据", 9); }}, -1, -2147483648));
  }
}
