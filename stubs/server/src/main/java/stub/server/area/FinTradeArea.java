/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. 订单宝 (FinTrade): the dealer's credit line and its credit-backed trade orders,
 * from the audit to the collection of the car, and the change of the payer.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;

/**
 * Tables "finTradeCredit" (by userId: creditQuota) and "finTradeOrder" (by id: the create form as posted,
 * owner userId, codeStatus, remark, payer). The used credit is the financed amount (guiding price x
 * quantity) of the user's open orders. An order is audited when it is saved: over the available
 * credit it is rejected (12, re-submit), else it waits for signing (21). Sign 21 -> 31; the wallet
 * payment of the deposit (WalletArea "walletPayment", item lianlianTransferBond, status 1) 31 -> 42;
 * inspection 42 -> 71; the final payment (lianlianTransferAdvancesBalance) 71 -> 81; out-bound
 * 81 -> 91; collection 91 -> 100. Cancelling is open up to node 3 and ends the order (13).
 * The order detail, read mark, inspection, collection and out-bound paths are the trade order's too:
 * they are added as shared paths and answer for 订单宝 orders only; TradeArea's order list takes the
 * user's orders as its rows of tradeType 0 (listRows).
 */
public final class FinTradeArea implements Area {
    private static final String FIN = "/99chequan/clientmanager/ordermgmt/financialorder/";
    private static final String SIGN = "/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/";
    private static final String TRADE = "/99chequan/clientmanager/ordermgmt/tradeorder/";
    static final int REJECTED = 12, TO_SIGN = 21, TO_PAY_DEPOSIT = 31, TO_CHECK = 42, TO_PAY_FINAL = 71,
            TO_OUTBOUND = 81, TO_COLLECT = 91, FINISHED = 100, CANCELLED = 13;
    /** codeStatus -> {node, message, button}. */
    private static final Map<Integer, Object[]> STATUS = new LinkedHashMap<>();
    static {
        STATUS.put(REJECTED, new Object[]{1, "审核未通过", "重新提交"});
        STATUS.put(TO_SIGN, new Object[]{2, "待签署合同", "签署合同"});
        STATUS.put(TO_PAY_DEPOSIT, new Object[]{3, "待支付保证金", "支付保证金"});
        STATUS.put(TO_CHECK, new Object[]{4, "待验车", "确认验车"});
        STATUS.put(TO_PAY_FINAL, new Object[]{7, "待支付尾款", "支付尾款"});
        STATUS.put(TO_OUTBOUND, new Object[]{8, "待申请出库", "申请出库"});
        STATUS.put(TO_COLLECT, new Object[]{9, "待收车", "确认收车"});
        STATUS.put(FINISHED, new Object[]{10, "已完成", ""});
        STATUS.put(CANCELLED, new Object[]{0, "已取消", ""});
    }
    private static final Object[][] NODES = {{1, "提交审核"}, {2, "签署合同"}, {3, "支付保证金"}, {4, "验车"},
            {7, "支付尾款"}, {8, "申请出库"}, {9, "收车"}, {10, "完成"}};

    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-fintrade.json");
        store.loadTable("finTradeCredit", "finTradeCredits", "userId");
        store.loadTable("finTradeOrder", "finTradeOrders", "id");
        r.add(FIN + "queryEnterpriseCredit", req -> credit(req, store));
        r.add(FIN + "applyOrderTreasure", req -> permission(req, store));
        r.add(FIN + "saveOrderTreasure", req -> save(req, store));
        r.add(FIN + "queryOrderInfoById", req -> Reply.ok(form(mine(req, store, req.require("id")))));
        r.add(FIN + "cancelOrder", req -> cancel(req, store));
        r.add("/99chequan/clientmanager/ordermgmt/extendedinfo/queryUpperInfoByUserId", req -> Reply.ok(history(req, store, UPPER)));
        r.add("/99chequan/clientmanager/personalcustomermgmt/logisticshandler/queryLogisticsHandlerByUserId", req -> Reply.ok(history(req, store, DOWN)));
        r.add(SIGN + "applyOrderBabyContract", req -> move(mine(req, store, req.require("financialOrderId")), TO_SIGN, TO_PAY_DEPOSIT));
        r.add(SIGN + "resendOrderBabyContract", req -> {
            JsonObject o = mine(req, store, req.require("financialOrderId"));
            if (code(o) != TO_SIGN) throw ApiError.fail("当前状态不能重发合同");
            return Reply.ok(new JsonObject());
        });
        r.add(SIGN + "queryFinanceInfo", req -> payer(mine(req, store, req.require("financialOrderId")), false));
        r.add(SIGN + "applyChangeNeedPayCertificate", req -> changePayer(req, store));
        r.add(SIGN + "resendChangeNeedPayCertificate", req -> payer(mine(req, store, req.require("financialOrderId")), true));
        r.addShared(TRADE + "getOrderDetail", req -> ours(store, req.p("id")) ? Reply.ok(detail(store, mine(req, store, req.p("id")))) : null);
        r.addShared(TRADE + "updateCarOrderIsRead", req -> {
            if (!ours(store, req.p("id"))) return null;
            mine(req, store, req.p("id")).addProperty("isRead", req.intParam("isRead", 1));
            return Reply.ok(new JsonObject());
        });
        r.addShared(TRADE + "updateCheckCar", req -> ours(store, req.p("id")) ? move(mine(req, store, req.p("id")), TO_CHECK, TO_PAY_FINAL) : null);
        r.addShared(TRADE + "updateConfirmCollectCar", req -> ours(store, req.p("id")) ? move(mine(req, store, req.p("id")), TO_COLLECT, FINISHED) : null);
        r.addShared("/99chequan/clientmanager/ordermgmt/carinboundinfo/applyOutBound", req -> {
            String id = req.p("financialOrderId");
            if (!ours(store, id)) return null;
            JsonObject o = mine(req, store, id);
            if (req.p("applyOutBoundTime").isEmpty() || req.p("applyOutBoundTimeSolt").isEmpty()) throw ApiError.fail("请选择出库时间");
            o.addProperty("outBoundTime", req.p("applyOutBoundTime") + " " + req.p("applyOutBoundTimeSolt"));
            return move(o, TO_OUTBOUND, TO_COLLECT);
        });
    }

    private static boolean ours(Store store, String id) {
        return !id.isEmpty() && store.table("finTradeOrder").containsKey(id);
    }

    private static JsonObject mine(Request req, Store store, String id) throws ApiError {
        String user = Json.str(req.requireUser(), "userId");
        JsonObject o = store.table("finTradeOrder").get(id);
        if (o == null || !user.equals(Json.str(o, "userId"))) throw ApiError.fail("订单不存在");
        return o;
    }

    private static int code(JsonObject o) {
        return Json.intOf(o, "codeStatus", TO_SIGN);
    }

    private static Reply move(JsonObject o, int from, int to) throws ApiError {
        if (code(o) != from) throw ApiError.fail("订单状态已变更，请刷新");
        o.addProperty("codeStatus", to);
        return Reply.ok(new JsonObject());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- credit ------------------------------------------------------------------------------

    /** Financed amount of an order: guiding price (10k yuan) x quantity, in yuan. */
    private static double amount(JsonObject o) {
        return Math.round(Json.doubleOf(o, "guidingPrice", 0) * 10000) * (double) Math.max(1, Json.intOf(o, "quantity", 1));
    }

    private static double used(Store store, String userId, String except) {
        double used = 0;
        for (JsonObject o : store.table("finTradeOrder").values()) {
            int c = code(o);
            if (userId.equals(Json.str(o, "userId")) && c != CANCELLED && c != FINISHED && c != REJECTED
                    && !Json.str(o, "id").equals(except)) used += amount(o);
        }
        return used;
    }

    /** queryEnterpriseCredit: the line, or 500 when the user has none (the app shows "no credit"). */
    private static Reply credit(Request req, Store store) throws ApiError {
        String userId = Json.str(req.requireUser(), "userId");
        JsonObject c = store.table("finTradeCredit").get(userId);
        if (c == null) return Reply.fail(Reply.FAIL, "暂无授信额度");
        double quota = Json.doubleOf(c, "creditQuota", 0), used = used(store, userId, "");
        return Reply.ok(Json.obj("creditQuota", quota, "usedQuota", used, "availableCredit", quota - used));
    }

    /** applyOrderTreasure: 104 without real name (certification status 2), 500 without credit left. */
    private static Reply permission(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        if (Json.intOf(u, "userCertificationStatus", 0) != 2) return Reply.fail(104, "请先完成实名认证");
        JsonObject c = store.table("finTradeCredit").get(Json.str(u, "userId"));
        if (c == null) return Reply.fail(Reply.FAIL, "您还没有授信额度，请联系客服开通");
        if (Json.doubleOf(c, "creditQuota", 0) - used(store, Json.str(u, "userId"), "") <= 0) {
            return Reply.fail(Reply.FAIL, "您的授信额度不足");
        }
        return Reply.ok(new JsonObject());
    }

    // ---- the trade order list ------------------------------------------------------------------

    /** needPayChangeStatus: the payer may be changed from signing until the final payment (1), 2 once a new payer is named. */
    private static int payerChange(JsonObject o) {
        int c = code(o);
        if (c < TO_SIGN || c > TO_PAY_FINAL) return 0;
        return Json.str(o, "payerName").isEmpty() ? 1 : 2;
    }

    /** The user's orders as rows of the trade order list (tradeType 0) of its tab: 1 open, 2 finished, 3 cancelled. */
    static List<JsonObject> listRows(Store store, String userId, int tab) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.table("finTradeOrder").values()) {
            int c = code(o);
            if (!userId.equals(Json.str(o, "userId")) || tab != (c == CANCELLED ? 3 : c == FINISHED ? 2 : 1)) continue;
            Object[] s = STATUS.get(c);
            JsonObject row = Json.obj("orderId", Json.str(o, "id"), "orderNo", Json.str(o, "orderNo"), "tradeType", 0,
                    "modelName", Json.str(o, "model"), "guidingPrice", Json.doubleOf(o, "guidingPrice", 0),
                    "exteriorColor", Json.str(o, "exteriorColor"), "interiorColor", Json.str(o, "interiorColor"),
                    "quantity", Json.intOf(o, "quantity", 1), "productionTime", Json.str(o, "productionTime"),
                    "sourceCity", Json.str(o, "carCityName"), "createTime", Json.str(o, "createTime"),
                    "isRead", Json.intOf(o, "isRead", 0), "orderStatus", c, "statusMsg", s[1], "needPayChangeStatus", payerChange(o));
            row.add("statusInfo", Json.obj("codeStatus", c, "codeStatusMsg", s[1], "buttonMsg", s[2]));
            rows.add(row);
        }
        return rows;
    }

    // ---- create / re-submit ------------------------------------------------------------------

    private static final String[] FORM = {"carProvince", "carCity", "carDistrict", "carProvinceName", "areaCode", "carCityName",
            "carDistrictName", "logisticsHandlerId", "model", "brand", "carModelId", "carInformation", "price", "warehouseId",
            "productionTime", "guidingPrice", "picturePath", "warehouseAddress", "exteriorColor", "interiorColor",
            "emissionStandard", "quantity", "mobile", "name", "idcardNo", "pickCarName", "pickCarMobile", "pickCarAddress",
            "extendedInfoId", "accountBank", "bankCode", "account", "accountName", "branchNo", "branchName"};

    /**
     * saveOrderTreasure (FinTradeCreateData): a new order, or with "id" the re-submit of a rejected
     * one. The audit runs at once against the credit left.
     */
    private static Reply save(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        String userId = Json.str(u, "userId");
        JsonObject body = req.jsonObject();
        for (String k : new String[]{"carModelId", "guidingPrice", "price", "name", "mobile", "idcardNo", "account", "accountName", "warehouseAddress"}) {
            if (Json.str(body, k).isEmpty()) throw ApiError.fail("订单信息不完整");
        }
        String id = Json.str(body, "id");
        JsonObject o;
        if (!id.isEmpty()) {
            o = mine(req, store, id);
            if (code(o) != REJECTED) throw ApiError.fail("订单当前不能重新提交");
        } else {
            id = store.newId();
            o = Json.obj("id", id, "orderNo", "DDB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id.substring(id.length() - 4),
                    "userId", userId, "createTime", now());
            store.table("finTradeOrder").put(id, o);
        }
        for (String k : FORM) {
            if (body.has(k) && !body.get(k).isJsonNull()) o.add(k, body.get(k).deepCopy());
        }
        JsonObject c = store.table("finTradeCredit").get(userId);
        double left = (c == null ? 0 : Json.doubleOf(c, "creditQuota", 0)) - used(store, userId, id);
        if (amount(o) > left) {
            o.addProperty("codeStatus", REJECTED);
            o.addProperty("remark", "授信额度不足，请调整数量后重新提交");
        } else {
            o.addProperty("codeStatus", TO_SIGN);
            o.remove("remark");
        }
        return Reply.ok(Json.obj("id", id, "orderNo", Json.str(o, "orderNo")));
    }

    /** queryOrderInfoById: the form as it was posted (FinTradeCreateData), for the re-submit. */
    private static JsonObject form(JsonObject o) {
        JsonObject f = new JsonObject();
        for (String k : FORM) if (o.has(k)) f.add(k, o.get(k).deepCopy());
        return f;
    }

    /** cancelOrder {id, remark}: open until the deposit is paid (node 1-3). */
    private static Reply cancel(Request req, Store store) throws ApiError {
        JsonObject o = mine(req, store, req.require("id"));
        int node = (int) STATUS.get(code(o))[0];
        if (node < 1 || node > 3) throw ApiError.fail("当前状态不能取消订单");
        o.addProperty("codeStatus", CANCELLED);
        o.addProperty("cancelRemark", req.p("remark"));
        return Reply.ok(new JsonObject());
    }

    // ---- history of sellers and receivers ------------------------------------------------------

    private static final String[] UPPER = {"extendedInfoId", "pickCarName", "pickCarMobile", "pickCarAddress", "accountName", "bankCode",
            "accountBank", "account", "branchNo", "branchName", "areaCode", "carCityName", "carDistrictName", "carProvinceName",
            "carProvince", "carCity", "carDistrict"};
    private static final String[] DOWN = {"logisticsHandlerId", "name", "mobile", "idcardNo", "warehouseId", "warehouseAddress"};

    /** The distinct seller (by account) or receiver (by ID number) records of the user's orders, newest first. */
    private static JsonArray history(Request req, Store store, String[] keys) throws ApiError {
        String userId = Json.str(req.requireUser(), "userId");
        List<JsonObject> orders = new ArrayList<>(store.table("finTradeOrder").values());
        JsonArray rows = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            String key = Json.str(o, keys == UPPER ? "account" : "idcardNo");
            if (!userId.equals(Json.str(o, "userId")) || key.isEmpty() || seen.contains(key)) continue;
            seen.add(key);
            JsonObject row = Json.pick(o, keys);
            if (keys == UPPER && !row.has("extendedInfoId")) row.addProperty("extendedInfoId", Json.str(o, "id"));
            if (keys == DOWN) {
                if (!row.has("logisticsHandlerId")) row.addProperty("logisticsHandlerId", Json.str(o, "id"));
                row.addProperty("storageId", Json.str(o, "warehouseId"));
                row.addProperty("address", Json.str(o, "warehouseAddress"));
            }
            rows.add(row);
        }
        return rows;
    }

    // ---- the order detail ----------------------------------------------------------------------

    /** A settled wallet payment of this order moves it on (deposit 31 -> 42, final 71 -> 81). */
    private static void applyPayments(Store store, JsonObject o) {
        for (JsonObject p : store.table("walletPayment").values()) {
            if (!Json.str(o, "id").equals(Json.str(p, "orderId")) || Json.intOf(p, "status", 0) != 1) continue;
            String item = Json.str(p, "item");
            if (code(o) == TO_PAY_DEPOSIT && "lianlianTransferBond".equals(item)) {
                o.addProperty("codeStatus", TO_CHECK);
                o.addProperty("bondPayTime", now());
            } else if (code(o) == TO_PAY_FINAL && "lianlianTransferAdvancesBalance".equals(item)) {
                o.addProperty("codeStatus", TO_OUTBOUND);
            }
        }
    }

    /** FinOrderDetailBean of an order. */
    private static JsonObject detail(Store store, JsonObject o) {
        applyPayments(store, o);
        int code = code(o);
        Object[] s = STATUS.get(code);
        int node = (int) s[0];
        double amount = amount(o), deposit = Math.round(amount * 0.1), fee = Math.round(amount * 0.005);
        JsonObject out = new JsonObject();
        JsonObject status = Json.obj("node", node, "codeStatus", code, "codeStatusMsg", s[1], "buttonMsg", s[2],
                "remark", Json.str(o, "remark"));
        if (node > 6) status.addProperty("payCertifierUrl", store.baseUrl() + "/files/payCertifier/" + Json.str(o, "orderNo") + ".html");
        out.add("statusInfo", status);
        JsonArray nodes = new JsonArray();
        for (Object[] n : NODES) nodes.add(Json.obj("ord", String.valueOf(n[0]), "status", n[0], "statusMsg", n[1]));
        out.add("nodeList", nodes);
        out.add("financeOrder", Json.obj("id", Json.str(o, "id"), "orderNo", Json.str(o, "orderNo"), "orderStatus", code,
                "orderStatusMsg", s[1], "carBrand", Json.str(o, "brand"), "carInformation", Json.str(o, "model"),
                "carModelId", Json.str(o, "carModelId"), "applyUserId", Json.str(o, "userId"), "bankCity", Json.str(o, "carCityName"),
                "price", amount, "orderQuantity", String.valueOf(Json.intOf(o, "quantity", 1)),
                "pickCarName", Json.str(o, "pickCarName"), "pickCarMobile", Json.str(o, "pickCarMobile"),
                "accountName", Json.str(o, "accountName"), "upperOpenBank", Json.str(o, "branchName"),
                "account", Json.str(o, "account"), "accountBank", Json.str(o, "accountBank"),
                "deliveryAddress", Json.str(o, "pickCarAddress"), "endAddress", Json.str(o, "warehouseAddress"),
                "bondPayTime", Json.str(o, "bondPayTime"), "remarks", Json.str(o, "remark"), "processCreateTime", Json.str(o, "createTime"),
                "guidingPrice", Json.doubleOf(o, "guidingPrice", 0), "createTime", Json.str(o, "createTime")));
        out.add("receiverLogisticsHandler", Json.obj("name", Json.str(o, "name"), "mobile", Json.str(o, "mobile"),
                "idcardNo", Json.str(o, "idcardNo"), "targetAddress", Json.str(o, "warehouseAddress")));
        out.add("orderPaymentAmount", Json.obj("advanceDepositPayable", deposit, "earnestMoneyPayable", Json.doubleOf(o, "price", 0),
                "carBalancePayable", amount - deposit, "managementServiceFeePayable", fee, "totalBalancePayable", amount - deposit + fee));
        if (node >= 8) {
            out.add("carInbound", Json.obj("inboundTime", Json.str(o, "createTime"), "locationAddress", Json.str(o, "warehouseAddress"),
                    "plannedOutbound", Json.str(o, "outBoundTime")));
        }
        JsonObject certificate = store.table("orderCertificate").get(Json.str(o, "id"));
        if (certificate != null) out.add("orderCertificate", certificate.deepCopy());
        FinanceArea.payingWallets(store, Json.str(o, "userId"), out);
        return out;
    }

    // ---- change of payer ---------------------------------------------------------------------

    private static Reply payer(JsonObject o, boolean resend) throws ApiError {
        if (Json.str(o, "payerName").isEmpty()) throw ApiError.fail("尚未申请变更代付款证明");
        if (resend) o.addProperty("payerSmsSent", now());
        return Reply.ok(Json.obj("customerName", Json.str(o, "payerName"), "customerCard", Json.str(o, "payerCard"),
                "signTipMsg", "签署短信已发送至" + Json.str(o, "payerName") + "，请提醒其尽快完成签署"));
    }

    /** applyChangeNeedPayCertificate {financialOrderId, customerName, customerCard}: once per order. */
    private static Reply changePayer(Request req, Store store) throws ApiError {
        JsonObject o = mine(req, store, req.require("financialOrderId"));
        String card = req.require("customerCard");
        if (card.length() != 15 && card.length() != 18) throw ApiError.fail("身份证号不正确");
        if (!Json.str(o, "payerName").isEmpty()) throw ApiError.fail("已申请变更，不能再次修改");
        o.addProperty("payerName", req.require("customerName"));
        o.addProperty("payerCard", card);
        return payer(o, true);
    }
}
