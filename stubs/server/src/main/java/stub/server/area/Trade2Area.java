/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. The v2 purchase order (trade2): its detail and each next step, for the buyer
 * and the seller, on the trade orders of TradeArea.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;

/**
 * The v2 state of a "tradeOrder" row (tradeType 1-2) is its codeStatus (the v1 orderStatus stays
 * TradeArea's); node = codeStatus / 10. The buying scene comes from what the buyer chose:
 * needPayByOthers 1 = paid by others (deposit, 代付购车), else full payment with the balance paid
 * online (isOnlinePayment 1) or at the shop, each with or without logistics (needLogistics 1).
 * Each scene runs its codes in order (SCENES); a step's call moves the order from its code to the
 * next one. Two codes wait on others: "signing" (21, 62) moves on once the contract is signed
 * through the SMS link (the row's contractSigned, 1 = signed; the e-sign platform is outside), and
 * "waiting for the seller's lock" (31/41) moves on when the seller confirms the lock with a photo
 * set per car. Wallet payments (WalletArea "walletPayment", status 1) of the step's item move the
 * order when its detail is read. After the last step the order is finished (v1 orderStatus 8).
 */
public final class Trade2Area implements Area {
    private static final String TRADE = "/99chequan/clientmanager/ordermgmt/tradeorder/";
    private static final String HANDLER = "/99chequan/clientmanager/personalcustomermgmt/logisticshandler/";
    private static final String SIGN = "/99chequan/operationmanager/esignaturemgmt/esybqsigncontract/";
    /** The step a code asks for: its message, the button and, for a payment, the wallet item. */
    private static final Map<String, String[]> STEP = new LinkedHashMap<>();
    static {
        STEP.put("signPlatform", new String[]{"待签署平台合同", ""});
        STEP.put("sign", new String[]{"待签署合同", "签署合同"});
        STEP.put("signing", new String[]{"合同签署中", ""});
        STEP.put("intention", new String[]{"待支付意向金", "支付意向金", "paymentBalanceDeposit"});
        STEP.put("sellerLock", new String[]{"待卖家锁车", ""});
        STEP.put("lock", new String[]{"待确认锁车", "确认锁车"});
        STEP.put("validate", new String[]{"待验车", "确认验车"});
        STEP.put("lgt", new String[]{"待支付物流费", "支付物流费", "lianlianTransferLogistics"});
        STEP.put("tradeFinal", new String[]{"待支付尾款", "支付尾款", "lianlianTransferBalance"});
        STEP.put("signEntrust", new String[]{"待签署委托合同", "签署委托合同"});
        STEP.put("first", new String[]{"待支付保证金", "支付保证金", "lianlianTransferBond"});
        STEP.put("finFinal", new String[]{"待支付尾款", "支付尾款", "lianlianTransferAdvancesBalance"});
        STEP.put("outBound", new String[]{"待申请出库", "申请出库"});
        STEP.put("collect", new String[]{"待收车", "确认收车"});
    }
    /** Scene -> its codes in order with their steps (the app's ActionOfTrade2Map). */
    private static final Map<String, Object[][]> SCENES = new LinkedHashMap<>();
    static {
        SCENES.put("shopNoLgt", new Object[][]{{11, "signPlatform"}, {21, "intention"}, {31, "sellerLock"}, {33, "lock"}, {41, "collect"}});
        SCENES.put("shopLgt", new Object[][]{{12, "sign"}, {21, "signing"}, {31, "intention"}, {41, "sellerLock"}, {43, "lock"},
                {52, "validate"}, {71, "lgt"}, {81, "collect"}});
        SCENES.put("walletNoLgt", new Object[][]{{11, "signPlatform"}, {21, "intention"}, {31, "sellerLock"}, {33, "lock"},
                {41, "tradeFinal"}, {51, "collect"}});
        SCENES.put("walletLgt", new Object[][]{{12, "sign"}, {21, "signing"}, {31, "intention"}, {41, "sellerLock"}, {43, "lock"},
                {52, "validate"}, {61, "tradeFinal"}, {81, "lgt"}, {91, "collect"}});
        SCENES.put("payOther", new Object[][]{{12, "sign"}, {21, "signing"}, {31, "intention"}, {41, "sellerLock"}, {43, "lock"},
                {61, "signEntrust"}, {62, "signing"}, {71, "first"}, {82, "validate"}, {111, "finFinal"}, {121, "outBound"},
                {131, "collect"}});
    }
    private static final String[] NODE_NAMES = {"", "签署合同", "签署合同", "支付意向金", "锁车", "验车", "签署委托合同", "支付保证金",
            "验车", "物流", "入库", "支付尾款", "申请出库", "收车", "完成"};
    /** Platform (intermediary) service fee per car, logistics fee per car (yuan). */
    static final double SERVICE_FEE = 800, LOGISTICS_FEE = 600;

