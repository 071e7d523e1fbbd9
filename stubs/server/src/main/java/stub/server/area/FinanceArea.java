/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Advance funding (垫资): credit admission, the credit quota and the finance
 * orders, paged (notes/jobs-finance.md §2).
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;

/**
 * Table "finCredit" (by userId): admission status 1 admitted, 2 not applied (no row), 3 rejected,
 * 4 in review, with the applicant and the credit quota in yuan. Table "finOrder" (by id): the
 * user's finance orders, prices in 万; an order that is not finished (status 10) holds its
 * deal total (price x quantity) of the quota. An order moves on once its wallet payment is booked
 * (WalletArea's "walletPayment", by orderId and item, also after the SMS step): the dealer's first
 * payment 7 -> 81, the finance department's fee disbursement 81 -> 82 and its loan to the seller
 * 82 -> 8 (awaiting the inspection), the dealer's balance 9 -> 10.
 */
public final class FinanceArea implements Area {
    private static final String FIN = "/car/finance/";

    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-finance.json");
        store.loadTable("finCredit", "finCredits", "userId");
        store.loadTable("finOrder", "finOrders", "id");
        r.add(FIN + "selectPartyCreditStatus", req -> Reply.ok(creditStatus(store, req.requireUser())));
        r.add(FIN + "addPartyAdmit", req -> applyAdmission(store, req));
        r.add("/99chequan/clientmanager/corporatecustomermgmt/distributorenterprisecredit/queryEnterpriseCreditQuota",
                req -> Reply.ok(Json.obj("creditQuota", money(quota(store, req.requireUser())))));
        r.add(FIN + "selectFinanceOrderList", req -> financeMain(store, req));
        r.add(FIN + "v3/selectFinanceOrderPage", req -> orderPage(store, req));
        r.add(FIN + "selectDownstreamInfo", req -> Reply.ok(editInit(store, req.requireUser())));
        r.add(FIN + "selectUpperInfoByUpperName", req -> upperSearch(store, req));
        r.add(FIN + "saveFinanceOrder", req -> newOrder(store, req));
        r.add(FIN + "v3/selectAutoTraderOrderByIdAndType", req -> Reply.ok(detail(store, ownOrder(store, req, "id"))));
        r.add(FIN + "launchFinanceOrderIntermediaryAgreementSign", req -> {
            JsonObject o = ownOrder(store, req, "financeOrderId");
            requireStatus(o, 4);
            move(o, 7);
            return Reply.ok(new JsonObject(), "签订成功");
        });
        r.add("/car/lianlian/lianlianTradecreatePayments", req -> payOrder(store, req, 7, "lianlianTransferBond", firstPayment(ownOrder(store, req, "orderId"))));
        r.add("/car/lianlian/lianlianTradecreateRepayment", req -> payOrder(store, req, 9, "lianlianTransferAdvancesBalance", balance(ownOrder(store, req, "orderId"))));
        r.add(FIN + "updateFinanceOrderInfo", req -> receiver(store, req));
        r.add(FIN + "updateFinanceOrderStatus", req -> {
            JsonObject o = ownOrder(store, req, "id");
            requireStatus(o, 8);
            move(o, 9);
            return Reply.ok(new JsonObject(), "已确认提车");
        });
        r.add(FIN + "selectFinanceOrderListForYY", req -> departmentList(store, req));
        r.add("/car/lianlian/lianlianTransferSxPay", req -> departmentPay(store, req, 81, "lianlianTransferSxPay"));
        r.add("/car/lianlian/lianlianTransferUpperPay", req -> departmentPay(store, req, 82, "lianlianTransferUpperPay"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- admission and credit -------------------------------------------------------------

    private static JsonObject creditStatus(Store store, JsonObject user) {
        JsonObject c = store.table("finCredit").get(Json.str(user, "userId"));
        if (c == null) {
            return Json.obj("status", 2, "realName", Json.str(user, "name"), "mobile", Json.str(user, "mobile"),
                    "cardNum", Json.str(user, "idCardNo"), "partyName", Json.str(user, "enterpriseName"));
        }
        return Json.pick(c, "status", "realName", "mobile", "cardNum", "partyName", "failReason", "lastStep", "explain", "nextStep");
    }

    /** An application for admission: it goes into review (4); one in review or admitted can't apply again. */
    private static Reply applyAdmission(Store store, Request req) throws ApiError {
        JsonObject u = req.requireUser();
        JsonObject c = store.table("finCredit").get(Json.str(u, "userId"));
        int status = c == null ? 2 : Json.intOf(c, "status", 2);
        if (status == 1) throw ApiError.fail("已准入，无需重复申请");
        if (status == 4) throw ApiError.fail("准入申请审核中");
        String mobile = req.require("mobile");
        if (!mobile.matches("1\\d{10}")) throw ApiError.fail("手机号格式不正确");
        String card = req.require("cardNum");
        if (!card.matches("\\d{15}|\\d{17}[\\dXx]")) throw ApiError.fail("身份证号格式不正确");
        store.table("finCredit").put(Json.str(u, "userId"), Json.obj("userId", Json.str(u, "userId"), "status", 4,
                "realName", req.require("realName"), "mobile", mobile, "cardNum", card, "partyName", req.require("partyName"),
                "creditQuota", 0, "lastStep", "准入申请已提交（" + now() + "）", "explain", "平台正在审核您的准入资料",
                "nextStep", "审核通过后即可使用垫资服务"));
        return Reply.ok(new JsonObject(), "提交成功");
    }

    private static double quota(Store store, JsonObject user) {
        JsonObject c = store.table("finCredit").get(Json.str(user, "userId"));
        return c == null || Json.intOf(c, "status", 0) != 1 ? 0 : Json.doubleOf(c, "creditQuota", 0);
    }

    /** The yuan an order holds of the quota while it is not finished. */
    static double held(JsonObject order) {
        if (Json.intOf(order, "orderStatus", 0) == 10) return 0;
        return Json.doubleOf(order, "transactionPrice", 0) * 10000 * Math.max(1, Json.intOf(order, "carNum", 1));
    }

    /** The dashboard: the credit account and every order of the user. */
    private static Reply financeMain(Store store, Request req) throws ApiError {
        JsonObject u = req.requireUser();
        JsonObject c = store.table("finCredit").get(Json.str(u, "userId"));
        if (c == null || Json.intOf(c, "status", 0) != 1) throw ApiError.fail("尚未开通垫资服务");
        List<JsonObject> orders = orders(store, u);
        double used = 0;
        for (JsonObject o : orders) used += held(o);
        double quota = Json.doubleOf(c, "creditQuota", 0);
        JsonObject account = Json.obj("id", Json.str(u, "userId"), "partyId", Json.str(u, "userId"), "creditQuota", quota,
                "useCredit", used, "availableCredit", quota - used, "cumulativeCredit", quota);
        return Reply.ok(Json.obj("partyAccount", account, "financeOrderList", rows(orders, 0, orders.size())));
    }

    /** One page (pageNum from 1, length rows) of the user's orders, newest first; past the end, none. */
    private static Reply orderPage(Store store, Request req) throws ApiError {
        List<JsonObject> orders = orders(store, req.requireUser());
        int size = Math.max(1, req.intParam("length", 20)), page = Math.max(1, req.intParam("pageNum", 1));
        return Reply.ok(Json.obj("financeOrderList", rows(orders, (page - 1) * size, Math.min(orders.size(), page * size))));
    }

    static List<JsonObject> orders(Store store, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.table("finOrder").values()) {
            if (Json.str(o, "ownerId").equals(Json.str(user, "userId"))) list.add(0, sync(store, o));
        }
        return list;
    }

    /** The order, moved on past each step whose wallet payment is booked. */
    static JsonObject sync(Store store, JsonObject order) {
        String[][] steps = {{"7", "lianlianTransferBond", "81"}, {"81", "lianlianTransferSxPay", "82"},
                {"82", "lianlianTransferUpperPay", "8"}, {"9", "lianlianTransferAdvancesBalance", "10"}};
        for (String[] step : steps) {
            if (Json.str(order, "orderStatus").equals(step[0]) && paid(store, Json.str(order, "id"), step[1])) {
                move(order, Integer.parseInt(step[2]));
            }
        }
        return order;
    }

    /** Whether a wallet payment of this item is booked for the order, itself or through one of its pay orders. */
    private static boolean paid(Store store, String orderId, String item) {
        for (JsonObject p : store.table("walletPayment").values()) {
            JsonObject payOrder = store.table("finPayOrder").get(Json.str(p, "orderId"));
            String of = payOrder == null ? Json.str(p, "orderId") : Json.str(payOrder, "financeOrderId");
            if (orderId.equals(of) && item.equals(Json.str(p, "item")) && Json.intOf(p, "status", 0) == 1) return true;
        }
        return false;
    }

    /** The order's new status, with a step on its progress list (newest first). */
    private static void move(JsonObject order, int status) {
        order.addProperty("orderStatus", status);
        JsonArray steps = new JsonArray();
        steps.add(Json.obj("statusMsg", statusMsg(status), "createTime", now(), "status", status));
        if (order.has("process")) steps.addAll(order.getAsJsonArray("process"));
        order.add("process", steps);
    }

    private static void requireStatus(JsonObject order, int status) throws ApiError {
        if (Json.intOf(order, "orderStatus", 0) != status) throw ApiError.fail("订单状态已变更，请刷新");
    }

    /** The session user's order named by the parameter, moved on past what is paid. */
    private static JsonObject ownOrder(Store store, Request req, String key) throws ApiError {
        JsonObject u = req.requireUser();
        JsonObject o = store.table("finOrder").get(req.require(key));
        if (o == null || !Json.str(o, "ownerId").equals(Json.str(u, "userId"))) throw ApiError.fail("订单不存在");
        return sync(store, o);
    }

    /** What the dealer pays back at the balance step: the advance (the deal less the first payment) and the service fee. */
    static double balance(JsonObject order) {
        return dealTotal(order) - firstPayment(order) + serviceCharge(order);
    }

    /** The dealer's pay order for a step: the amount must be what is due, from the dealer's own open wallet. */
    private static Reply payOrder(Store store, Request req, int status, String item, double due) throws ApiError {
        JsonObject o = ownOrder(store, req, "orderId");
        requireStatus(o, status);
        if (Math.abs(amount(req.p("payAmount")) - due) > 0.005) throw ApiError.fail("支付金额有误");
        JsonObject wallet = wallet(store, req.requireUser());
        if (wallet == null || !Json.str(wallet, "accountId").equals(req.p("accountId"))) throw ApiError.fail("请先开通钱包");
        String id = store.newId();
        store.table("finPayOrder").put(id, Json.obj("id", id, "financeOrderId", Json.str(o, "id"), "item", item, "amount", due));
        return Reply.ok(Json.obj("orderId", id, "userId", Json.str(wallet, "accountId"), "txnSeqno", id));
    }

    private static double amount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The user's open wallet that pays, the enterprise one first (also WareCloudArea's). */
    static JsonObject wallet(Store store, JsonObject user) {
        JsonObject wallet = null;
        for (JsonObject a : store.table("walletAccount").values()) {
            if (Json.str(a, "ownerId").equals(Json.str(user, "userId")) && Json.intOf(a, "accountStatus", 0) == 5
                    && (wallet == null || "2".equals(Json.str(a, "userType")))) wallet = a;
        }
        return wallet;
    }

