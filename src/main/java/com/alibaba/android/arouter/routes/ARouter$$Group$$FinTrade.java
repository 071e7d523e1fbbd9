/*
 * Registers seven activity routes of the "fintrade" group into the supplied map, keyed by
 * mixed-case path. Each RouteMeta holds the target class, a lower-cased path and the group name.
 * It also holds either null or a map from extra names to type codes, plus the same -1 and
 * -2147483648 trailing arguments throughout. Entries are built fresh on every call.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.FinTrade.Create.FinTradeCreateActivity;
import com.android.FinTrade.Create.FinTradeDownHistoryActivity;
import com.android.FinTrade.Create.FinTradeUpperHistoryActivity;
import com.android.FinTrade.Main.FinTradeMainActivity;
import com.android.FinTrade.ProofPayment.ProofPaymentActivity;
import com.android.FinTrade.order.OperationResultActivity;
import com.android.FinTrade.order.OrderDetailCreateActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$FinTrade implements IRouteGroup {
  /**
   * Each put overwrites any existing entry with the same path key.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This entry mixes a code-8 id with a code-9 data object.
    atlas.put("/FinTrade/Create/FinTradeCreateActivity", RouteMeta.build(RouteType.ACTIVITY, FinTradeCreateActivity.class, "/fintrade/create/fintradecreateactivity", "fintrade", new HashMap<String, Integer>() {{put("金融订单详情ID", 8); put("创建订单宝--数据对象", 9); }}, -1, -2147483648));
    // The two history routes declare the same single code-8 extra, so a caller can pass one source
    // value to either.
    atlas.put("/FinTrade/Create/FinTradeDownHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, FinTradeDownHistoryActivity.class, "/fintrade/create/fintradedownhistoryactivity", "fintrade", new HashMap<String, Integer>() {{put("跳转来源", 8); }}, -1, -2147483648));
    atlas.put("/FinTrade/Create/FinTradeUpperHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, FinTradeUpperHistoryActivity.class, "/fintrade/create/fintradeupperhistoryactivity", "fintrade", new HashMap<String, Integer>() {{put("跳转来源", 8); }}, -1, -2147483648));
    atlas.put("/FinTrade/Main/FinTradeMainActivity", RouteMeta.build(RouteType.ACTIVITY, FinTradeMainActivity.class, "/fintrade/main/fintrademainactivity", "fintrade", null, -1, -2147483648));
    // Key names mix scripts; "FIN_TRADE_ORDER_ID" recurs below with the same code 8, so both
    // screens read the order id under one name.
    atlas.put("/FinTrade/ProofPayment/ProofPaymentActivity", RouteMeta.build(RouteType.ACTIVITY, ProofPaymentActivity.class, "/fintrade/proofpayment/proofpaymentactivity", "fintrade", new HashMap<String, Integer>() {{put("订单宝--订单的待付款证明状态", 3); put("FIN_TRADE_ORDER_ID", 8); }}, -1, -2147483648));
    atlas.put("/FinTrade/order/OperationResultActivity", RouteMeta.build(RouteType.ACTIVITY, OperationResultActivity.class, "/fintrade/order/operationresultactivity", "fintrade", new HashMap<String, Integer>() {{put("DATA_IMG", 8); put("DATA", 8); put("金融订单详情TYPE", 8); put("FIN_TRADE_ORDER_ID", 8); }}, -1, -2147483648));
    // The same two keys and codes also appear in the fin group's detail routes.
    atlas.put("/FinTrade/order/OrderDetailCreateActivity", RouteMeta.build(RouteType.ACTIVITY, OrderDetailCreateActivity.class, "/fintrade/order/orderdetailcreateactivity", "fintrade", new HashMap<String, Integer>() {{put("金融订单详情ID", 8); put("金融订单详情TYPE", 8); }}, -1, -2147483648));
  }
}