    @Override
    public void register(Router r, Store store) {
        r.addShared(TRADE + "getOrderDetail", req -> ours(store, req.p("id")) ? Reply.ok(detail(req, store)) : null);
        r.addShared(TRADE + "updateCheckCar", req -> ours(store, req.p("id")) ? step(buyer(req, store), "validate") : null);
        r.addShared(TRADE + "updateConfirmCollectCar", req -> ours(store, req.p("id")) ? step(buyer(req, store), "collect") : null);
        r.addShared("/99chequan/clientmanager/ordermgmt/carinboundinfo/applyOutBound", req -> {
            if (!ours(store, req.p("financialOrderId"))) return null;
            JsonObject o = buyer(req, store, req.p("financialOrderId"));
            if (req.p("applyOutBoundTime").isEmpty() || req.p("applyOutBoundTimeSolt").isEmpty()) throw ApiError.fail("请选择出库时间");
            Reply moved = step(o, "outBound");
            o.addProperty("outBoundTime", req.p("applyOutBoundTime") + " " + req.p("applyOutBoundTimeSolt"));
            return moved;
        });
        r.addShared("/99chequan/operationmanager/epaymentmgmt/eplianlianorder/lianlianTradecreateDeposit",
                req -> ours(store, req.p("orderId")) ? intentionPayOrder(req, store) : null);
        // The car receiver of a v2 order is the one the buyer gave when buying (its receive* fields).
        r.addShared(HANDLER + "getLogisticsHandler", req -> ours(store, req.p("orderId")) ? Reply.ok(receiver(TradeArea.mine(req, store, req.p("orderId")))) : null);
        r.addShared(HANDLER + "updateReceiverLogisticsHandler", req -> ours(store, req.p("orderId")) ? changeReceiver(req, store) : null);
        r.add(TRADE + "queryCustomerOrderList", req -> Reply.ok(customerOrders(req, store)));
        // The buyer's lock confirmation sends the order number only.
        r.add(TRADE + "updateConfirmLock", req -> step(buyer(req, store, byOrderNo(store, req.require("orderNo"))), "lock"));
        r.add(TRADE + "updateSupervisorConfirmInfo", req -> sellerLock(req, store));
        r.add(TRADE + "uploadLockCarPicture", req -> lockPictures(req, store));
        r.add(SIGN + "applyTradeOrderContract", req -> sign(buyer(req, store, req.require("tradeOrderId")), "sign"));
        r.add(SIGN + "applyNeedPayOrderContract", req -> sign(buyer(req, store, req.require("financialOrderId")), "signEntrust"));
        r.add(SIGN + "resendTradeOrderContract", req -> resend(req, store));
        r.add(SIGN + "resendNeedPayOrderContract", req -> resend(req, store));
    }

    /** A v2 trade order (tradeType 1-2). */
    private static boolean ours(Store store, String id) {
        JsonObject o = id.isEmpty() ? null : store.table("tradeOrder").get(id);
        if (o == null) return false;
        int type = Json.intOf(o, "tradeType", 1);
        return type == 1 || type == 2;
    }

