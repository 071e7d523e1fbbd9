/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. The car shop: car sources on sale, their detail and freight, the buying
 * permission and order, and the seek-car offer with its service-fee order and payment.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;

/**
 * Tables: "carSource" (cars on sale; price in yuan, guidingPrice in 10k yuan), "carQuotation"
 * (market quotes per modelId), "carSearch" (seek-car requests), "carSearchFeedback" (dealers'
 * offers, keyed by their carSourceId), "searchServiceOrder" (the service fee a buyer pays for an
 * offer: status 104 to pay, 105 paying, 199 paid) and "tradeOrder" (orders of bought cars).
 */
public final class CarShopArea implements Area {
    private static final String ORDER = "/99chequan/clientmanager/ordermgmt/";
    private static final String LIANLIAN = "/99chequan/operationmanager/epaymentmgmt/eplianlianorder/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final String PAYING = "105";
    public static final String PAID = "199";

    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-carshop.json");
        store.loadTable("carSource", "carSources", "id");
        store.loadTable("carQuotation", "carQuotations", "modelId");
        store.loadTable("carSearch", "carSearches", "id");
        store.loadTable("carSearchFeedback", "carSearchFeedbacks", "carSourceId");

        r.add(ORDER + "carsource/getCarSourceList", req -> carList(req, store));
        r.add(ORDER + "carsource/getCarSourceDetail", req -> carDetail(req, store));
        r.add(ORDER + "logisticsorder/getReferencePriceByCarSource", req -> freight(req, store));
        r.add(ORDER + "tradeorder/selectPermission", req -> permission(req));
        r.add(ORDER + "carsearch/checkCarSearchPromession", req -> permission(req, "4"));
        r.add(ORDER + "tradeorder/addTradeCarBuyingOrder", req -> buy(req, store));
        r.add(ORDER + "carsearchfeedback/feedbackCarSourceDetail", req -> offer(req, store));
        r.add(ORDER + "tradeorder/addTradeCarBySearch", req -> serviceOrder(req, store));
        r.add(ORDER + "tradeorder/detailTradeOrderBySearch", req -> serviceOrderDetail(req, store));
        r.add(LIANLIAN + "lianlianTradecreateDeposit", req -> createPay(req, store));
    }

    // ---- car sources -------------------------------------------------------------------

    /** Filters (carInformation, free text, replaces the others), 1-based page of pageSize rows. */
    private Reply carList(Request req, Store store) {
        List<JsonObject> found = new ArrayList<>();
        String text = req.p("carInformation");
        for (JsonObject c : store.table("carSource").values()) {
            if (Json.intOf(c, "surplusQuantity", 0) <= 0) continue;
            if (Json.intOf(c, "shelfStatus", 2) != 2) continue; // taken down or deleted (PublishArea)
            if (!text.isEmpty()) {
                String all = Json.str(c, "brand") + Json.str(c, "series") + Json.str(c, "model") + Json.str(c, "partyName");
                boolean every = true;
                for (String word : text.split("\\s+")) every &= all.contains(word);
                if (!every) continue;
            } else {
                if (!matches(c, "brand", req.p("brand")) || !matches(c, "series", req.p("series"))
                        || !matches(c, "model", req.p("model")) || !matches(c, "modelId", req.p("modelId"))) continue;
                if (!req.p("guidancePrice").isEmpty()
                        && Math.abs(Json.doubleOf(c, "guidingPrice", 0) - number(req.p("guidancePrice"))) > 0.005) continue;
                if (!req.p("partyName").isEmpty() && !Json.str(c, "partyName").contains(req.p("partyName"))) continue;
            }
            found.add(c);
        }
        found.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "createTime")).reversed());
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = (Math.max(1, req.intParam("current", 1)) - 1) * size;
        JsonArray page = new JsonArray(), dealerPage = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            page.add(listItem(found.get(i)));
            dealerPage.add(dealerListItem(found.get(i)));
        }

        String modelId = req.p("modelId");
        if (modelId.isEmpty() && !req.p("model").isEmpty() && !found.isEmpty()) modelId = Json.str(found.get(0), "modelId");
        JsonObject quotation = text.isEmpty() ? store.table("carQuotation").get(modelId) : null;
        // carSourceList is read by the car-shop screens, list by the dealer's car list.
        return Reply.ok(Json.obj("carSourceList", page, "list", dealerPage, "carQuotation", quotation));
    }

    private static boolean matches(JsonObject c, String key, String wanted) {
        return wanted.isEmpty() || Json.str(c, key).equals(wanted);
    }

    /** One row of the car list (carshop CarShopBean.Car). */
    private static JsonObject listItem(JsonObject c) {
        return Json.obj("id", Json.str(c, "id"), "cityName", Json.str(c, "cityName"),
                "specification", Json.str(c, "specification"), "model", Json.str(c, "model"),
                "price", Json.doubleOf(c, "price", 0), "guidingPrice", Json.doubleOf(c, "guidingPrice", 0),
                "invoiceMothod", Json.str(c, "invoiceMothod"), "exteriorColor", Json.str(c, "exteriorColor"),
                "interiorColor", Json.str(c, "interiorColor"), "productionTime", Json.str(c, "productionTime"),
                "createTime", Json.str(c, "createTime"), "carInformation", information(c),
                "carStatus", Json.str(c, "carStatus"), "partyName", Json.str(c, "partyName"),
                "carSourceFloat", priceFloat(c));
    }

    /** One row of the dealer's car list (cardealer CarListBean.Car): prices in 10k yuan. */
    private static JsonObject dealerListItem(JsonObject c) {
        JsonObject row = Json.obj("id", Json.str(c, "id"), "brand", Json.str(c, "brand"), "series", Json.str(c, "series"),
                "model", Json.str(c, "model"), "specification", Json.str(c, "specification"),
                "price", Json.doubleOf(c, "price", 0) / 10000, "guidancePrice", Json.doubleOf(c, "guidingPrice", 0),
                "outColor", Json.str(c, "exteriorColor"), "inColor", Json.str(c, "interiorColor"),
                "carLocation", Json.str(c, "cityName"), "sellArea", Json.str(c, "sellArea"), "procedures", Json.str(c, "procedures"),
                "partyName", Json.str(c, "partyName"), "time", Json.str(c, "createTime"), "otherTime", Json.str(c, "createTime"),
                "carStatus", Json.str(c, "carStatus"));
        JsonObject float_ = priceFloat(c);
        if (float_ != null) float_.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        return row;
    }

    static String information(JsonObject c) {
        return Json.str(c, "series") + " " + Json.str(c, "model");
    }

    /** Price against the guide price: 上/下, the difference in 10k yuan and in points. */
    static JsonObject priceFloat(JsonObject c) {
        double guide = Math.round(Json.doubleOf(c, "guidingPrice", 0) * 10000); // whole yuan: 18.99 * 10000 is 189899.99999999997
        double price = Math.round(Json.doubleOf(c, "price", 0));
        if (guide == 0 || price == 0 || guide == price) return null;
        double diff = Math.abs(guide - price);
        return Json.obj("lifting", price > guide ? "上" : "下",
                "discountAMT", String.format(Locale.ROOT, "%.2f万", diff / 10000),
                "discountPoint", String.format(Locale.ROOT, "%.2f点", diff * 100 / guide));
    }

    /**
     * The car source at the top level (what the car-shop detail reads) and again under carSource
     * with its carQuotation (what the cloud car detail reads). isMe is 0 for the session user's
     * own car, which the app does not let its owner buy. The dealer (distributorenterpriseId, which
     * the dealer link opens) is named by its party id, as LibraryArea keys dealers.
     */
    private Reply carDetail(Request req, Store store) throws ApiError {
        JsonObject c = car(store, req.require("carSourceId"));
        JsonObject user = req.user();
        boolean own = user != null && Json.str(user, "userId").equals(Json.str(c, "userId"));
        JsonArray pictures = new JsonArray();
        for (JsonElement p : Json.arr(c, "pictures")) {
            pictures.add(Json.obj("id", Json.str(c, "id") + "-" + pictures.size(), "sourceid", Json.str(c, "id"),
                    "pictureUrl", p.getAsString().startsWith("http") ? p.getAsString() : store.baseUrl() + "/files/car/" + p.getAsString(), "ord", String.valueOf(pictures.size())));
        }
        JsonObject d = Json.obj("carsourceId", Json.str(c, "id"), "carSourceId", Json.str(c, "id"), "dataSource", 1,
                "brand", Json.str(c, "brand"), "carsourceGuidingPrice", Json.doubleOf(c, "guidingPrice", 0),
                "enterpriseName", Json.str(c, "partyName"), "partyName", Json.str(c, "partyName"),
                "partyId", HomeArea.partyId(store, c), "distributorenterpriseId", HomeArea.partyId(store, c),
                "carsourcePrice", Json.str(c, "price"), "otherTime", Json.str(c, "createTime"),
                "specification", Json.str(c, "specification"), "carsourcebasedataSalesArea", Json.str(c, "sellArea"),
                "isMe", own ? 0 : 1, "blockchainAddress", Json.str(c, "blockchainAddress"),
                "carsourceSurplusQuantity", Json.intOf(c, "surplusQuantity", 0),
                "carsourcebasedataQuantity", Json.intOf(c, "quantity", 0),
                "carsourceRemark", Json.str(c, "remark"), "carsourceInvoiceMothod", Json.str(c, "invoiceMothod"),
                "carsourcebasedataCarStatus", Json.str(c, "carStatus"), "configurationPrice", "0",
                "carsourceFormalities", Json.str(c, "procedures"),
                "carsourceDeposit", Json.str(c, "deposit"), "carsourceDepositReturnRule", Json.str(c, "depositReturnRule"),
                "carsourceOutboundFee", Json.str(c, "outboundFee"), "carsourceCarEarnestMoney", Json.str(c, "earnestMoney"),
                "carsourcebasedataCityName", Json.str(c, "cityName"), "carsourcebasedataProductionTime", Json.str(c, "productionTime"),
                "carsourcebasedataCarInformation", information(c),
                "carsourcebasedataExteriorColor", Json.str(c, "exteriorColor"),
                "carsourcebasedataInteriorColor", Json.str(c, "interiorColor"),
                "carSourceFloat", priceFloat(c), "pictures", pictures);
        JsonObject quotation = store.table("carQuotation").get(Json.str(c, "modelId"));
        JsonObject out = d.deepCopy();
        out.add("carSource", d);
        if (quotation != null) out.add("carQuotation", quotation.deepCopy());
        return Reply.ok(out);
    }

    private static JsonObject car(Store store, String id) throws ApiError {
        JsonObject c = store.table("carSource").get(id);
        if (c == null) throw ApiError.fail("车源不存在");
        return c;
    }

    /**
     * Freight from the car's city to the registration place (a district, city or province id):
     * 3000 within 500 km, 10 yuan a km beyond; "0" (no quote) in the car's own city.
     */
    private Reply freight(Request req, Store store) throws ApiError {
        JsonObject c = car(store, req.require("carSourceId"));
        JsonObject from = city(store, Json.str(c, "cityId"));
        JsonObject to = city(store, req.require("destCityId"));
        if (from == null || to == null) throw ApiError.fail("暂不支持该城市的运输");
        if (Json.str(from, "id").equals(Json.str(to, "id"))) return Reply.ok(Json.obj("referencePrice", "0"));
        double km = distance(Json.doubleOf(from, "lat", 0), Json.doubleOf(from, "lng", 0),
                Json.doubleOf(to, "lat", 0), Json.doubleOf(to, "lng", 0));
        long price = km <= 500 ? 3000 : 3000 + Math.round((km - 500) * 10);
        return Reply.ok(Json.obj("referencePrice", String.valueOf(price), "distance", Math.round(km),
                "startingCity", Json.str(from, "name"), "targetCity", Json.str(to, "name")));
    }

    /** The city of a city id, a district id (its city) or a province id (its first city). */
    static JsonObject city(Store store, String id) {
        for (JsonElement p : Json.arr(store.seed(), "provinces")) {
            for (JsonElement e : Json.arr(p.getAsJsonObject(), "city")) {
                JsonObject city = e.getAsJsonObject();
                if (Json.str(city, "id").equals(id) || Json.str(p.getAsJsonObject(), "id").equals(id)) return city;
                for (JsonElement d : Json.arr(city, "district")) {
                    if (Json.str(d.getAsJsonObject(), "id").equals(id)) return city;
                }
            }
        }
        return null;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- buying ------------------------------------------------------------------------

    private Reply permission(Request req) throws ApiError {
        return permission(req, req.require("type"));
    }

    /**
     * selectPermission {type 1 buy, 2 publish, 3 inventory; isDk 1 = paid by others} and the
     * seek-car check (type 4): buying, publishing and seeking cars need the enterprise
     * certification (status 2), a purchase paid by others a bound 2B service provider. Refusals
     * are 101 with the dialog's button text.
     */
    private Reply permission(Request req, String type) throws ApiError {
        JsonObject u = req.requireUser();
        if (type.equals("3")) return Reply.ok(new JsonObject());
        if (!type.equals("1") && !type.equals("2") && !type.equals("4")) throw ApiError.fail("未知的权限类型");
        if (Json.intOf(u, "userCertificationStatus", 0) != 2) {
            String what = type.equals("1") ? "购车" : type.equals("2") ? "发布车源" : "发布寻车";
            return Reply.of(Reply.NO_PERMISSION, "您还未完成企业认证，认证后才能" + what, Json.obj("buttonMsg", "去认证"));
        }
        if (type.equals("1") && req.p("isDk").equals("1") && Json.str(u, "facilitatorId").isEmpty()) {
            return Reply.of(Reply.NO_PERMISSION, "定金购车需先绑定2B服务商", Json.obj("buttonMsg", "去绑定"));
        }
        return Reply.ok(new JsonObject());
    }

    /** addTradeCarBuyingOrder: checks the order, takes the cars off the source, answers {orderId, orderNo}. */
    private Reply buy(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        JsonObject c = car(store, req.require("sourceId"));
        if (Json.str(c, "userId").equals(Json.str(u, "userId"))) throw ApiError.fail("不能购买自己发布的车源");
        int quantity = req.intParam("quantity", 0);
        int left = Json.intOf(c, "surplusQuantity", 0);
        if (quantity <= 0) throw ApiError.fail("请输入正确的车辆数量");
        if (quantity > left) throw ApiError.fail("超过最大可购买数量");
        String province = req.require("province"), city = req.require("city");
        boolean logistics = req.p("needLogistics").equals("1");
        boolean byOthers = req.p("needPayByOthers").equals("1");
        if (logistics) {
            for (String k : new String[]{"receiveName", "receiveMobile", "receiveCard", "receiveAddress"}) req.require(k);
        }
        if (byOthers) req.require("warehouseId");
        c.addProperty("surplusQuantity", left - quantity);

        String id = store.newId();
        String orderNo = "JY" + id.substring(id.length() - 12);
        JsonObject order = Json.obj("id", id, "orderNo", orderNo, "buyerUserId", Json.str(u, "userId"),
                "sellerUserId", Json.str(c, "userId"), "carSourceId", Json.str(c, "id"), "quantity", quantity,
                "price", Json.doubleOf(c, "price", 0), "province", province, "city", city, "district", req.p("district"),
                "outColor", req.p("outColor"), "inColor", req.p("inColor"),
                "isOnlinePayment", req.p("isOnlinePayment"), "needLogistics", logistics ? 1 : 0,
                "needPayByOthers", byOthers ? 1 : 0, "warehouseId", req.p("warehouseId"),
                "receiveName", req.p("receiveName"), "receiveMobile", req.p("receiveMobile"),
                "receiveCard", req.p("receiveCard"), "receiveAddress", req.p("receiveAddress"),
                "orderStatus", 1, "createTime", now());
        store.table("tradeOrder").put(id, order);
        return Reply.ok(Json.obj("orderId", id, "orderNo", orderNo), "下单成功");
    }

    // ---- seek-car offer and its service fee --------------------------------------------

    /** The offer; tradeOrderId/Status tell the asking buyer's service-fee order for it, if any. */
    private Reply offer(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        JsonObject f = feedback(store, req.require("carSourceId"));
        JsonObject out = Json.pick(f, "carSourceId", "carInformation", "price", "guidingPrice", "quantity",
                "carEarnestMoney", "productionTime", "invoiceMothod", "effectiveTime", "isFeedback", "deposit",
                "depositReturnRule", "outboundFee", "compulsoryInsurance", "commercialInsurance", "boutiqueDecoration",
                "boutiqueDecorationPrice", "storeGift", "remark", "blockchainAddress");
        JsonObject order = orderOf(store, Json.str(f, "carSourceId"), Json.str(u, "userId"));
        out.addProperty("hasSearchServiceOrder", order == null ? "0" : "1");
        if (order != null) {
            out.addProperty("tradeOrderId", Json.str(order, "id"));
            out.addProperty("tradeOrderStatus", Json.str(order, "status"));
        }
        return Reply.ok(out);
    }

    private static JsonObject feedback(Store store, String carSourceId) throws ApiError {
        JsonObject f = store.table("carSearchFeedback").get(carSourceId);
        if (f == null) throw ApiError.fail("报价不存在");
        return f;
    }

    private static JsonObject orderOf(Store store, String carSourceId, String userId) {
        for (JsonObject o : store.table("searchServiceOrder").values()) {
            if (Json.str(o, "carSourceId").equals(carSourceId) && Json.str(o, "userId").equals(userId)) return o;
        }
        return null;
    }

    /**
     * addTradeCarBySearch {orderId = the seek-car request, carSourceId = the offer}: the buyer's
     * service-fee order for the offer (fee per car x quantity), made once and then reused.
     */
    private Reply serviceOrder(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        JsonObject search = store.table("carSearch").get(req.require("orderId"));
        if (search == null || !Json.str(search, "userId").equals(Json.str(u, "userId"))) throw ApiError.fail("寻车信息不存在");
        JsonObject f = feedback(store, req.require("carSourceId"));
        if (!Json.str(f, "searchId").equals(Json.str(search, "id"))) throw ApiError.fail("该报价不属于此寻车");
        JsonObject order = orderOf(store, Json.str(f, "carSourceId"), Json.str(u, "userId"));
        if (order == null) {
            String id = store.newId();
            int quantity = Json.intOf(f, "quantity", 1);
            double fee = Json.doubleOf(f, "serviceFee", 0);
            order = Json.obj("id", id, "orderNo", "FW" + id.substring(id.length() - 12), "searchId", Json.str(search, "id"),
                    "carSourceId", Json.str(f, "carSourceId"), "userId", Json.str(u, "userId"), "quantity", String.valueOf(quantity),
                    "singleAmount", money(fee), "payableAmount", money(fee * quantity), "status", "104", "createTime", now());
            store.table("searchServiceOrder").put(id, order);
        } else if (PAID.equals(Json.str(order, "status"))) {
            throw ApiError.fail("该报价的服务费已支付");
        }
        return Reply.ok(serviceOrderJson(store, order));
    }

    /** detailTradeOrderBySearch {orderId}: read as the order detail and as the fee confirmation. */
    private Reply serviceOrderDetail(Request req, Store store) throws ApiError {
        JsonObject u = req.requireUser();
        JsonObject order = store.table("searchServiceOrder").get(req.require("orderId"));
        if (order == null) throw ApiError.fail("订单不存在");
        JsonObject f = feedback(store, Json.str(order, "carSourceId"));
        String me = Json.str(u, "userId");
        if (!Json.str(order, "userId").equals(me) && !Json.str(f, "userId").equals(me)) throw ApiError.fail("订单不存在");
        return Reply.ok(serviceOrderJson(store, order));
    }

    private static JsonObject serviceOrderJson(Store store, JsonObject order) throws ApiError {
        JsonObject f = feedback(store, Json.str(order, "carSourceId"));
        JsonObject search = store.table("carSearch").get(Json.str(order, "searchId"));
        String status = Json.str(order, "status");
        JsonObject orderInfo = Json.obj("singlePrice", Json.str(f, "price"), "quantity", Json.str(order, "quantity"),
                "payableAmount", Json.str(order, "payableAmount"), "singleAmount", Json.str(order, "singleAmount"),
                "discountAmount", "0", "payStatus", PAID.equals(status) ? "1" : "0", "payType", Json.str(order, "payType"),
                "invoiceMothod", Json.str(f, "invoiceMothod"), "bidder", Json.str(f, "bidder"), "mobile", Json.str(f, "mobile"),
                "orderNo", Json.str(order, "orderNo"), "quotationTime", Json.str(f, "quotationTime"),
                "productionTime", Json.str(f, "productionTime"), "endTime", Json.str(f, "effectiveTime"),
                "payTime", Json.str(order, "payTime"), "earnestMoney", Json.str(f, "carEarnestMoney"));
        JsonObject searchInfo = Json.obj("orderNo", Json.str(search, "orderNo"), "bidder", Json.str(f, "bidder"),
                "mobile", Json.str(f, "mobile"), "modelInfo", Json.str(search, "modelInfo"), "status", status,
                "statusMsg", PAID.equals(status) ? "已支付" : PAYING.equals(status) ? "支付中" : "待支付",
                "exteriorColor", Json.str(search, "exteriorColor"), "guidingPrice", Json.str(search, "guidingPrice"),
                "quantity", Json.str(order, "quantity"), "singlePrice", Json.str(f, "price"),
                "payPrice", Json.str(order, "payableAmount"), "createTime", Json.str(search, "createTime"),
                "intentionPrice", Json.str(search, "intentionPrice"), "city", Json.str(search, "city"));
        JsonObject upper = Json.obj("shopName", Json.str(f, "shopName"), "shopAddress", Json.str(f, "shopAddress"),
                "name", Json.str(f, "bidder"), "mobile", Json.str(f, "mobile"));
        return Json.obj("orderId", Json.str(order, "id"), "command", Json.str(order, "orderNo"),
                "orderInfo", orderInfo, "searchInfo", searchInfo, "upperInfo", upper,
                "blockchainAddress", Json.str(f, "blockchainAddress"));
    }

    /**
     * lianlianTradecreateDeposit {orderId, payAmount, payType}: a payment of the whole service
     * fee; the order is then paying (105) until the payment is reported (199). WeChat gets its
     * app-pay request, Alipay its order string, the wallet (BALANCE) the LianLian order only.
     */
    private Reply createPay(Request req, Store store) throws ApiError {
        req.requireUser();
        JsonObject order = store.table("searchServiceOrder").get(req.require("orderId"));
        if (order == null) throw ApiError.fail("订单不存在");
        if (PAID.equals(Json.str(order, "status"))) throw ApiError.fail("订单已支付");
        double amount = number(req.require("payAmount"));
        if (Math.abs(amount - Json.doubleOf(order, "payableAmount", 0)) > 0.005) throw ApiError.fail("支付金额与应付金额不符");
        String seq = store.newId();
        JsonObject pay = Json.obj("txnSeqno", seq, "lianlianOrderId", "LL" + seq);
        String payType = req.require("payType");
        if (!TradeArea.appPayRequest(pay, payType, seq, Json.str(order, "payableAmount"), "timeStamp") && !"BALANCE".equals(payType)) {
            throw ApiError.fail("不支持的支付方式");
        }
        order.addProperty("payType", "WECHAT_APP".equals(payType) ? "微信支付" : "ALIPAY_APP".equals(payType) ? "支付宝支付" : "钱包支付");
        order.addProperty("status", PAYING);
        order.addProperty("txnSeqno", seq);
        return Reply.ok(pay);
    }

    /** A number parameter, -1 when it is not one. */
    private static double number(String v) {
        return Json.doubleOf(Json.obj("v", v), "v", -1);
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
