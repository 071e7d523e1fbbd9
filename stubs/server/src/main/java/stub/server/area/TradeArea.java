/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Trade orders: the buyer's order list, read marks, the v1 order's detail and
 * its status moves (cancel, pay into supervision, pay for the car, the intention money, delivery
 * and pickup), and the seller's (agent's) order list.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;

/**
 * Table "tradeOrder" (by id; CarShopArea adds the orders of bought cars). orderStatus: 1 waiting
 * for the seller's confirmation, 2 waiting for payment, 3 paid into supervision (car check),
 * 4 paid for the car (invoice), 5 contract, 6 intention money paid (delivery), 7 delivered by the
 * seller, 8 finished (picked up), 9 cancelled. A finished or cancelled order moves no more; a
 * cancel answers 801, the other moves 200 (as the old screens read them). The list's tabs:
 * status 1 in progress, 2 finished, 3 cancelled. The intention money of an order with its
 * contract agreed is a "walletPayment" row (WalletArea) under the order's id, item
 * "tradeDownPayment", status 0 until the payment is reported (1); the order then moves 5 -> 6.
 */
public final class TradeArea implements Area {
    private static final String ORDER = "/99chequan/clientmanager/ordermgmt/tradeorder/";
    static final int FINISHED = 8;
    static final int CANCELLED = 9;
    private static final String[] STATUS_MSG = {"", "待确认", "待付款", "验车中", "待开票", "待签合同", "待交车", "待提车", "已完成", "已取消"};
    /** The answer of a second payment of paid intention money (the screen offers the order's detail). */
    static final int ALREADY_PAID = 303;

    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-trade.json");
        store.loadTable("tradeOrder", "tradeOrders", "id");
        r.add(ORDER + "queryMyOrderList", req -> Reply.ok(myOrders(req, store)));
        r.add(ORDER + "updateCarOrderIsRead", req -> {
            mine(req, store, req.require("id")).addProperty("isRead", req.intParam("isRead", 1));
            return Reply.ok(new JsonObject());
        });
        r.add(ORDER + "getOrderDetail", req -> Reply.ok(detailV1(req, store)));
        r.add("/car/order/updateCarOrderStatusByOrderIdAndUserId", req -> move(req, store, req.intParam("status", -1)));
        r.add("/car/order/updateCancelOrder", req -> move(req, store, CANCELLED));
        r.add("/car/order/saveOpenTicketInfo", req -> invoice(req, store));
        // The old screens' detail of a trade order; the path is FinanceArea's for its own orders.
        r.addShared("/car/finance/v3/selectAutoTraderOrderByIdAndType", req -> {
            String id = req.p("id").isEmpty() ? req.p("orderId") : req.p("id");
            for (JsonObject o : store.table("tradeOrder").values()) {
                // The pay screens open the detail of a paid order by its payment's number (txnSeqno).
                if (!id.isEmpty() && id.equals(Json.str(o, "txnSeqno"))) id = Json.str(o, "id");
            }
            return store.table("tradeOrder").get(id) == null ? null : Reply.ok(detailTemp(store, mine(req, store, id)));
        });
        r.add("/car/lianlian/lianlianTradecreateDownPayment", req -> downPayment(req, store));
        // 支付到监管 asks the order's status by its id (as lianlianOrderId) before any pay order
        // exists; the pay orders' status is WalletArea's.
        r.addShared(WalletArea.ORDER + "selectTradeOrderStatusByOrderId", req -> {
            String id = req.p("lianlianOrderId");
            if (store.table("walletPayment").get(id) != null || store.table("tradeOrder").get(id) == null) return null;
            return Reply.ok(Json.obj("status", Json.intOf(mine(req, store, id), "orderStatus", 1)));
        });
        r.add("/car/order/updateCarOrderConfirmDelivery", req -> handOver(req, store, "sellerUserId", new int[]{5, 6}, 7, "交车成功"));
        r.add("/car/order/updateAffirmOrder", req -> handOver(req, store, "buyerUserId", new int[]{5, 6, 7}, FINISHED, "提车成功"));
        r.add("/car/order/selectConnectionOrderList", req -> Reply.ok(sellerOrders(req, store)));
    }

    /** The order, if the asking user is its buyer or seller. */
    static JsonObject mine(Request req, Store store, String id) throws ApiError {
        String user = Json.str(req.requireUser(), "userId");
        JsonObject order = store.table("tradeOrder").get(id);
        if (order == null || !(user.equals(Json.str(order, "buyerUserId")) || user.equals(Json.str(order, "sellerUserId")))) {
            throw ApiError.fail("订单不存在");
        }
        JsonObject pay = store.table("walletPayment").get(id);
        if (Json.intOf(order, "orderStatus", 1) == 5 && pay != null && Json.intOf(pay, "status", 0) == 1) {
            // The intention money has been reported paid: its coupon is spent and the car is delivered next.
            order.addProperty("orderStatus", 6);
            order.addProperty("payTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            JsonObject coupon = store.table("coupon").get(Json.str(pay, "couponId"));
            if (coupon != null) coupon.addProperty("used", true);
        }
        return order;
    }

    private static int tab(JsonObject order) {
        int s = Json.intOf(order, "orderStatus", 1);
        return s == CANCELLED ? 3 : s == FINISHED ? 2 : 1;
    }

    /** queryMyOrderList {status (tab), pageNum (1-based), pageSize}: the buyer's orders with the user's 订单宝 orders, newest first. */
    private JsonObject myOrders(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        int tab = req.intParam("status", 1);
        List<JsonObject> rows = FinTradeArea.listRows(store, Json.str(u, "userId"), tab);
        for (JsonObject o : store.table("tradeOrder").values()) {
            if (Json.str(o, "buyerUserId").equals(Json.str(u, "userId")) && tab(o) == tab) rows.add(row(store, o));
        }
        return Json.obj("userStatus", Json.intOf(u, "userCertificationStatus", 0), "myOrderList", newestPage(req, rows));
    }

    /** selectConnectionOrderList {pageNum (1-based), pageSize}: the orders of the seller's cars, newest first. */
    private JsonObject sellerOrders(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        JsonArray rows = newestPage(req, store, o -> Json.str(o, "sellerUserId").equals(Json.str(u, "userId")));
        return Json.obj("userStatus", Json.intOf(u, "userCertificationStatus", 0), "myOrderList", rows);
    }

    /** The list rows of the trade orders the filter keeps, newest first: page pageNum (1-based) of pageSize. */
    static JsonArray newestPage(Request req, Store store, Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.table("tradeOrder").values()) {
            if (keep.test(o)) found.add(row(store, o));
        }
        return newestPage(req, found);
    }

    /** Page pageNum (1-based) of pageSize of the list rows, newest first. */
    private static JsonArray newestPage(Request req, List<JsonObject> found) {
        int page = Math.max(1, req.intParam("pageNum", 1)), size = req.intParam("pageSize", 20);
        found.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createTime")).reversed());
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) rows.add(found.get(i));
        return rows;
    }

    private static JsonObject row(Store store, JsonObject o) {
        JsonObject c = store.table("carSource").get(Json.str(o, "carSourceId"));
        int status = Json.intOf(o, "orderStatus", 1);
        boolean open = status < FINISHED;
        JsonObject row = Json.obj("orderId", Json.str(o, "id"), "orderNo", Json.str(o, "orderNo"),
                "modelName", Json.str(c, "series") + " " + Json.str(c, "model"), "guidingPrice", Json.doubleOf(c, "guidingPrice", 0),
                "exteriorColor", Json.str(o, "outColor"), "interiorColor", Json.str(o, "inColor"),
                "quantity", Json.intOf(o, "quantity", 1), "province", Json.str(o, "province"), "city", Json.str(o, "city"),
                "finalPrice", Json.doubleOf(o, "price", 0), "productionTime", Json.str(c, "productionTime"),
                "invoiceMothod", Json.str(c, "invoiceMothod"), "sourceCity", Json.str(c, "cityName"),
                "createTime", Json.str(o, "createTime"), "isRead", Json.intOf(o, "isRead", 0),
                "tradeType", Json.intOf(o, "tradeType", 1), "orderStatus", status,
                "statusMsg", STATUS_MSG[status],
                "isShowUpdateReceiver", open && Json.intOf(o, "needLogistics", 0) == 1 ? 1 : 0,
                "isShowUpdateCertificateReceiver", open ? 1 : 0);
        row.add("statusInfo", Json.obj("codeStatus", status, "codeStatusMsg", STATUS_MSG[status]));
        return row;
    }

    /** getOrderDetail, v1 (query {id, orderNo, token, type}): TradeOrderDetailBean. */
    JsonObject detailV1(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        JsonObject o = mine(req, store, req.require("id"));
        JsonObject c = store.table("carSource").get(Json.str(o, "carSourceId"));
        int status = Json.intOf(o, "orderStatus", 1);
        JsonObject out = Json.obj("userStatus", Json.intOf(u, "userCertificationStatus", 0), "payType", 2,
                "InvoicesType", "0,1,2");
        out.add("orderInfos", Json.obj("id", Json.str(o, "id"), "sourceId", Json.str(o, "carSourceId"),
                "orderNo", Json.str(o, "orderNo"), "province", Json.str(o, "province"), "city", Json.str(o, "city"),
                "userId", Json.str(o, "buyerUserId"), "status", status, "inColor", Json.str(o, "inColor"),
                "outColor", Json.str(o, "outColor"), "intentionMoney", Json.str(c, "earnestMoney")));
        out.add("carSourceData", Json.obj("id", Json.str(c, "id"), "model", Json.str(c, "series") + " " + Json.str(c, "model"),
                "specification", Json.str(c, "specification"), "guidancePrice", Json.doubleOf(c, "guidingPrice", 0),
                "price", Json.doubleOf(c, "price", 0), "crateTime", Json.str(c, "createTime"), "orderStatus", status,
                "city", Json.str(c, "cityName"), "inColor", Json.str(c, "interiorColor"), "outColor", Json.str(c, "exteriorColor")));
        if (status >= 2) {
            // The seller has confirmed: the car's order data (price in 10k yuan).
            out.add("carOrderData", Json.obj("price", Json.doubleOf(o, "price", 0) / 10000, "storePrice", Json.doubleOf(o, "price", 0) / 10000,
                    "startAddress", Json.str(c, "cityName"), "endAddress", Json.str(o, "city"), "logisticsPrice", "0",
                    "specification", Json.str(c, "specification"), "productTime", Json.str(c, "productionTime"),
                    "Invoices", Json.str(c, "invoiceMothod"), "inColor", Json.str(o, "inColor"), "outColor", Json.str(o, "outColor"),
                    "remark", Json.str(c, "remark"), "procedures", "1", "isAvailable", "是"));
        }
        if (o.has("carInvoice")) out.add("carInvoice", o.get("carInvoice"));
        out.add("otherConditionList", new JsonArray());
        out.add("payInfo", Json.obj("orderNo", Json.str(o, "orderNo"), "orderTime", Json.str(o, "createTime"),
                "price", Json.str(o, "price"), "payTime", Json.str(o, "payTime")));
        return out;
    }

    private static double intentionMoney(Store store, JsonObject o) {
        JsonObject c = store.table("carSource").get(Json.str(o, "carSourceId"));
        return Json.doubleOf(c, "earnestMoney", 0) * Json.intOf(o, "quantity", 1);
    }

    private static JsonObject party(Store store, String userId) {
        JsonObject u = store.table("user").get(userId);
        return Json.obj("partyName", Json.str(u, "enterpriseName"), "realName", Json.str(u, "name"), "mobile", Json.str(u, "mobile"));
    }

    /**
     * selectAutoTraderOrderByIdAndType of a trade order (query {id or orderId, type}):
     * OrderDetailBeanTemp, prices of the car in 10k yuan, the inspection photos of the car.
     */
    private static JsonObject detailTemp(Store store, JsonObject o) {
        JsonObject c = store.table("carSource").get(Json.str(o, "carSourceId"));
        int status = Json.intOf(o, "orderStatus", 1);
        JsonObject out = new JsonObject();
        out.add("carSourceData", Json.obj("sourceId", Json.str(c, "id"), "orderId", Json.str(o, "id"), "orderStatus", status,
                "type", Json.intOf(c, "dataSource", 1), "brand", Json.str(c, "brand"), "series", Json.str(c, "series"),
                "model", Json.str(c, "series") + " " + Json.str(c, "model"), "specification", Json.str(c, "specification"),
                "outColor", Json.str(o, "outColor"), "inColor", Json.str(o, "inColor"), "num", Json.intOf(o, "quantity", 1),
                "guidancePrice", Json.doubleOf(c, "guidingPrice", 0), "price", Json.doubleOf(o, "price", 0) / 10000,
                "province", Json.str(o, "province"), "city", Json.str(o, "city"), "productTime", Json.str(c, "productionTime"),
                "invoiceType", Json.str(c, "invoiceMothod"), "carStatus", Json.str(c, "carStatus"), "createTime", Json.str(o, "createTime")));
        out.add("carOrderData", Json.obj("id", Json.str(o, "id"), "orderNo", Json.str(o, "orderNo"), "userId", Json.str(o, "buyerUserId"),
                "sourceId", Json.str(c, "id"), "num", Json.intOf(o, "quantity", 1), "status", String.valueOf(status),
                "intentionMoney", intentionMoney(store, o), "province", Json.str(o, "province"), "city", Json.str(o, "city"),
                "txnSeqno", Json.str(o, "txnSeqno"), "inColor", Json.str(o, "inColor"), "outColor", Json.str(o, "outColor")));
        out.add("payInfo", Json.obj("orderNo", Json.str(o, "orderNo"), "orderTime", Json.str(o, "createTime"),
                "price", Json.str(o, "price"), "payTime", Json.str(o, "payTime")));
        out.add("headWatersUser", party(store, Json.str(o, "sellerUserId")));
        out.add("lowerReachesUser", party(store, Json.str(o, "buyerUserId")));
        JsonArray imgs = new JsonArray();
        for (com.google.gson.JsonElement e : Json.arr(o, "checkImages")) {
            imgs.add(Json.obj("id", Json.str(o, "id") + imgs.size(), "orderId", Json.str(o, "id"), "path", e.getAsString(),
                    "dataType", "1", "ord", imgs.size()));
        }
        out.add("carImgList", imgs);
        out.addProperty("isCheck", imgs.size() > 0 ? 1 : 0);
        return out;
    }

    /**
     * lianlianTradecreateDownPayment {orderId, payAmount (before the coupon), payType WECHAT_APP /
     * ALIPAY_APP, couponId}: the intention money of an order whose contract is agreed, less the
     * coupon; WeChat gets its app-pay request, Alipay its order string.
     */
    private Reply downPayment(Request req, Store store) throws ApiError {
        JsonObject o = mine(req, store, req.require("orderId"));
        if (!Json.str(o, "buyerUserId").equals(Json.str(req.requireUser(), "userId"))) throw ApiError.fail("订单不存在");
        if (Json.intOf(o, "orderStatus", 1) > 5 && Json.intOf(o, "orderStatus", 1) < CANCELLED) {
            return Reply.fail(ALREADY_PAID, "该订单意向金已支付，请查看订单详情");
        }
        if (Json.intOf(o, "orderStatus", 1) != 5 || Json.intOf(o, "contractAgreed", 0) != 1) throw ApiError.fail("订单当前不可支付意向金");
        double total = intentionMoney(store, o);
        double paid;
        try {
            paid = Double.parseDouble(req.require("payAmount"));
        } catch (NumberFormatException e) {
            paid = -1;
        }
        if (Math.abs(paid - total) > 0.005) throw ApiError.fail("支付金额与意向金不符");
        double due = total;
        String couponId = req.p("couponId");
        if (!couponId.isEmpty()) {
            JsonObject coupon = store.table("coupon").get(couponId);
            if (coupon == null || !Json.str(coupon, "userId").equals(Json.str(o, "buyerUserId")) || Json.str(coupon, "used").equals("true")) {
                throw ApiError.fail("优惠券不可用");
            }
            due = Math.max(0, total - Json.doubleOf(coupon, "couponMoney", 0));
        }
        String id = Json.str(o, "id"), seq = store.newId();
        JsonObject out = Json.obj("orderId", id, "txnSeqno", seq);
        if (!appPayRequest(out, req.require("payType"), seq, due, "timestamp")) throw ApiError.fail("不支持的支付方式");
        o.addProperty("txnSeqno", seq);
        store.table("walletPayment").put(id, Json.obj("lianlianOrderId", id, "item", "tradeDownPayment", "orderId", id,
                "txnSeqno", seq, "amount", due, "couponId", couponId, "payType", req.p("payType"), "status", 0));
        return Reply.ok(out);
    }

    /**
     * The app-pay request of payment seq over total, added to the answer: WeChat's (wechatInfo, its
     * time under timeKey, as the screen's bean names it) or Alipay's order string (aliPayInfo);
     * false for another pay type. The SDK stand-ins leave it unpaid.
     */
    static boolean appPayRequest(JsonObject answer, String payType, String seq, Object total, String timeKey) {
        switch (payType) {
            case "WECHAT_APP":
                answer.add("wechatInfo", Json.obj("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + seq,
                        "noncestr", Long.toHexString(Long.parseLong(seq)), timeKey, String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", Integer.toHexString(seq.hashCode())));
                return true;
            case "ALIPAY_APP":
                answer.addProperty("aliPayInfo", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + seq
                        + "&total_amount=" + total + "&sign=" + Integer.toHexString(seq.hashCode()));
                return true;
            default:
                return false;
        }
    }

    /** Delivery by the seller (updateCarOrderConfirmDelivery {id}) or pickup by the buyer (updateAffirmOrder {id}). */
    private Reply handOver(Request req, Store store, String who, int[] from, int to, String msg) throws ApiError {
        JsonObject o = mine(req, store, req.require("id"));
        if (!Json.str(o, who).equals(Json.str(req.requireUser(), "userId"))) throw ApiError.fail("无权操作该订单");
        int now = Json.intOf(o, "orderStatus", 1);
        for (int f : from) {
            if (f == now) {
                o.addProperty("orderStatus", to);
                return Reply.ok(new JsonObject(), msg);
            }
        }
        throw ApiError.fail("订单当前状态不可操作");
    }

    private static final String[][] INVOICE_FIELDS = {{"userName", "phone", "cardFront", "cardBack"},
            {"companyName", "bussinessCode", "companyAddress", "companyPhone"},
            {"companyName", "bussinessCode", "companyAddress", "companyPhone", "companyBank", "companyAccount"}};

    /**
     * saveOpenTicketInfo {orderId, type 0 personal / 1 company / 2 VAT, its fields}: the buyer's
     * invoice details of an order paid for (4), which goes on to the contract (5).
     */
    private Reply invoice(Request req, Store store) throws ApiError {
        JsonObject o = mine(req, store, req.require("orderId"));
        int status = Json.intOf(o, "orderStatus", 1);
        if (status != 4 && status != 5) throw ApiError.fail("订单当前不可开票");
        int type = req.intParam("type", -1);
        if (type < 0 || type > 2) throw ApiError.fail("发票类型不正确");
        JsonObject inv = Json.obj("id", Json.str(o, "id"), "orderId", Json.str(o, "id"), "userId", Json.str(o, "buyerUserId"), "type", type);
        for (String k : INVOICE_FIELDS[type]) inv.addProperty(k, req.require(k));
        o.add("carInvoice", inv);
        o.addProperty("orderStatus", 5);
        return Reply.ok(null, "提交成功");
    }

    /** updateCarOrderStatusByOrderIdAndUserId {id, status}, updateCancelOrder {id}: 801 for a cancel, 200 for a move on. */
    private Reply move(Request req, Store store, int to) throws ApiError {
        JsonObject o = mine(req, store, req.require("id"));
        int now = Json.intOf(o, "orderStatus", 1);
        if (now == CANCELLED) return Reply.fail(Reply.FAIL, "订单已取消");
        if (now == FINISHED) return Reply.fail(Reply.FAIL, "订单已完成");
        if (to == CANCELLED) {
            o.addProperty("orderStatus", CANCELLED);
            return Reply.of(Reply.ORDER_UPDATED, "取消成功", null);
        }
        if (to < 0 || to > FINISHED) return Reply.fail(Reply.FAIL, "状态不正确");
        if (to == 0) {
            // 0: the buyer accepts the contract of an order with its invoice details (5).
            if (now != 5) return Reply.fail(Reply.FAIL, "订单当前不可签合同");
            o.addProperty("contractAgreed", 1);
        } else {
            o.addProperty("orderStatus", to);
        }
        return Reply.ok(null);
    }
}