    /**
     * queryCustomerOrderList {type, pageNum (1-based), pageSize}: the seller's v2 orders, type "1"
     * those waiting for the seller's lock, "2" the others; newest first.
     */
    private static JsonObject customerOrders(Request req, Store store) throws ApiError {
        String seller = Json.str(req.requireUser(), "userId");
        boolean waiting = "1".equals(req.p("type"));
        return Json.obj("myOrderList", TradeArea.newestPage(req, store, o -> seller.equals(Json.str(o, "sellerUserId"))
                && ours(store, Json.str(o, "id")) && waiting == "sellerLock".equals(stepOf(o))));
    }

    /** The id of the trade order with that number ("" for none, which TradeArea.mine refuses). */
    private static String byOrderNo(Store store, String orderNo) {
        for (JsonObject o : store.table("tradeOrder").values()) if (orderNo.equals(Json.str(o, "orderNo"))) return Json.str(o, "id");
        return "";
    }

    private static JsonObject buyer(Request req, Store store) throws ApiError {
        return buyer(req, store, req.require("id"));
    }

    private static JsonObject buyer(Request req, Store store, String id) throws ApiError {
        JsonObject o = TradeArea.mine(req, store, id);
        if (!Json.str(req.requireUser(), "userId").equals(Json.str(o, "buyerUserId"))) throw ApiError.fail("仅买家可操作");
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- the state machine -------------------------------------------------------------------

    static String scene(JsonObject o) {
        boolean lgt = Json.intOf(o, "needLogistics", 0) == 1;
        if (Json.intOf(o, "needPayByOthers", 0) == 1) return "payOther";
        boolean online = "1".equals(Json.str(o, "isOnlinePayment"));
        return (online ? "wallet" : "shop") + (lgt ? "Lgt" : "NoLgt");
    }

    private static Object[][] codes(JsonObject o) {
        return SCENES.get(scene(o));
    }

    /** The order's codeStatus; an order no step has moved yet stands at its scene's first code. */
    static int code(JsonObject o) {
        return Json.intOf(o, "codeStatus", (int) codes(o)[0][0]);
    }

    private static int index(JsonObject o) {
        Object[][] c = codes(o);
        for (int i = 0; i < c.length; i++) if ((int) c[i][0] == code(o)) return i;
        return c.length; // finished
    }

    /** The step the order waits for ("" when finished). */
    static String stepOf(JsonObject o) {
        int i = index(o);
        Object[][] c = codes(o);
        return i < c.length ? (String) c[i][1] : "";
    }

    private static boolean finished(JsonObject o) {
        return index(o) >= codes(o).length;
    }

    /** Moves the order from its current step to the next code (or finishes it). */
    private static void next(JsonObject o) {
        Object[][] c = codes(o);
        int i = index(o) + 1;
        if (i < c.length) {
            o.addProperty("codeStatus", (int) c[i][0]);
        } else {
            // Finished: one node past the last step.
            o.addProperty("codeStatus", ((int) c[c.length - 1][0] / 10 + 1) * 10);
            o.addProperty("orderStatus", TradeArea.FINISHED);
        }
        o.addProperty("updateTime", now());
    }

    private static Reply step(JsonObject o, String step) throws ApiError {
        if (!step.equals(stepOf(o))) throw ApiError.fail("订单状态已变更，请刷新");
        next(o);
        return Reply.ok(new JsonObject());
    }

    /** Applies for a contract: the order waits while it is signed through the SMS link. */
    private static Reply sign(JsonObject o, String step) throws ApiError {
        if (!step.equals(stepOf(o))) throw ApiError.fail("订单状态已变更，请刷新");
        o.addProperty("contractSigned", 0);
        next(o);
        return Reply.ok(new JsonObject());
    }

    private static Reply resend(Request req, Store store) throws ApiError {
        String id = req.p("tradeOrderId").isEmpty() ? req.p("financialOrderId") : req.p("tradeOrderId");
        JsonObject o = buyer(req, store, id.isEmpty() ? req.require("id") : id);
        if (!"signing".equals(stepOf(o))) throw ApiError.fail("当前状态不能重发合同");
        o.addProperty("signSmsSent", now());
        return Reply.ok(new JsonObject());
    }

    /** What others did: a signed contract, and the settled wallet payments of the step waited for. */
    private static void catchUp(Store store, JsonObject o) {
        if ("signing".equals(stepOf(o)) && Json.intOf(o, "contractSigned", 0) == 1) next(o);
        if ("signPlatform".equals(stepOf(o)) && Json.intOf(o, "contractSigned", 0) == 1) next(o);
        String[] s = STEP.get(stepOf(o));
        if (s == null || s.length < 3) return;
        for (JsonObject p : store.table("walletPayment").values()) {
            if (Json.str(o, "id").equals(Json.str(p, "orderId")) && s[2].equals(Json.str(p, "item"))
                    && Json.intOf(p, "status", 0) == 1 && !Json.str(p, "lianlianOrderId").equals(Json.str(o, "paid" + s[2]))) {
                o.addProperty("paid" + s[2], Json.str(p, "lianlianOrderId"));
                o.addProperty(s[2] + "Time", now());
                // The coupons the payment names (the intention money's: those its pay order took) are used up.
                for (String id : (Json.str(o, "payCoupons") + "," + Json.str(p, "coupons")).split(",")) {
                    JsonObject used = store.table("coupon").get(id);
                    if (used != null) used.addProperty("used", true);
                }
                o.remove("payCoupons");
                next(o);
                return;
            }
        }
    }

    // ---- amounts -----------------------------------------------------------------------------

    private static int num(JsonObject o) {
        return Math.max(1, Json.intOf(o, "quantity", 1));
    }

    /** orderPaymentAmount: intention (the car's earnest money) + platform fee, the bond (a fifth when paid by others), the balance. */
    private static JsonObject amounts(Store store, JsonObject o) {
        JsonObject c = store.table("carSource").get(Json.str(o, "carSourceId"));
        int n = num(o);
        double total = Json.doubleOf(o, "price", 0) * n;
        double intention = Json.doubleOf(c, "earnestMoney", 0) * n, fee = SERVICE_FEE * n;
        boolean other = "payOther".equals(scene(o));
        double bond = other ? Math.round(total * 0.2) : 0;
        double lgt = Json.intOf(o, "needLogistics", 0) == 1 ? LOGISTICS_FEE * n : 0;
        double management = other ? Math.round(total * 0.005) : 0;
        double car = total - intention - bond;
        return Json.obj("earnestMoneyPayable", intention, "intermediaryServiceFeePayable", fee, "advanceDepositPayable", bond,
                "carBalancePayable", car, "managementServiceFeePayable", management, "logisticsFeePayable", lgt,
                "totalBalancePayable", car + management + (other ? lgt : 0));
    }

    // ---- the detail --------------------------------------------------------------------------

    /** getOrderDetail of a v2 order: the v1 answer (its old screens) with the FinOrderDetailBean of the v2 ones. */
    private static JsonObject detail(Request req, Store store) throws ApiError {
        JsonObject out = new TradeArea().detailV1(req, store);
        JsonObject o = TradeArea.mine(req, store, req.require("id"));
        catchUp(store, o);
        JsonObject c = store.table("carSource").get(Json.str(o, "carSourceId"));
        JsonObject seller = store.user(Json.str(o, "sellerUserId"));
        int code = code(o), node = code / 10;
        String step = stepOf(o);
        String[] s = step.isEmpty() ? new String[]{"已完成", ""} : STEP.get(step);
        boolean isBuyer = Json.str(req.requireUser(), "userId").equals(Json.str(o, "buyerUserId"));
        out.add("statusInfo", Json.obj("node", node, "codeStatus", code, "codeStatusMsg", s[0],
                "buttonMsg", isBuyer ? s[1] : ""));
        JsonArray nodes = new JsonArray();
        for (Object[] x : codes(o)) {
            int n = (int) x[0] / 10;
            if (nodes.size() == 0 || Json.intOf(nodes.get(nodes.size() - 1).getAsJsonObject(), "status", 0) != n) {
                nodes.add(Json.obj("ord", String.valueOf(n), "status", n, "statusMsg", NODE_NAMES[Math.min(n, 13)]));
            }
        }
        int last = ((int) codes(o)[codes(o).length - 1][0] / 10) + 1;
        nodes.add(Json.obj("ord", String.valueOf(last), "status", last, "statusMsg", NODE_NAMES[14]));
        out.add("nodeList", nodes);
        // Named as FinanceOrderBean reads them (most as the trade order's own fields).
        JsonObject fo = Json.obj("id", Json.str(o, "id"), "orderNo", Json.str(o, "orderNo"), "orderStatus", code,
                "orderStatusMsg", s[0], "needPayByOthers", "payOther".equals(scene(o)) ? 1 : 0,
                "isOnlinePayment", "1".equals(Json.str(o, "isOnlinePayment")) ? "1" : "0",
                "needLogistics", Json.intOf(o, "needLogistics", 0) == 1 ? "1" : "0",
                "carBrand", Json.str(c, "brand"), "carInformation", Json.str(c, "series") + " " + Json.str(c, "model"),
                "carModelId", Json.str(c, "modelId"), "bankCity", Json.str(c, "cityName"),
                "guidingPrice", Json.doubleOf(c, "guidingPrice", 0), "price", Json.doubleOf(o, "price", 0) * num(o),
                "orderQuantity", String.valueOf(num(o)), "exteriorColor", Json.str(o, "outColor"), "interiorColor", Json.str(o, "inColor"),
                "applyUserId", Json.str(o, "buyerUserId"), "pickCarName", Json.str(seller, "name"),
                "pickCarMobile", Json.str(seller, "mobile"), "upperPartyName", Json.str(seller, "enterpriseName"),
                "vin", Json.str(o, "vin"), "createTime", Json.str(o, "createTime"), "processCreateTime", Json.str(o, "updateTime"),
                "tradeorderId", Json.str(o, "id"), "orderCityName", FinanceArea.cityName(store, Json.str(o, "city")));
        out.add("financeOrder", fo);
        out.add("orderPaymentAmount", amounts(store, o));
        if (Json.intOf(o, "needLogistics", 0) == 1) {
            out.add("receiverLogisticsHandler", Json.obj("name", Json.str(o, "receiveName"), "mobile", Json.str(o, "receiveMobile"),
                    "idcardNo", Json.str(o, "receiveCard"), "targetAddress", Json.str(o, "receiveAddress")));
        }
        if (o.has("lockPictures")) out.add("lockSourcePictureList", o.get("lockPictures").deepCopy());
        if (node >= 12) {
            out.add("carInbound", Json.obj("inboundTime", Json.str(o, "lianlianTransferBondTime"),
                    "locationAddress", Json.str(c, "cityName"), "plannedOutbound", Json.str(o, "outBoundTime")));
        }
        JsonObject certificate = store.table("orderCertificate").get(Json.str(o, "id"));
        if (certificate != null) out.add("orderCertificate", certificate.deepCopy());
        // The buyer's coupons, offered at the step whose payment takes them (the bond takes none):
        // order coupons for the intention money and the car's balance, freight ones for logistics
        // (and the final payment when paid by others), finance ones for the platform and management fees.
        boolean intention = "intention".equals(step), fin = "finFinal".equals(step);
        JsonArray order = coupons(store, o, "1"), fees = coupons(store, o, "3");
        out.add("couponCarPaymentNotUsedList", fin || "tradeFinal".equals(step) ? order : new JsonArray());
        out.add("couponIntentionMoneyList", intention ? order.deepCopy() : new JsonArray());
        out.add("couponServiceFeeList", intention ? fees : new JsonArray());
        out.add("couponManageServiceFeeList", fin ? fees.deepCopy() : new JsonArray());
        out.add("couponLogisticsNotUsedList", fin || "lgt".equals(step) ? coupons(store, o, "2") : new JsonArray());
        FinanceArea.payingWallets(store, Json.str(o, "buyerUserId"), out);
        return out;
    }

    private static JsonArray coupons(Store store, JsonObject o, String useType) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray out = new JsonArray();
        for (JsonObject c : store.table("coupon").values()) {
            if (!Json.str(c, "userId").equals(Json.str(o, "buyerUserId")) || Json.str(c, "used").equals("true")) continue;
            if (!useType.equals(Json.str(c, "useType")) || !"1".equals(Json.str(c, "couponType"))) continue;
            if (Json.str(c, "startDate").compareTo(today) > 0 || Json.str(c, "endDate").compareTo(today) < 0) continue;
            JsonObject row = Json.pick(c, "id", "couponMoney", "couponType", "unit", "couponTypeCode", "couponTypeId",
                    "useType", "startDate", "endDate", "ruleDescription");
            row.addProperty("isShowCoupon", 1);
            out.add(row);
        }
        return out;
    }

