/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Seek-car requests ("car wanted"): posting, the buyer's and the dealers'
 * lists, cancelling, the request detail with its offers, dealers' offers and declines, and the
 * market quote of a model shown on the request form.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;

/**
 * Works on CarShopArea's tables: "carSearch" (requests) and "carSearchFeedback" (a dealer's
 * answer to a request, keyed by carSourceId: an offer, isFeedback 1, or a decline with its
 * reason, isFeedback 0). A request's status: -1 cancelled, 0 waiting for offers, 1 offered,
 * 2 an offer's service fee paid (deal), 3 ended without a car.
 */
public final class SeekCarArea implements Area {
    private static final String SEARCH = "/99chequan/clientmanager/ordermgmt/carsearch/";
    private static final String FEEDBACK = "/99chequan/clientmanager/ordermgmt/carsearchfeedback/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The platform's service fee per car of an offer (what the buyer pays to see the dealer). */
    private static final String SERVICE_FEE = "500";
    /** The app's invoice codes (INVOICE_MOTHOD) as text; the publish form sends the same codes. */
    static final String[] INVOICE = {"", "增票", "普票", "均可"};

    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-seekcar.json");
        store.loadTable("carSearch", "seekCarRequests", "id");
        r.add(SEARCH + "saveCarSearchInfo2", req -> publish(req, store));
        r.add(SEARCH + "queryMyCarSearchList", req -> list(req, store, true));
        r.add(SEARCH + "queryCustomerCarSearchList", req -> list(req, store, false));
        r.add(SEARCH + "cancelCarSearch", req -> cancel(req, store));
        r.add(SEARCH + "updateCarSearchIsRead", req -> read(req, store));
        r.add(SEARCH + "queryMyCarSearchDetail", req -> detail(req, store, true));
        r.add(SEARCH + "queryCustomerCarSearchDetail", req -> detail(req, store, false));
        r.add(FEEDBACK + "carSearchFeedbackPrice", req -> offer(req, store));
        r.add(FEEDBACK + "unableCarSearchFeedbackPrice", req -> decline(req, store));
        r.add("/99chequan/clientmanager/ordermgmt/carquotation/selectCarQuotation",
                req -> Reply.ok(Json.obj("carQuotation", quotation(store, req.p("modelId")))));
    }

    // ---- requests ----------------------------------------------------------------------------

    /** saveCarSearchInfo2 {brand, series, model, carModelId, guidingPrice, exteriorColor, province, city, quantity, intentionPrice?}. */
    private Reply publish(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        String model = req.require("model");
        String color = req.require("exteriorColor");
        String cityId = req.require("city");
        req.require("province");
        int quantity = req.intParam("quantity", 0);
        if (quantity <= 0) throw ApiError.fail("请输入正确的求购数量");
        JsonObject city = CarShopArea.city(store, cityId);
        String id = store.newId();
        JsonObject s = Json.obj("id", id, "orderNo", "XC" + id.substring(id.length() - 12), "userId", Json.str(u, "userId"),
                "brand", req.p("brand"), "series", req.p("series"), "model", model, "carModelId", req.p("carModelId"),
                "modelInfo", (req.p("series") + " " + model).trim(), "exteriorColor", color,
                "guidingPrice", req.p("guidingPrice"), "quantity", String.valueOf(quantity),
                "intentionPrice", req.p("intentionPrice"), "province", req.p("province"), "cityId", cityId,
                "city", city == null ? "" : Json.str(city, "name"), "createTime", now(), "status", "0", "isRead", 1);
        store.table("carSearch").put(id, s);
        return Reply.ok(Json.obj("id", id), "发布成功");
    }

    /** The request's status, with its offers and paid service fees taken into account. */
    private static String status(Store store, JsonObject s) {
        String stored = Json.str(s, "status");
        if (stored.equals("-1") || stored.equals("3")) return stored;
        boolean offered = false;
        for (JsonObject f : feedbacks(store, s)) {
            if (!Json.str(f, "isFeedback").equals("1")) continue;
            offered = true;
            for (JsonObject o : store.table("searchServiceOrder").values()) {
                if (Json.str(o, "carSourceId").equals(Json.str(f, "carSourceId"))
                        && CarShopArea.PAID.equals(Json.str(o, "status"))) return "2";
            }
        }
        return offered ? "1" : "0";
    }

    private static String statusMsg(String status) {
        switch (status) {
            case "-1": return "已取消";
            case "1": return "待成交";
            case "2": return "已成交";
            case "3": return "已完结";
            default: return "待报价";
        }
    }

    private static List<JsonObject> feedbacks(Store store, JsonObject s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.table("carSearchFeedback").values()) {
            if (Json.str(f, "searchId").equals(Json.str(s, "id"))) out.add(f);
        }
        return out;
    }

    private static JsonObject feedbackOf(Store store, JsonObject s, String userId) {
        for (JsonObject f : feedbacks(store, s)) {
            if (Json.str(f, "userId").equals(userId)) return f;
        }
        return null;
    }

    /**
     * queryMyCarSearchList / queryCustomerCarSearchList {status (tab), pageNum, pageSize}. Mine: tab 1
     * waiting (0), 2 offered or dealt (1, 2), 3 ended (-1, 3). Customers': other users' open
     * requests (0, 1), tab 1 those the dealer has not answered, tab 2 those it answered.
     */
    private Reply list(Request req, Store store, boolean mine) throws ApiError {
        String me = Json.str(req.requireUser(), "userId");
        String tab = req.p("status");
        List<JsonObject> found = new ArrayList<>();
        int count = 0;
        for (JsonObject s : store.table("carSearch").values()) {
            boolean own = Json.str(s, "userId").equals(me);
            if (own != mine) continue;
            String st = status(store, s);
            if (mine) {
                count++;
                boolean in = tab.equals("1") ? st.equals("0") : tab.equals("2") ? st.equals("1") || st.equals("2")
                        : st.equals("-1") || st.equals("3");
                if (in) found.add(s);
            } else if (inCustomersList(s, me, st)) {
                count++;
                if ((feedbackOf(store, s, me) != null) == tab.equals("2")) found.add(s);
            }
        }
        found.sort(Comparator.comparing((JsonObject s) -> Json.str(s, "createTime")).reversed());
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = (Math.max(1, req.intParam("pageNum", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            JsonObject s = found.get(i);
            JsonObject owner = store.user(Json.str(s, "userId"));
            String st = status(store, s);
            int offers = 0;
            for (JsonObject f : feedbacks(store, s)) if (Json.str(f, "isFeedback").equals("1")) offers++;
            JsonObject answer = mine ? null : feedbackOf(store, s, me);
            page.add(Json.obj("carSearchId", Json.str(s, "id"), "carInformation", Json.str(s, "modelInfo"),
                    "exteriorColor", Json.str(s, "exteriorColor"), "guidingPrice", Json.doubleOf(s, "guidingPrice", 0),
                    "quantity", Json.str(s, "quantity"), "city", Json.str(s, "city"), "createTime", Json.str(s, "createTime"),
                    "isRead", mine ? Json.intOf(s, "isRead", 1) : readBy(s, me) ? 1 : 0, "feedbackNum", offers, "status", Integer.parseInt(st),
                    "statusDes", mine ? statusMsg(st) : answer == null ? "待报价" : Json.str(answer, "isFeedback").equals("1") ? "已报价" : "无法报价",
                    "isFeedback", answer == null ? 0 : 1, "partyName", Json.str(owner, "enterpriseName"),
                    "mobile", Json.str(owner, "mobile")));
        }
        return Reply.ok(Json.obj("carSearchCount", count, "records", page));
    }

    /** cancelCarSearch {id}: the owner cancels a request that has no offer yet. */
    private Reply cancel(Request req, Store store) throws ApiError {
        JsonObject s = own(store, req.require("id"), req.requireUser());
        if (!status(store, s).equals("0")) throw ApiError.fail("该寻车已有报价，不能取消");
        s.addProperty("status", "-1");
        return Reply.ok(new JsonObject(), "取消成功");
    }

    /**
     * updateCarSearchIsRead {id, isRead}: the owner marks its request; a dealer whom the customers'
     * list shows the request marks it read for itself only (readBy): the request is new to each
     * dealer until that dealer opens it, and the owner's and the other dealers' marks stay.
     */
    private Reply read(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        String me = Json.str(u, "userId");
        JsonObject s = search(store, req.require("id"));
        if (inCustomersList(s, me, status(store, s))) {
            JsonArray readers = Json.arr(s, "readBy");
            if (!readBy(s, me)) readers.add(me);
            s.add("readBy", readers);
        } else {
            own(store, req.p("id"), u).addProperty("isRead", req.intParam("isRead", 1));
        }
        return Reply.ok(new JsonObject());
    }

    /** Whether queryCustomerCarSearchList shows request s (of status st) to user me: another user's open request. */
    private static boolean inCustomersList(JsonObject s, String me, String st) {
        return !Json.str(s, "userId").equals(me) && (st.equals("0") || st.equals("1"));
    }

    /** Whether user me has marked another user's request s read (its own mark, apart from the owner's isRead). */
    private static boolean readBy(JsonObject s, String me) {
        return Json.arr(s, "readBy").contains(new JsonPrimitive(me));
    }

    private static JsonObject search(Store store, String id) throws ApiError {
        JsonObject s = store.table("carSearch").get(id);
        if (s == null) throw ApiError.fail("寻车信息不存在");
        return s;
    }

    private static JsonObject own(Store store, String id, JsonObject user) throws ApiError {
        JsonObject s = search(store, id);
        if (!Json.str(s, "userId").equals(Json.str(user, "userId"))) throw ApiError.fail("寻车信息不存在");
        return s;
    }

    /**
     * queryMyCarSearchDetail / queryCustomerCarSearchDetail {searchId}: the request with its offers
     * (the owner sees every offer with its fee order; a dealer sees its own offer or decline).
     */
    private Reply detail(Request req, Store store, boolean mine) throws ApiError {
        JsonObject u = req.requireUser();
        String me = Json.str(u, "userId");
        JsonObject s = mine ? own(store, req.require("searchId"), u) : search(store, req.require("searchId"));
        String st = status(store, s);
        JsonArray offers = new JsonArray();
        for (JsonObject f : feedbacks(store, s)) {
            boolean offered = Json.str(f, "isFeedback").equals("1");
            if (mine ? !offered : !Json.str(f, "userId").equals(me)) continue;
            JsonObject o = Json.obj("id", Json.str(f, "carSourceId"), "carSourceId", Json.str(f, "carSourceId"),
                    "price", Json.doubleOf(f, "price", 0), "quantity", Json.str(f, "quantity"),
                    "feedbackPerson", Json.str(f, "bidder"), "feedbackTime", Json.str(f, "quotationTime"),
                    "feedbackMsg", offered ? "已报价" : "无法报价", "endTime", Json.str(f, "effectiveTime"),
                    "partyName", Json.str(f, "shopName"), "reason", Json.str(f, "reason"),
                    "isFeedback", offered ? 1 : 0, "productionTime", Json.str(f, "productionTime"),
                    "invoiceMothod", Json.str(f, "invoiceMothod"));
            for (JsonObject order : store.table("searchServiceOrder").values()) {
                if (Json.str(order, "carSourceId").equals(Json.str(f, "carSourceId")) && Json.str(order, "userId").equals(Json.str(s, "userId"))) {
                    o.addProperty("tradeOrderId", Json.str(order, "id"));
                    o.addProperty("tradeOrderStatus", Json.str(order, "status"));
                }
            }
            offers.add(o);
        }
        JsonObject owner = store.user(Json.str(s, "userId"));
        boolean open = st.equals("0") || st.equals("1");
        JsonObject out = Json.obj("carSearchOrderNo", Json.str(s, "orderNo"), "createTime", Json.str(s, "createTime"),
                "carInformation", Json.str(s, "modelInfo"), "exteriorColor", Json.str(s, "exteriorColor"),
                "guidingPrice", Json.str(s, "guidingPrice"), "intentionPrice", Json.str(s, "intentionPrice"),
                "quantity", Json.str(s, "quantity"), "cityName", Json.str(s, "city"),
                "carSearchStatus", st, "carSearchStatusMsg", statusMsg(st), "userType", mine ? 1 : 2,
                "enableFeedback", !mine && open && feedbackOf(store, s, me) == null ? 1 : 0,
                "carSearchPerson", Json.str(owner, "name"), "carSearchMobile", Json.str(owner, "mobile"),
                "carSearchEnterpriseName", Json.str(owner, "enterpriseName"),
                "carQuotation", quotation(store, Json.str(s, "carModelId")), "searchFeedbackList", offers);
        return Reply.ok(out);
    }

    // ---- offers ------------------------------------------------------------------------------

    private static JsonObject answerable(Store store, String searchId, JsonObject u) throws ApiError {
        JsonObject s = search(store, searchId);
        if (Json.str(s, "userId").equals(Json.str(u, "userId"))) throw ApiError.fail("不能回复自己的寻车");
        String st = status(store, s);
        if (!st.equals("0") && !st.equals("1")) throw ApiError.fail("该寻车已结束");
        if (feedbackOf(store, s, Json.str(u, "userId")) != null) throw ApiError.fail("您已回复过该寻车");
        return s;
    }

    /** carSearchFeedbackPrice (SubmitOffer): a dealer's offer, valid effectiveDays days. */
    private Reply offer(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        JsonObject s = answerable(store, req.require("carSearchId"), u);
        int quantity = req.intParam("quantity", 0);
        if (quantity <= 0) throw ApiError.fail("请输入正确的报价台数");
        String price = req.require("price");
        if (Json.doubleOf(Json.obj("v", price), "v", -1) <= 0) throw ApiError.fail("请输入正确的单台报价");
        int days = req.intParam("effectiveDays", 0);
        if (days <= 0) throw ApiError.fail("请输入正确的有效期");
        int invoice = req.intParam("invoiceMothod", 0);
        String id = store.newId();
        JsonObject f = Json.obj("carSourceId", id, "searchId", Json.str(s, "id"), "userId", Json.str(u, "userId"),
                "carInformation", Json.str(s, "modelInfo"), "guidingPrice", Json.str(s, "guidingPrice"),
                "price", price, "quantity", String.valueOf(quantity), "carEarnestMoney", req.require("carEarnestMoney"),
                "productionTime", req.p("productTime"), "invoiceMothod", invoice > 0 && invoice < INVOICE.length ? INVOICE[invoice] : "",
                "effectiveTime", LocalDate.now().plusDays(days).toString(), "quotationTime", now(), "isFeedback", "1",
                "deposit", req.p("deposit"), "depositReturnRule", req.p("depositReturnRule"), "outboundFee", req.p("outboundFee"),
                "compulsoryInsurance", req.p("compulsoryInsurance"), "commercialInsurance", req.p("commercialInsurance"),
                "boutiqueDecoration", req.p("boutiqueDecoration"), "boutiqueDecorationPrice", req.p("boutiqueDecorationPrice"),
                "storeGift", req.p("storeGift"), "remark", req.p("remark"), "bidder", req.require("contactPerson"),
                "mobile", req.require("contactMobile"), "shopName", req.require("shopName"),
                "shopAddress", req.require("shopAddress"), "serviceFee", SERVICE_FEE);
        store.table("carSearchFeedback").put(id, f);
        return Reply.ok(Json.obj("carSourceId", id), "报价成功");
    }

    /** unableCarSearchFeedbackPrice {carSearchId, reason}: the dealer declines with a reason. */
    private Reply decline(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        JsonObject s = answerable(store, req.require("carSearchId"), u);
        String reason = req.require("reason");
        String id = store.newId();
        store.table("carSearchFeedback").put(id, Json.obj("carSourceId", id, "searchId", Json.str(s, "id"),
                "userId", Json.str(u, "userId"), "isFeedback", "0", "reason", reason, "quotationTime", now(),
                "bidder", Json.str(u, "name"), "shopName", Json.str(u, "enterpriseName")));
        return Reply.ok(new JsonObject(), "提交成功");
    }

    // ---- market quote --------------------------------------------------------------------------

    /** The model's market quote (CarQuotation: discounts by region, in 10k yuan), or null. */
    private static JsonObject quotation(Store store, String modelId) {
        JsonObject q = store.table("carQuotation").get(modelId);
        if (q == null) return null;
        return Json.obj("id", Json.str(q, "modelId"), "brand", Json.str(q, "brand"), "model", Json.str(q, "modelName"),
                "modelShow", Json.str(q, "modelName"), "unit", Json.str(q, "unit"),
                "guidancePrice", Json.doubleOf(q, "guidancePrice", 0), "country", Json.doubleOf(q, "countryQuotationPrice", 0),
                "east", Json.doubleOf(q, "eastQuotationPrice", 0), "west", Json.doubleOf(q, "westQuotationPrice", 0),
                "south", Json.doubleOf(q, "southQuotationPrice", 0), "north", Json.doubleOf(q, "northQuotationPrice", 0),
                "time", LocalDate.now().toString());
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
