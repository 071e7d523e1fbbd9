/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. The cloud warehouse: adding a car source to one's store, ordering a cloud
 * car with its receiver, and the receivers used before.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;

/**
 * Tables: "cloudStoreCar" (a car source added to a user's store, keyed userId:carSourceId),
 * "collectorAddress" (car receivers a user has ordered with) and "wareOrder" (cloud orders:
 * isDk 1 deposit, 0 full payment; type 1 = cloud order); "cloudInspection" (per car source, the
 * photo groups the platform's inspection gives each booked car). A cloud order follows its scene's steps
 * (STEPS, the app's codeStatus; node = code / 10): each step waits for the buyer's action (sign,
 * validate, collect) or for a booked wallet payment of its pay order ("warePayOrder": the order's
 * intention money, deposit or tail, paid through WalletArea's "walletPayment") or for the platform.
 */
public final class WareCloudArea implements Area {
    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-warecloud.json");
        store.loadTable("collectorAddress", "collectorAddresses", "id");
        store.loadTable("wareOrder", "wareOrders", "id");
        store.loadTable("cloudInspection", "cloudInspections", "id");

        r.add("/car/carSourceCloud/addToCarSource", req -> addToStore(req, store));
        r.add("/car/collectorAddress/v3/queryCollectorAddressByPartyId", req -> receivers(req, store));
        r.add("/car/order/v3/saveAutoTraderOrderInfo", req -> order(req, store));
        // paths other areas register too: answered here for cloud orders only (null otherwise)
        r.addShared("/car/finance/v3/selectAutoTraderOrderByIdAndType", req -> ware(store, req, "id") == null ? null : Reply.ok(detail(store, ware(store, req, "id"))));
        r.addShared("/car/finance/launchFinanceOrderIntermediaryAgreementSign", req -> step(store, req, "financeOrderId", "sign", "签署成功"));
        r.addShared("/car/lianlian/lianlianTradecreateDownPayment", req -> payOrder(store, req, "paymentBalanceDeposit"));
        r.addShared("/car/lianlian/lianlianTradecreatePayments", req -> payOrder(store, req, "lianlianTransferBond"));
        r.addShared("/car/lianlian/lianlianTradecreateRepayment", req -> payOrder(store, req, "lianlianTransferAdvancesBalance"));
        r.addShared("/car/order/v3/resendIntentionMoneySignLink", req -> resend(store, req, "orderId", 11));
        r.addShared("/car/finance/v3/resendCloudContractSignLink", req -> resend(store, req, "financeOrderId", 42, 22));
        r.add("/car/finance/v3/checkCarAutoTraderFinanceOrderStatus", req -> step(store, req, "id", "validate", "验车完成"));
        r.add("/car/finance/v3/updateAutoTraderFinanceOrderStatus", req -> step(store, req, "id", "collect", "已确认收车"));
    }

    private static JsonObject car(Store store, String id) throws ApiError {
        JsonObject c = store.table("carSource").get(id);
        if (c == null) throw ApiError.fail("车源不存在");
        return c;
    }

    /** Adds the car to the user's store once; a second add is refused. */
    private Reply addToStore(Request req, Store store) throws ApiError {
        JsonObject user = req.requireUser();
        JsonObject c = car(store, req.require("id"));
        if (Json.intOf(c, "surplusQuantity", 0) <= 0) throw ApiError.fail("可售数量为0，不可加入门店");
        String key = Json.str(user, "userId") + ":" + Json.str(c, "id");
        if (store.table("cloudStoreCar").containsKey(key)) throw ApiError.fail("已加入门店，请勿重复操作");
        store.table("cloudStoreCar").put(key, Json.obj("id", key, "userId", Json.str(user, "userId"),
                "carSourceId", Json.str(c, "id"), "price", Json.str(c, "price"), "earnestPrice", Json.str(c, "earnestMoney")));
        return Reply.ok(Json.obj("carSourceId", Json.str(c, "id")));
    }

    /** The receivers of the asking user (partyId when given, else the session user's dealer), newest first. */
    private Reply receivers(Request req, Store store) throws ApiError {
        String owner = req.p("partyId").isEmpty() ? party(req.requireUser()) : req.p("partyId");
        JsonArray list = new JsonArray();
        for (JsonObject a : store.table("collectorAddress").values()) {
            if (owner.equals(Json.str(a, "partyId"))) list.add(a.deepCopy());
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) newestFirst.add(list.get(i));
        return Reply.ok(Json.obj("list", newestFirst));
    }

    /** The dealer a user belongs to (the app's partyId), else the user itself. */
    private static String party(JsonObject user) {
        String dealer = Json.str(user, "distributorId");
        return dealer.isEmpty() ? Json.str(user, "userId") : dealer;
    }

    /** Books num cars of the source for the receiver; the receiver is kept for later orders. */
    private Reply order(Request req, Store store) throws ApiError {
        JsonObject user = req.requireUser();
        JsonObject c = car(store, req.require("sourceId"));
        int num = req.intParam("num", 0);
        if (num <= 0) throw ApiError.fail("购车数量不可为0");
        if (num > Json.intOf(c, "surplusQuantity", 0)) throw ApiError.fail("不能超过最大可购买数量");
        for (String key : new String[]{"province", "city", "area", "receiveName", "receiveCard", "receiveMobile", "isDk"}) {
            req.require(key);
        }
        boolean deposit = "1".equals(req.p("isDk"));
        if (deposit) req.require("receiveAddress");
        c.addProperty("surplusQuantity", Json.intOf(c, "surplusQuantity", 0) - num);

        String userId = Json.str(user, "userId");
        String id = store.newId();
        JsonObject order = Json.obj("id", id, "type", 1, "userId", userId, "sourceId", Json.str(c, "id"),
                "sellerId", Json.str(c, "userId"), "num", num, "price", Json.str(c, "price"),
                "outColor", req.p("outColor"), "inColor", req.p("inColor"), "province", req.p("province"),
                "city", req.p("city"), "area", req.p("area"), "receiveName", req.p("receiveName"),
                "receiveCard", req.p("receiveCard"), "receiveMobile", req.p("receiveMobile"),
                "receiveAddress", req.p("receiveAddress"), "receiveInvoice", req.intParam("receiveInvoice", 1),
                "isDk", deposit ? 1 : 0, "status", 1, "createTime", FinanceArea.now(),
                "intentionMoney", Json.doubleOf(c, "earnestMoney", 0) * num, "useBondAmount", deposit ? Json.doubleOf(c, "deposit", 0) * num : 0,
                "carModel", Json.str(c, "brand") + " " + Json.str(c, "model"), "guidancePrice", Json.doubleOf(c, "guidingPrice", 0));
        order.addProperty("codeStatus", steps(order)[0][0]);
        store.table("wareOrder").put(id, order);

        boolean known = false;
        for (JsonObject a : store.table("collectorAddress").values()) {
            known |= party(user).equals(Json.str(a, "partyId")) && req.p("receiveCard").equals(Json.str(a, "cardNo"))
                    && req.p("receiveName").equals(Json.str(a, "name"));
        }
        if (!known) {
            String aid = store.newId();
            store.table("collectorAddress").put(aid, Json.obj("id", aid, "partyId", party(user), "name", req.p("receiveName"),
                    "mobile", req.p("receiveMobile"), "cardNo", req.p("receiveCard"),
                    "address", req.p("receiveAddress"), "invoiceType", req.intParam("receiveInvoice", 1)));
        }
        return Reply.ok(Json.obj("id", id, "type", 1));
    }

    // ---- following a cloud order ----------------------------------------------------------

    /**
     * Each scene's steps in order: {codeStatus, what moves it on, status text, button text}. A
     * step moves on by the buyer ("sign", "validate", "collect"), by a booked payment of that item,
     * or by the platform ("platform": its inspection pictures, see inspected); the last row is the finished order.
     * Scenes: 1 full payment with intention money, 2 full without, 3 deposit with, 4 deposit without.
     */
    private static final String[][][] STEPS = {
            {{"21", "paymentBalanceDeposit", "待支付意向金", "支付意向金"}, {"41", "sign", "待签署合同", "签署合同"},
                    {"51", "platform", "车辆检测中", ""}, {"52", "lianlianTransferAdvancesBalance", "待验车付款", "验车并支付"},
                    {"71", "collect", "待收车", "确认收车"}, {"81", "", "已完成", ""}},
            {{"21", "sign", "待签署合同", "签署合同"}, {"31", "platform", "车辆检测中", ""},
                    {"32", "lianlianTransferAdvancesBalance", "待验车付款", "验车并支付"}, {"51", "collect", "待收车", "确认收车"},
                    {"61", "", "已完成", ""}},
            {{"21", "paymentBalanceDeposit", "待支付意向金", "支付意向金"}, {"41", "sign", "待签署合同", "签署合同"},
                    {"51", "lianlianTransferBond", "待支付定金", "支付定金"}, {"62", "validate", "待验车", "确认验车"},
                    {"91", "lianlianTransferAdvancesBalance", "待支付尾款", "支付尾款"}, {"101", "collect", "待收车", "确认收车"},
                    {"111", "", "已完成", ""}},
            {{"21", "sign", "待签署合同", "签署合同"}, {"31", "lianlianTransferBond", "待支付定金", "支付定金"},
                    {"42", "validate", "待验车", "确认验车"}, {"71", "lianlianTransferAdvancesBalance", "待支付尾款", "支付尾款"},
                    {"81", "collect", "待收车", "确认收车"}, {"91", "", "已完成", ""}}};

    private static String[][] steps(JsonObject o) {
        boolean intention = Json.doubleOf(o, "intentionMoney", 0) > 0;
        return STEPS[(Json.intOf(o, "isDk", 0) == 1 ? 2 : 0) + (intention ? 0 : 1)];
    }

    private static int at(JsonObject o) {
        String[][] steps = steps(o);
        for (int i = 0; i < steps.length; i++) if (steps[i][0].equals(Json.str(o, "codeStatus"))) return i;
        return -1;
    }

    private static double tail(JsonObject o) {
        return Json.doubleOf(o, "price", 0) * Json.intOf(o, "num", 1) - Json.doubleOf(o, "intentionMoney", 0) - Json.doubleOf(o, "useBondAmount", 0);
    }

    /** The session user's cloud order named by the parameter, moved on past what is paid; null when the id is no cloud order. */
    private static JsonObject ware(Store store, Request req, String key) throws ApiError {
        JsonObject o = store.table("wareOrder").get(req.p(key));
        if (o == null) return null;
        if (!Json.str(o, "userId").equals(Json.str(req.requireUser(), "userId"))) throw ApiError.fail("订单不存在");
        int i = at(o);
        String item = i < 0 ? "" : steps(o)[i][1];
        for (JsonObject pay : store.table("warePayOrder").values()) {
            if (!Json.str(pay, "wareOrderId").equals(Json.str(o, "id")) || !Json.str(pay, "item").equals(item)) continue;
            for (JsonObject p : store.table("walletPayment").values()) {
                if (!Json.str(p, "orderId").equals(Json.str(pay, "id")) || !item.equals(Json.str(p, "item")) || Json.intOf(p, "status", 0) != 1) continue;
                double less = Json.doubleOf(pay, "amount", 0) - Json.doubleOf(p, "amount", 0);
                JsonObject coupon = store.table("coupon").get(Json.str(pay, "couponId"));
                // the tail may be paid less one of the car coupons the order offers
                for (JsonElement c : TAIL.equals(item) && Math.abs(less) >= 0.005 ? carCoupons(store, o) : new JsonArray()) {
                    if (Math.abs(less - Json.doubleOf(c.getAsJsonObject(), "couponMoney", 0)) < 0.005) coupon = store.table("coupon").get(Json.str(c.getAsJsonObject(), "id"));
                }
                if (Math.abs(less) < 0.005 || (TAIL.equals(item) && coupon != null)) {
                    if (coupon != null) coupon.addProperty("used", true);
                    return moveOn(store, o, i);
                }
            }
        }
        return o;
    }

    /** Moves the order on from step i; reaching its inspection, the platform inspects it (inspected). */
    private static JsonObject moveOn(Store store, JsonObject o, int i) {
        o.addProperty("codeStatus", steps(o)[i + 1][0]);
        return inspected(store, o);
    }

    /** The booked cars' VINs. */
    private static List<String> vins(JsonObject o) {
        List<String> vins = new ArrayList<>();
        String id = Json.str(o, "id");
        for (int k = 1; k <= Json.intOf(o, "num", 1); k++) vins.add(String.format("LWC%s%02d", id.substring(Math.max(0, id.length() - 12)), k));
        return vins;
    }

    /**
     * The platform's part: once the order is at its inspection (the platform's step, or the
     * buyer's validate), each booked VIN gets the car source's inspection photo groups, kept on the
     * order; after the platform's step the order waits for the buyer's validation and payment.
     */
    private static JsonObject inspected(Store store, JsonObject o) {
        int i = at(o);
        String by = i < 0 ? "" : steps(o)[i][1];
        if (!"platform".equals(by) && !"validate".equals(by)) return o;
        if (!o.has("inspection")) {
            JsonArray groups = Json.arr(store.table("cloudInspection").get(Json.str(o, "sourceId")), "list");
            JsonArray first = groups.size() == 0 ? new JsonArray() : Json.arr(groups.get(0).getAsJsonObject(), "list");
            String front = first.size() == 0 ? "" : Json.str(first.get(0).getAsJsonObject(), "picturepath");
            JsonArray cars = new JsonArray();
            for (String vin : vins(o)) cars.add(Json.obj("vin", vin, "outPicturePath", front, "list", groups.deepCopy()));
            o.add("inspection", cars);
        }
        if ("platform".equals(by)) o.addProperty("codeStatus", steps(o)[i + 1][0]);
        return o;
    }

    private static final String TAIL = "lianlianTransferAdvancesBalance";

    /** The car coupons (useType 1, an amount) of the order's buyer that are unused and valid today. */
    private static JsonArray carCoupons(Store store, JsonObject o) {
        String today = java.time.LocalDate.now().toString();
        JsonArray list = new JsonArray();
        for (JsonObject c : store.table("coupon").values()) {
            if (Json.str(c, "userId").equals(Json.str(o, "userId")) && !"true".equals(Json.str(c, "used")) && "1".equals(Json.str(c, "useType"))
                    && "1".equals(Json.str(c, "unit")) && Json.str(c, "startDate").compareTo(today) <= 0 && Json.str(c, "endDate").compareTo(today) >= 0) {
                list.add(Json.pick(c, "id", "couponMoney", "couponType", "unit", "couponTypeCode", "couponTypeId", "useType", "startDate", "endDate"));
            }
        }
        return list;
    }

    /** The buyer's step (sign, validate, collect) on a cloud order waiting for it; null when the id is no cloud order. */
    private static Reply step(Store store, Request req, String key, String event, String msg) throws ApiError {
        JsonObject o = ware(store, req, key);
        if (o == null) return null;
        int i = at(o);
        if (i < 0 || !event.equals(steps(o)[i][1])) throw ApiError.fail("订单状态已变更，请刷新");
        moveOn(store, o, i);
        return Reply.ok(new JsonObject(), msg);
    }

    /**
     * The pay order of the step waiting for this payment (intention money, deposit, tail): the
     * amount sent must be the full amount due; a coupon of the user's (couponId) lowers what the
     * wallet pays. Alipay and WeChat get their pay request and an unpaid trade order under the
     * cloud order's id (the app checks that id); the wallet pays the pay order's id.
     */
    private static Reply payOrder(Store store, Request req, String item) throws ApiError {
        JsonObject o = ware(store, req, "orderId");
        if (o == null) return null;
        int i = at(o);
        if (i < 0 || !item.equals(steps(o)[i][1])) throw ApiError.fail("订单状态已变更，请刷新");
        double due = "paymentBalanceDeposit".equals(item) ? Json.doubleOf(o, "intentionMoney", 0)
                : "lianlianTransferBond".equals(item) ? Json.doubleOf(o, "useBondAmount", 0) : tail(o);
        double sent;
        try {
            sent = Double.parseDouble(req.p("payAmount"));
        } catch (NumberFormatException e) {
            sent = -1;
        }
        if (Math.abs(sent - due) > 0.005) throw ApiError.fail("支付金额有误");
        JsonObject user = req.requireUser();
        JsonObject coupon = store.table("coupon").get(req.p("couponId"));
        if (!req.p("couponId").isEmpty() && (coupon == null || !Json.str(coupon, "userId").equals(Json.str(user, "userId"))
                || "true".equals(Json.str(coupon, "used")))) throw ApiError.fail("优惠券不可用");
        if (coupon != null) due = Math.max(0, due - Json.doubleOf(coupon, "couponMoney", 0));
        String id = store.newId();
        store.table("warePayOrder").put(id, Json.obj("id", id, "wareOrderId", Json.str(o, "id"), "item", item, "amount", due,
                "couponId", req.p("couponId")));
        JsonObject answer = Json.obj("orderId", id, "txnSeqno", id);
        if (TradeArea.appPayRequest(answer, req.p("payType"), id, due, "timestamp")) {
            store.table("walletPayment").put(Json.str(o, "id"), Json.obj("lianlianOrderId", Json.str(o, "id"), "item", item,
                    "orderId", id, "amount", due, "status", 0));
            return Reply.ok(answer);
        }
        JsonObject wallet = FinanceArea.wallet(store, user);
        if (wallet == null || (!req.p("accountId").isEmpty() && !Json.str(wallet, "accountId").equals(req.p("accountId")))) {
            throw ApiError.fail("请先开通钱包");
        }
        answer.addProperty("userId", Json.str(wallet, "accountId"));
        return Reply.ok(answer);
    }

    /** Sends a signing link again by SMS, while the order waits for that signature (codeStatus). */
    private static Reply resend(Store store, Request req, String key, int... codes) throws ApiError {
        JsonObject o = ware(store, req, key);
        if (o == null) return null;
        for (int code : codes) {
            if (code == Json.intOf(o, "codeStatus", 0)) {
                store.issueSmsCode(Json.str(o, "receiveMobile"));
                return Reply.ok(new JsonObject(), "发送成功");
            }
        }
        throw ApiError.fail("当前无待签署的协议");
    }

    /** The cloud order as the order detail reads it (FinOrderDetailBean): the order, its step and progress, the wallet, the coupons. */
    private static JsonObject detail(Store store, JsonObject o) {
        String[][] steps = steps(o);
        int i = Math.max(0, at(o));
        int num = Json.intOf(o, "num", 1);
        JsonObject f = Json.obj("id", Json.str(o, "id"), "orderNo", "WC" + Json.str(o, "id"), "needPayByOthers", Json.intOf(o, "isDk", 0),
                "orderStatus", Json.intOf(o, "codeStatus", 0), "orderStatusMsg", steps[i][2], "carInformation", Json.str(o, "carModel"),
                "price", Json.doubleOf(o, "price", 0) / 10000, "guidingPrice", Json.doubleOf(o, "guidancePrice", 0),
                "orderQuantity", String.valueOf(num), "exteriorColor", Json.str(o, "outColor"), "interiorColor", Json.str(o, "inColor"),
                "cardProvinceCode", Json.str(o, "province"), "orderCityName", Json.str(o, "city"), "endAddress", Json.str(o, "receiveAddress"),
                "downContacts", Json.str(o, "receiveName"), "downPhone", Json.str(o, "receiveMobile"), "downCard", Json.str(o, "receiveCard"),
                "intentionMoney", Json.doubleOf(o, "intentionMoney", 0), "useBondAmount", Json.doubleOf(o, "useBondAmount", 0),
                "tailMoney", tail(o), "tailTotalMoney", tail(o), "logisticsFee", 0, "createTime", Json.str(o, "createTime"));
        // the booked cars' VINs (the app lists them until the inspection photos take their place)
        f.addProperty("vin", String.join(",", vins(o)));
        int code = Integer.parseInt(steps[i][0]);
        JsonObject d = Json.obj("financeOrder", f, "statusInfo", Json.obj("node", code / 10, "codeStatus", code,
                "codeStatusMsg", steps[i][2], "buttonMsg", steps[i][3]));
        JsonArray nodes = new JsonArray();
        for (int k = 0; k < steps.length; k++) {
            nodes.add(Json.obj("ord", String.valueOf(k + 1), "status", Integer.parseInt(steps[k][0]) / 10, "statusMsg", steps[k][2],
                    "highlightStatus", k <= i ? 1 : 0));
        }
        d.add("nodeList", nodes);
        if (TAIL.equals(steps[i][1])) d.add("couponCarPaymentNotUsedList", carCoupons(store, o));
        if (o.has("inspection")) d.add("logisticsPicturelList", o.get("inspection"));
        JsonObject wallet = FinanceArea.wallet(store, store.user(Json.str(o, "userId")));
        if (wallet != null) {
            d.addProperty("accountId", Json.str(wallet, "accountId"));
            d.addProperty("userType", Json.str(wallet, "userType"));
        }
        return d;
    }
}