    // ---- intention money (AdvanceActivity) ---------------------------------------------------

    /**
     * lianlianTradecreateDeposit of a v2 order waiting for its intention money: the intention money
     * and the platform fee, less the coupons chosen for them, as a wallet payment order
     * (walletPayment, paid by paymentBalanceDeposit) or a WeChat / Alipay order, which the SDK
     * stand-ins leave unpaid.
     */
    private static Reply intentionPayOrder(Request req, Store store) throws ApiError {
        JsonObject o = buyer(req, store, req.require("orderId"));
        if (!"intention".equals(stepOf(o))) throw ApiError.fail("订单当前不需支付意向金");
        JsonObject a = amounts(store, o);
        double due = Math.max(0, Json.doubleOf(a, "earnestMoneyPayable", 0) - coupon(store, o, req.p("couponDepositId")))
                + Math.max(0, Json.doubleOf(a, "intermediaryServiceFeePayable", 0) - coupon(store, o, req.p("couponServiceId")));
        double amount = Json.doubleOf(Json.obj("v", req.require("payAmount")), "v", -1);
        if (Math.abs(amount - due) > 0.005) throw ApiError.fail("支付金额与应付金额不符");
        String seq = store.newId(), payOrder = "LL" + seq;
        JsonObject pay = Json.obj("txnSeqno", seq, "lianlianOrderId", payOrder);
        String payType = req.require("payType");
        if (!TradeArea.appPayRequest(pay, payType, seq, amount, "timeStamp") && !"BALANCE".equals(payType)) {
            throw ApiError.fail("不支持的支付方式");
        }
        store.table("walletPayment").put(payOrder, Json.obj("lianlianOrderId", payOrder, "accountId", req.p("accountId"),
                "item", "paymentBalanceDeposit", "orderId", Json.str(o, "id"), "amount", amount, "memo", req.p("payeeMemo"),
                "payType", req.p("payType"), "status", 0));
        o.addProperty("payCoupons", req.p("couponDepositId") + "," + req.p("couponServiceId"));
        return Reply.ok(pay);
    }