    /** The user's open wallets that may pay an order, under the detail's names (enterprise: pc, personal: pe). */
    static void payingWallets(Store store, String userId, JsonObject out) {
        for (JsonObject a : store.table("walletAccount").values()) {
            if (!userId.equals(Json.str(a, "ownerId")) || Json.intOf(a, "accountStatus", 0) != 5) continue;
            String p = "2".equals(Json.str(a, "userType")) ? "pc" : "pe";
            out.addProperty(p + "AccountId", Json.str(a, "accountId"));
            out.addProperty(p + "UserType", Json.str(a, "userType"));
            out.addProperty(p + "LianlianId", Json.str(a, "lianlianId"));
        }
    }

    /** The receiver of the cars: a name of two characters or more, an ID number and a mobile; not before the order is under way nor once finished. */
    private static Reply receiver(Store store, Request req) throws ApiError {
        JsonObject o = ownOrder(store, req, "id");
        int status = Json.intOf(o, "orderStatus", 0);
        if (status <= 3 || status == 10) throw ApiError.fail("当前状态不可修改收车人");
        String name = req.require("downContacts");
        if (name.length() < 2) throw ApiError.fail("请正确填写收车人姓名");
        String card = req.require("downCard");
        if (!card.matches("\\d{15}|\\d{17}[\\dXx]")) throw ApiError.fail("收车人身份证格式不正确");
        String phone = req.require("downPhone");
        if (!phone.matches("1\\d{10}")) throw ApiError.fail("收车人手机号格式不正确");
        o.addProperty("downContacts", name);
        o.addProperty("downCard", card);
        o.addProperty("downPhone", phone);
        return Reply.ok(new JsonObject(), "修改成功");
    }

