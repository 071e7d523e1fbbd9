/*
 * Adds the seven "logistics" group routes to the given path-to-RouteMeta map, one put each,
 * through the same single loadInto call used by the other groups. Path segments such as lgt_1_Fill
 * keep their underscores and digits and are only lower-cased in the stored path. The method keeps
 * no state between calls.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.logistics.Main.LgtMainActivity;
import com.android.logistics.lgt_0_place.PlaceOrderActivity;
import com.android.logistics.lgt_1_Fill.AddCarInfoActivity;
import com.android.logistics.lgt_1_Fill.FillLogisticsInfoActivity;
import com.android.logistics.lgt_2_Success.LgtOrderSuccessActivity;
import com.android.logistics.lgt_3_Detail.LgtOrderDetailActivity;
import com.android.logistics.lgt_4_List.LgtOrderListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$logistics implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/logistics/Main/LgtMainActivity", RouteMeta.build(RouteType.ACTIVITY, LgtMainActivity.class, "/logistics/main/lgtmainactivity", "logistics", null, -1, -2147483648));
    // PlaceOrderActivity and FillLogisticsInfoActivity both declare "物流_物流信息" with code 9. Because
    // the two literals are separate, renaming the key on one route does not rename it on the
    // other.
    atlas.put("/logistics/lgt_0_place/PlaceOrderActivity", RouteMeta.build(RouteType.ACTIVITY, PlaceOrderActivity.class, "/logistics/lgt_0_place/placeorderactivity", "logistics", new HashMap<String, Integer>() {{put("物流_物流信息", 9); }}, -1, -2147483648));
    atlas.put("/logistics/lgt_1_Fill/AddCarInfoActivity", RouteMeta.build(RouteType.ACTIVITY, AddCarInfoActivity.class, "/logistics/lgt_1_fill/addcarinfoactivity", "logistics", new HashMap<String, Integer>() {{put("物流_修改车辆信息", 9); }}, -1, -2147483648));
    atlas.put("/logistics/lgt_1_Fill/FillLogisticsInfoActivity", RouteMeta.build(RouteType.ACTIVITY, FillLogisticsInfoActivity.class, "/logistics/lgt_1_fill/filllogisticsinfoactivity", "logistics", new HashMap<String, Integer>() {{put("物流_物流信息", 9); }}, -1, -2147483648));
    // The success and detail screens both take a single "物流_订单号" key with code 8, so an order
    // number passed under that key matches either route's declaration.
    atlas.put("/logistics/lgt_2_Success/LgtOrderSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, LgtOrderSuccessActivity.class, "/logistics/lgt_2_success/lgtordersuccessactivity", "logistics", new HashMap<String, Integer>() {{put("物流_订单号", 8); }}, -1, -2147483648));
    atlas.put("/logistics/lgt_3_Detail/LgtOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LgtOrderDetailActivity.class, "/logistics/lgt_3_detail/lgtorderdetailactivity", "logistics", new HashMap<String, Integer>() {{put("物流_订单号", 8); }}, -1, -2147483648));
    // The list route registers with no parameter map, like the main screen at the top of this
    // group.
    atlas.put("/logistics/lgt_4_List/LgtOrderListActivity", RouteMeta.build(RouteType.ACTIVITY, LgtOrderListActivity.class, "/logistics/lgt_4_list/lgtorderlistactivity", "logistics", null, -1, -2147483648));
  }
}