    /** The amount of the buyer's unused deduction coupon (0 for none). */
    private static double coupon(Store store, JsonObject o, String id) throws ApiError {
        if (id.isEmpty()) return 0;
        JsonObject c = store.table("coupon").get(id);
        if (c == null || !Json.str(c, "userId").equals(Json.str(o, "buyerUserId")) || Json.str(c, "used").equals("true")) {
            throw ApiError.fail("优惠券不可用");
        }
        return Json.doubleOf(c, "couponMoney", 0);
    }

    // ---- the car receiver ----------------------------------------------------------------------

    private static JsonObject receiver(JsonObject o) {
        return Json.obj("orderId", Json.str(o, "id"), "name", Json.str(o, "receiveName"), "mobile", Json.str(o, "receiveMobile"),
                "receiveCard", Json.str(o, "receiveCard"), "receiveAddress", Json.str(o, "receiveAddress"));
    }

    /** updateReceiverLogisticsHandler {orderId, name, mobile, idcardNo}: an open order with logistics; the address stays. */
    private static Reply changeReceiver(Request req, Store store) throws ApiError {
        JsonObject o = buyer(req, store, req.require("orderId"));
        if (Json.intOf(o, "needLogistics", 0) != 1) throw ApiError.fail("该订单不使用物流");
        if (finished(o) || "collect".equals(stepOf(o))) throw ApiError.fail("车辆已发出，不能修改收车人");
        o.addProperty("receiveName", req.require("name"));
        o.addProperty("receiveMobile", req.require("mobile"));
        o.addProperty("receiveCard", req.require("idcardNo"));
        return Reply.ok(new JsonObject(), "修改成功");
    }