    // ---- a new order ----------------------------------------------------------------------

    /** The dealer's side of a new order (its company, its enterprise wallet's settlement account) and the invoice types. */
    private static JsonObject editInit(Store store, JsonObject u) {
        JsonObject wallet = wallet(store, u);
        JsonArray invoices = new JsonArray();
        String[] names = {"无", "普票", "增票"};
        for (int i = 0; i < names.length; i++) invoices.add(Json.obj("code", i, "value", names[i]));
        return Json.obj("downParty", Json.obj("partyName", Json.str(u, "enterpriseName"), "accountName", Json.str(wallet, "linkedAcctname"),
                "bankName", Json.str(wallet, "linkedBankName"), "bankNumber", Json.str(wallet, "linkedAcctno"), "legalPerson", Json.str(u, "name"),
                "legalCard", Json.str(u, "idCardNo"), "legalPhone", Json.str(u, "mobile")), "invoiceType", invoices);
    }

    private static final String[] UPPER = {"upperBankAccount", "upperBankNo", "upperBankName", "upperBankCode", "upperOpenBank",
            "upperCnapsCode", "upperBankCity", "upperBankCityCode"};

    /** Sellers' accounts used on earlier orders whose account name holds the words typed, one per account number. */
    private static Reply upperSearch(Store store, Request req) throws ApiError {
        req.requireUser();
        String name = req.require("name");
        JsonArray list = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject o : store.table("finOrder").values()) {
            if (Json.str(o, "upperBankAccount").contains(name) && seen.add(Json.str(o, "upperBankNo"))) list.add(Json.pick(o, UPPER));
        }
        return Reply.ok(Json.obj("upperList", list));
    }

    /** A new order from an admitted dealer, within the credit available: one VIN a car, the receiver, the seller's account. */
    private static Reply newOrder(Store store, Request req) throws ApiError {
        JsonObject u = req.requireUser();
        JsonObject c = store.table("finCredit").get(Json.str(u, "userId"));
        if (c == null || Json.intOf(c, "status", 0) != 1) throw ApiError.fail("尚未开通垫资服务");
        JsonObject model = null;
        for (com.google.gson.JsonElement m : Json.arr(store.seed(), "models")) {
            if (Json.str(m.getAsJsonObject(), "id").equals(req.p("carModelId"))) model = m.getAsJsonObject();
        }
        if (model == null) throw ApiError.fail("车型不存在");
        JsonObject series = byId(store, "series", Json.str(model, "seriesId"));
        JsonObject brand = byId(store, "brands", Json.str(series, "brandId"));
        double price = amount(req.p("transactionPrice"));
        int num = req.intParam("num", 0);
        if (price <= 0 || num < 1) throw ApiError.fail("请输入正确的成交价和数量");
        String vin = req.require("vin");
        if (vin.split(",").length != num) throw ApiError.fail("请填写每台车的VIN码");
        JsonObject o = Json.obj("id", store.newId(), "ownerId", Json.str(u, "userId"), "orderStatus", 4,
                "carBrand", Json.str(brand, "brandName"), "carSeries", Json.str(series, "seriesName"), "carModel", Json.str(model, "modelName"),
                "carModelId", Json.str(model, "id"), "transactionPrice", price, "guidancePrice", Json.doubleOf(model, "guidingPrice", 0),
                "outColor", req.require("outColor"), "inColor", req.require("inColor"), "carNum", num, "vin", vin,
                "emissionStandard", req.require("emissionStandard"), "cardProvinceCode", req.require("cardProvinceCode"),
                "cardCityCode", req.require("cardCityCode"), "isFours", req.p("isFours"), "downInvoice", req.intParam("downInvoice", 0),
                "downContacts", req.require("downContacts"), "downCard", req.require("downCard"), "downPhone", req.require("downPhone"),
                "upperNote", req.p("upperNote"), "downNote", req.p("downNote"), "upperPartyName", req.require("upperBankAccount"),
                "upperContacts", req.require("upperContacts"), "upperPhone", req.require("upperPhone"), "createTime", now());
        double diff = Json.doubleOf(model, "guidingPrice", 0) - price;
        o.addProperty("priceFloatingType", diff >= 0 ? 1 : 2);
        o.addProperty("priceFloatingValue", Math.round(Math.abs(diff) * 100) / 100.0);
        for (String k : UPPER) o.addProperty(k, req.require(k));
        o.addProperty("orderNo", "FO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + Json.str(o, "id").substring(Json.str(o, "id").length() - 4));
        double used = 0;
        for (JsonObject x : orders(store, u)) used += held(x);
        if (held(o) > Json.doubleOf(c, "creditQuota", 0) - used + 0.005) throw ApiError.fail("可用额度不足");
        store.table("finOrder").put(Json.str(o, "id"), o);
        return Reply.ok(new JsonObject(), "提交成功");
    }

    private static JsonObject byId(Store store, String seedKey, String id) {
        for (com.google.gson.JsonElement e : Json.arr(store.seed(), seedKey)) {
            if (Json.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    /** The order as the detail and inspection screens read it (their field names), with the dealer's wallet and company. */
    private static JsonObject detail(Store store, JsonObject o) {
        JsonObject u = store.user(Json.str(o, "ownerId"));
        int status = Json.intOf(o, "orderStatus", 0);
        JsonObject f = Json.pick(o, "id", "orderNo", "orderStatus", "carBrand", "carModelId", "cardProvinceCode", "priceFloatingType",
                "priceFloatingValue", "vin", "upperPartyName", "upperOpenBank", "upperNote", "downInvoice", "downNote", "downContacts",
                "downPhone", "downCard", "createTime");
        f.addProperty("orderStatusMsg", statusMsg(status));
        f.addProperty("carInformation", Json.str(o, "carModel"));
        f.addProperty("orderCityName", cityName(store, Json.str(o, "cardCityCode")));
        f.addProperty("price", Json.doubleOf(o, "transactionPrice", 0));
        f.addProperty("guidingPrice", Json.doubleOf(o, "guidancePrice", 0));
        f.addProperty("exteriorColor", Json.str(o, "outColor"));
        f.addProperty("interiorColor", Json.str(o, "inColor"));
        f.addProperty("emissionStandardMsg", Json.str(o, "emissionStandard"));
        f.addProperty("orderQuantity", String.valueOf(Math.max(1, Json.intOf(o, "carNum", 1))));
        f.addProperty("pickCarName", Json.str(o, "upperContacts"));
        f.addProperty("pickCarMobile", Json.str(o, "upperPhone"));
        f.addProperty("accountName", Json.str(o, "upperBankAccount"));
        f.addProperty("accountBank", Json.str(o, "upperBankName"));
        f.addProperty("account", Json.str(o, "upperBankNo"));
        f.addProperty("useBondAmount", firstPayment(o));
        f.addProperty("serviceChargeStandard", serviceCharge(o));
        f.addProperty("tailMoney", dealTotal(o) - firstPayment(o));
        f.addProperty("tailTotalMoney", balance(o));
        JsonObject d = Json.obj("financeOrder", f);
        JsonObject wallet = wallet(store, u);
        if (wallet != null) {
            d.addProperty("accountId", Json.str(wallet, "accountId"));
            d.addProperty("userType", Json.str(wallet, "userType"));
        }
        d.add("downParty", Json.obj("partyName", Json.str(u, "enterpriseName"), "accountName", Json.str(u, "enterpriseName"),
                "legalPerson", Json.str(u, "name"), "legalCard", Json.str(u, "idCardNo"), "legalPhone", Json.str(u, "mobile")));
        JsonArray steps = o.has("process") ? o.getAsJsonArray("process").deepCopy() : new JsonArray();
        steps.add(Json.obj("statusMsg", "订单已提交", "createTime", Json.str(o, "createTime"), "status", 1));
        d.add("orderProcessList", steps);
        if (o.has("inspection") && status >= 8 && status != 81 && status != 82) d.add("logisticsPicturelList", o.get("inspection"));
        return d;
    }

    static String cityName(Store store, String id) {
        for (com.google.gson.JsonElement p : ConfigArea.provinces(store)) {
            for (com.google.gson.JsonElement c : Json.arr(p.getAsJsonObject(), "city")) {
                if (Json.str(c.getAsJsonObject(), "id").equals(id)) return Json.str(c.getAsJsonObject(), "name");
            }
        }
        return id;
    }

    static double dealTotal(JsonObject order) {
        return Json.doubleOf(order, "transactionPrice", 0) * 10000 * Math.max(1, Json.intOf(order, "carNum", 1));
    }

    /** What the dealer pays first: a fifth of the deal. */
    static double firstPayment(JsonObject order) {
        return Math.round(dealTotal(order) * 0.2 * 100) / 100.0;
    }

    /** The platform's service fee: one percent of the deal. */
    static double serviceCharge(JsonObject order) {
        return Math.round(dealTotal(order) * 0.01 * 100) / 100.0;
    }

    // ---- the finance department's payment desk -----------------------------------------------

    /** What the department pays at this step: the fee (81) or the loan to the seller, the deal less the first payment (82). */
    private static double departmentDue(JsonObject order, int status) {
        return status == 81 ? serviceCharge(order) : dealTotal(order) - firstPayment(order);
    }

    /** Every order waiting at this step, with what is due and the wallet (enterprise first) the session user pays from. */
    private static Reply departmentList(Store store, Request req) throws ApiError {
        int status = req.intParam("orderStatus", 81);
        JsonObject wallet = wallet(store, req.requireUser());
        JsonArray list = new JsonArray();
        for (JsonObject o : store.table("finOrder").values()) {
            if (Json.intOf(sync(store, o), "orderStatus", 0) != status) continue;
            JsonObject row = o.deepCopy();
            row.remove("ownerId");
            row.addProperty("num", String.valueOf(Math.max(1, Json.intOf(o, "carNum", 1))));
            row.addProperty("payMoney", money(departmentDue(o, status)));
            if (wallet != null) {
                row.addProperty("accountId", Json.str(wallet, "accountId"));
                row.addProperty("userType", Json.str(wallet, "userType"));
            }
            list.add(row);
        }
        return Reply.ok(Json.obj("financeOrderList", list));
    }

    /** The department pays an order's step from the wallet its random key was given for (WalletArea: password, balance, SMS step). */
    private static Reply departmentPay(Store store, Request req, int status, String item) throws ApiError {
        req.requireUser();
        JsonObject order = store.table("finOrder").get(req.require("orderId"));
        if (order == null) throw ApiError.fail("订单不存在");
        if (Json.intOf(sync(store, order), "orderStatus", 0) != status) throw ApiError.fail("订单状态已变更，请刷新");
        if (Math.abs(amount(req.p("payAmount")) - departmentDue(order, status)) > 0.005) {
            throw ApiError.fail("支付金额有误");
        }
        return WalletArea.pay(req, store, item);
    }

    private static JsonArray rows(List<JsonObject> orders, int from, int to) {
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject row = orders.get(i).deepCopy();
            row.remove("ownerId");
            row.addProperty("orderStatusMsg", statusMsg(Json.intOf(row, "orderStatus", 0)));
            list.add(row);
        }
        return list;
    }

    static String statusMsg(int status) {
        switch (status) {
            case 4: return "签订居间协议";
            case 7: return "支付首付款";
            case 8: return "待验车提车";
            case 81:
            case 82: return "待放款";
            case 9: return "支付尾款";
            case 10: return "已完成";
            default: return "审核中";
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