    // ---- the seller's lock -------------------------------------------------------------------

    private static JsonObject seller(Request req, Store store, String id) throws ApiError {
        JsonObject o = TradeArea.mine(req, store, id);
        if (!Json.str(req.requireUser(), "userId").equals(Json.str(o, "sellerUserId"))) throw ApiError.fail("仅卖家可操作");
        if (!"sellerLock".equals(stepOf(o))) throw ApiError.fail("订单当前不需锁车");
        return o;
    }

    /**
     * uploadLockCarPicture {orderId, orderNo, vin, pictureList [{picturePath, type 1 front, 2
     * nameplate, 3 interior, 4 certificate}]}: the photo set of one car (replacing its earlier one).
     */
    private static Reply lockPictures(Request req, Store store) throws ApiError {
        JsonObject o = seller(req, store, req.require("orderId"));
        String vin = req.require("vin");
        if (vin.length() != 17) throw ApiError.fail("请您输入正确的车架号");
        JsonArray pics = Json.arr(req.jsonObject(), "pictureList");
        if (pics.size() == 0) throw ApiError.fail("请上传锁车照片");
        JsonArray list = o.has("lockPictures") ? o.getAsJsonArray("lockPictures") : new JsonArray();
        JsonArray kept = new JsonArray();
        for (JsonElement e : list) if (!vin.equals(Json.str(e.getAsJsonObject(), "vin"))) kept.add(e);
        if (kept.size() >= num(o)) throw ApiError.fail("锁车照片已满");
        JsonArray shown = new JsonArray();
        String front = "";
        for (JsonElement e : pics) {
            JsonObject p = e.getAsJsonObject();
            int type = Json.intOf(p, "type", 1);
            // ord: 1-3 the car's photos, 4 the papers (the app's lock-photo groups).
            shown.add(Json.obj("orderRequiredAttachmentSortNo", type, "orderRequiredAttachmentAttachmentName", type == 4 ? "合格证" : "车辆照片",
                    "attachmentWarehouseAttachmentUrl", Json.str(p, "picturePath")));
            if (type == 1) front = Json.str(p, "picturePath");
        }
        kept.add(Json.obj("vin", vin, "outPicturePath", front, "list", shown));
        o.add("lockPictures", kept);
        return Reply.ok(new JsonObject());
    }

    /** updateSupervisorConfirmInfo {orderNo, id, vin (comma-separated)}: every car has its photo set; the buyer confirms next. */
    private static Reply sellerLock(Request req, Store store) throws ApiError {
        JsonObject o = seller(req, store, req.require("id"));
        JsonArray list = o.has("lockPictures") ? o.getAsJsonArray("lockPictures") : new JsonArray();
        if (list.size() < num(o)) throw ApiError.fail("请上传全部锁车图片");
        StringBuilder vins = new StringBuilder();
        for (JsonElement e : list) vins.append(vins.length() == 0 ? "" : ",").append(Json.str(e.getAsJsonObject(), "vin"));
        o.addProperty("vin", vins.toString());
        o.addProperty("lockTime", now());
        next(o);
        return Reply.ok(new JsonObject());
    }
}
