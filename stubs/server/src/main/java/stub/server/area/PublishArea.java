/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Publishing: a dealer's new car sources and quotes, payee accounts, the
 * 4S shops of a quote, and the dealer's own listings (online / offline, refresh, cloud price, edit).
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

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;

/**
 * A published car lands in CarShopArea's table "carSource" (price in yuan, guidingPrice in 10k
 * yuan) with shelfStatus 2 (online); 1 is taken down, -1 deleted (rows without it are online).
 * A quote is a row of "carSearchFeedback" answering a row of "carSearch". Table
 * "collectionAccount" holds the users' payee accounts (lastUsed: when a listing last named it).
 * The 4S shops of a quote are HomeArea's "fourS" stores the user supervises that sell the brand.
 */
public final class PublishArea implements Area {
    private static final String CARSOURCE = "/99chequan/clientmanager/ordermgmt/carsource/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int ONLINE = 2, OFFLINE = 1, DELETED = -1;

    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-publish.json");
        store.loadTable("collectionAccount", "collectionAccounts", "receivingAccountId");
        r.add(CARSOURCE + "insertCarSource", req -> publish(store, req));
        r.add("/99chequan/clientmanager/ordermgmt/carsearchfeedback/feedbackPrice", req -> quote(store, req));
        r.add(CARSOURCE + "queryCollectionAccountList", req -> Reply.ok(accounts(store, req)));
        r.add("/car/search/v3/queryPartyBySupervisorId", req -> Reply.ok(fourSShops(store, req)));
        r.add(CARSOURCE + "queryCarSourceListByUser", req -> Reply.ok(myCars(store, req)));
        r.add(CARSOURCE + "updateCarSourceStandUpAndDown", req -> shelve(store, req));
        r.add(CARSOURCE + "updateCarSourceDateIssued", req -> refreshDates(store, req));
        r.add("/car/selectCarSourceById", req -> Reply.ok(editDetail(store, req)));
        r.add("/car/updateCarSource", req -> update(store, req));
        r.add("/car/headCarSourceImgUpload", req -> Reply.ok(upload(store, req)));
        r.add("/car/carSourceCloud/updateCarSourceById", req -> cloudPrice(store, req));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- publish and quote ---------------------------------------------------------------

    /** {brand, series, model} rows of a model id, or a failure. */
    private static JsonObject[] model(Store store, String modelId) throws ApiError {
        JsonObject m = store.table("model").get(modelId);
        JsonObject s = m == null ? null : store.table("series").get(Json.str(m, "seriesId"));
        JsonObject b = s == null ? null : store.table("brand").get(Json.str(s, "brandId"));
        if (b == null) throw ApiError.fail("车型不存在");
        return new JsonObject[]{b, s, m};
    }

    /** {province, city} of the province tree by the ids sent, or a failure. */
    private static JsonObject[] place(Store store, String provinceId, String cityId) throws ApiError {
        for (JsonElement p : ConfigArea.provinces(store)) {
            JsonObject province = p.getAsJsonObject();
            if (!Json.str(province, "id").equals(provinceId)) continue;
            for (JsonElement c : Json.arr(province, "city")) {
                if (Json.str(c.getAsJsonObject(), "id").equals(cityId)) return new JsonObject[]{province, c.getAsJsonObject()};
            }
        }
        throw ApiError.fail("请选择车源所在城市");
    }

    /** The payee account of the user, marked as used now. */
    private static JsonObject useAccount(Store store, JsonObject user, String id) throws ApiError {
        JsonObject a = store.table("collectionAccount").get(id);
        if (a == null || !Json.str(a, "userId").equals(Json.str(user, "userId"))) throw ApiError.fail("请选择收款账户");
        a.addProperty("lastUsed", now());
        return a;
    }

    private static Reply publish(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        JsonObject[] bsm = model(store, req.require("carModelId"));
        int price = req.intParam("price", 0), quantity = req.intParam("quantity", 0);
        if (price <= 0) throw ApiError.fail("销售价格错误");
        if (quantity <= 0) throw ApiError.fail("请输入正确的车辆数量");
        if (req.intParam("carEarnestMoney", 0) < 500) throw ApiError.fail("意向金不能低于500");
        JsonObject[] place = place(store, req.p("province"), req.p("city"));
        useAccount(store, user, req.require("receivingAccountId"));
        String id = store.newId();
        JsonObject c = Json.obj("id", id, "userId", Json.str(user, "userId"), "partyName", Json.str(user, "enterpriseName"),
                "brand", Json.str(bsm[0], "brandName"), "brandId", Json.str(bsm[0], "id"),
                "series", Json.str(bsm[1], "seriesName"), "seriesId", Json.str(bsm[1], "id"),
                "model", Json.str(bsm[2], "modelName"), "modelId", Json.str(bsm[2], "id"),
                "guidingPrice", Json.doubleOf(bsm[2], "guidingPrice", 0), "price", price,
                "provinceName", Json.str(place[0], "name"), "provinceId", Json.str(place[0], "id"),
                "cityName", Json.str(place[1], "name"), "cityId", Json.str(place[1], "id"), "districtId", req.p("district"),
                "exteriorColor", req.require("exteriorColor"), "interiorColor", req.require("interiorColor"),
                "invoiceMothod", invoice(req), "productionTime", req.p("productionTime"), "emissionStandard", req.p("emissionStandard"),
                "procedures", value(ConfigArea.carSourceData(store), "procedures", req.p("formalities")),
                "createTime", now(), "carStatus", "现车", "specification", "中规", "sellArea", req.p("salesArea"),
                "quantity", quantity, "surplusQuantity", quantity, "earnestMoney", req.p("carEarnestMoney"),
                "deposit", req.p("deposit"), "depositReturnRule", req.p("depositReturnRule"), "outboundFee", req.p("outboundFee"),
                "compulsoryInsurance", req.p("compulsoryInsurance"), "commercialInsurance", req.p("commercialInsurance"),
                "boutiqueDecoration", req.p("boutiqueDecoration"), "storeGift", req.p("storeGift"), "remark", req.p("remark"),
                "receivingAccountId", req.p("receivingAccountId"), "contactPerson", req.p("contactPerson"),
                "contactMobile", req.p("contactMobile"), "shelfStatus", ONLINE, "pictures", new JsonArray());
        store.table("carSource").put(id, c);
        return Reply.ok(Json.obj("id", id), "发布成功");
    }

    /** The form sends the invoice as the app's code; a row holds its text, as the seeded ones do. */
    private static String invoice(Request req) {
        int code = req.intParam("invoiceMothod", 0);
        return code > 0 && code < SeekCarArea.INVOICE.length ? SeekCarArea.INVOICE[code] : "";
    }

    /** An offer (carSearchFeedback) of the user on an open seek-car request, once per user. */
    private static Reply quote(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        JsonObject search = store.table("carSearch").get(req.require("searchId"));
        if (search == null) throw ApiError.fail("寻车信息不存在");
        for (JsonObject f : store.table("carSearchFeedback").values()) {
            if (Json.str(f, "searchId").equals(Json.str(search, "id")) && Json.str(f, "userId").equals(Json.str(user, "userId"))) {
                throw ApiError.fail("您已报过价");
            }
        }
        int price = req.intParam("price", 0);
        if (price <= 0) throw ApiError.fail("销售价格错误");
        if (req.intParam("carEarnestMoney", 0) < 500) throw ApiError.fail("意向金不能低于500");
        JsonObject account = useAccount(store, user, req.require("receivingAccountId"));
        JsonObject shop = null;
        for (JsonObject s : store.table("fourS").values()) {
            if (Json.str(s, "enterpriseId").equals(req.p("partyId"))) shop = s;
        }
        String id = store.newId();
        JsonObject f = Json.obj("carSourceId", id, "searchId", Json.str(search, "id"), "userId", Json.str(user, "userId"),
                "carInformation", Json.str(search, "modelInfo"), "modelId", req.p("carModelId"), "price", String.valueOf(price),
                "guidingPrice", req.p("guidingPrice"), "quantity", req.p("quantity"),
                "carEarnestMoney", req.p("carEarnestMoney"), "productionTime", req.p("productTime"),
                "invoiceMothod", invoice(req), "quotationTime", now(), "isFeedback", "1",
                "isSaleAvailable", req.p("isSaleAvailable"), "deposit", req.p("deposit"),
                "depositReturnRule", req.p("depositReturnRule"), "outboundFee", req.p("outboundFee"),
                "compulsoryInsurance", req.p("compulsoryInsurance"), "commercialInsurance", req.p("commercialInsurance"),
                "boutiqueDecoration", req.p("boutiqueDecoration"), "storeGift", req.p("storeGift"), "remark", req.p("remark"),
                "bidder", req.p("contactPerson"), "mobile", req.p("contactMobile"),
                "receivingAccountId", Json.str(account, "receivingAccountId"),
                "partyId", shop == null ? "" : Json.str(shop, "enterpriseId"),
                "shopName", shop == null ? Json.str(user, "enterpriseName") : Json.str(shop, "enterpriseName"),
                "shopAddress", shop == null ? "" : Json.str(shop, "address"), "serviceFee", "500");
        store.table("carSearchFeedback").put(id, f);
        return Reply.ok(Json.obj("carSourceId", id), "报价成功");
    }

        // ---- payee accounts and 4S shops -----------------------------------------------------

    /**
     * Without accountName: the user's accounts named by a listing, last used first (history).
     * With it: the user's accounts whose name holds it, page pageNum (1-based) of 10.
     */
    private static JsonObject accounts(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        String name = req.p("accountName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : store.table("collectionAccount").values()) {
            if (!Json.str(a, "userId").equals(Json.str(user, "userId"))) continue;
            if (name.isEmpty() ? Json.str(a, "lastUsed").isEmpty() : !Json.str(a, "receivingAccountName").contains(name)) continue;
            found.add(a);
        }
        if (name.isEmpty()) found.sort(Comparator.comparing((JsonObject a) -> Json.str(a, "lastUsed")).reversed());
        int from = name.isEmpty() ? 0 : (Math.max(1, req.intParam("pageNum", 1)) - 1) * 10;
        int to = name.isEmpty() ? found.size() : Math.min(found.size(), from + 10);
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            list.add(Json.pick(found.get(i), "receivingAccountId", "receivingAccountName", "receivingAccount", "receivingAccountBank"));
        }
        return Json.obj("userRoles", Json.intOf(user, "userRole", 0), "list", list);
    }

    /** Edit4SBean {partyList}: the 4S stores the user supervises that sell the model's brand. */
    private static JsonObject fourSShops(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        String brand = Json.str(model(store, req.require("modelId"))[0], "brandName");
        JsonArray list = new JsonArray();
        for (JsonObject s : store.table("fourS").values()) {
            if (Json.str(s, "supervisorId").equals(Json.str(user, "userId")) && Json.str(s, "mainProduct").contains(brand)) {
                list.add(Json.obj("partyId", Json.str(s, "enterpriseId"), "partyName", Json.str(s, "enterpriseName"),
                        "bankNumber", Json.str(s, "bankNumber"), "bankName", Json.str(s, "bankName")));
            }
        }
        return Json.obj("partyList", list);
    }

    // ---- my listings ---------------------------------------------------------------------

    private static JsonObject managerItem(JsonObject c) {
        return Json.obj("carsourceId", Json.str(c, "id"), "series", Json.str(c, "series"), "model", Json.str(c, "model"),
                "carsourcebasedataCarInformation", CarShopArea.information(c),
                "otherTime", Json.str(c, "createTime"), "carsourcebasedataExteriorColor", Json.str(c, "exteriorColor"),
                "carsourcebasedataInteriorColor", Json.str(c, "interiorColor"),
                "carsourcebasedataProductionTime", Json.str(c, "productionTime"), "carsourceDataSource", Json.intOf(c, "dataSource", 1),
                "carsourceStatus", Json.intOf(c, "shelfStatus", ONLINE),
                "carsourceGuidingPrice", Json.doubleOf(c, "guidingPrice", 0),
                "carsourceCarEarnestMoney", Json.doubleOf(c, "earnestMoney", 0), "carsourcePrice", Json.intOf(c, "price", 0),
                "administrativedivisionCityName", Json.str(c, "cityName"), "carsourceInvoiceMothod", Json.str(c, "invoiceMothod"),
                "cloudEarnestPrice", Json.doubleOf(c, "cloudEarnestPrice", 0), "cloudPrice", Json.doubleOf(c, "cloudPrice", 0),
                "carSourceFloat", CarShopArea.priceFloat(c));
    }

    /** The user's listings in one state, newest first. */
    private static List<JsonObject> mine(Store store, JsonObject user, int status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.table("carSource").values()) {
            if (Json.str(c, "userId").equals(Json.str(user, "userId")) && Json.intOf(c, "shelfStatus", ONLINE) == status) list.add(c);
        }
        list.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "createTime")).reversed());
        return list;
    }

    private static JsonArray page(List<JsonObject> rows, Request req) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = (Math.max(1, req.intParam("pageNum", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) out.add(managerItem(rows.get(i)));
        return out;
    }

    /**
     * The user's cars taken into its store from the cloud warehouse (WareCloudArea's "cloudStoreCar"),
     * as listings of type (carsourceDataSource) 6: the store's own prices, the source car's as the
     * cloud minimum.
     */
    private static List<JsonObject> cloudCars(Store store, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : store.table("cloudStoreCar").values()) {
            JsonObject c = store.table("carSource").get(Json.str(s, "carSourceId"));
            if (c == null || !Json.str(s, "userId").equals(Json.str(user, "userId"))) continue;
            JsonObject row = c.deepCopy();
            row.addProperty("dataSource", 6);
            row.addProperty("cloudPrice", Json.doubleOf(c, "price", 0));
            row.addProperty("cloudEarnestPrice", Json.doubleOf(c, "earnestMoney", 0));
            row.addProperty("price", (int) Json.doubleOf(s, "price", 0));
            row.addProperty("earnestMoney", Json.str(s, "earnestPrice"));
            row.addProperty("shelfStatus", ONLINE);
            list.add(row);
        }
        return list;
    }

    /** Sets the store's prices of a cloud car of the user; neither may be below the source car's. */
    private static Reply cloudPrice(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        JsonObject s = store.table("cloudStoreCar").get(Json.str(user, "userId") + ":" + req.require("id"));
        JsonObject c = s == null ? null : store.table("carSource").get(Json.str(s, "carSourceId"));
        if (c == null) throw ApiError.fail("车源不存在");
        double earnest = Double.parseDouble(req.require("earnestPrice")), price = Double.parseDouble(req.require("price"));
        if (earnest < Json.doubleOf(c, "earnestMoney", 0)) throw ApiError.fail("定金不能小于云仓定金！");
        if (price < Json.doubleOf(c, "price", 0)) throw ApiError.fail("成交价不能小于云仓成交价！");
        s.addProperty("earnestPrice", String.valueOf((long) earnest));
        s.addProperty("price", String.valueOf((long) price));
        return Reply.ok(null, "修改成功");
    }

    /** ManagerCarItemBean: status 2 online only, 1 offline only, else both; both counts always. */
    private static JsonObject myCars(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        List<JsonObject> on = mine(store, user, ONLINE), off = mine(store, user, OFFLINE);
        on.addAll(cloudCars(store, user));
        String status = req.p("status");
        return Json.obj("inLineCarSourceList", status.equals("1") ? new JsonArray() : page(on, req),
                "downCarSourceList", status.equals("2") ? new JsonArray() : page(off, req),
                "inLineCarSourceListCount", on.size(), "downCarSourceListCount", off.size());
    }

    /** orderStatus 1 takes a listing down, 2 puts it up again, -1 deletes it. */
    private static Reply shelve(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        JsonObject c = store.table("carSource").get(req.require("id"));
        if (c == null || !Json.str(c, "userId").equals(Json.str(user, "userId"))) throw ApiError.fail("车源不存在");
        int from = Json.intOf(c, "shelfStatus", ONLINE), to = req.intParam("orderStatus", 0);
        if (from == to || from == DELETED || to != ONLINE && to != OFFLINE && to != DELETED) throw ApiError.fail("车源状态已变更");
        c.addProperty("shelfStatus", to);
        if (to == ONLINE) c.addProperty("createTime", now());
        return Reply.ok(null, to == DELETED ? "删除成功" : to == ONLINE ? "上架成功" : "下架成功");
    }

    /** Dates every online listing of the user as issued now. */
    private static Reply refreshDates(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        String now = now();
        for (JsonObject c : mine(store, user, ONLINE)) c.addProperty("createTime", now);
        return Reply.ok(myCars(store, req), "刷新成功");
    }

    // ---- edit a listing ------------------------------------------------------------------

    /** The code of a form option (ConfigArea's car source lists) by its text, else the text. */
    private static String code(JsonObject options, String list, String value) {
        for (JsonElement e : Json.arr(options, list)) {
            if (Json.str(e.getAsJsonObject(), "value").equals(value)) return Json.str(e.getAsJsonObject(), "code");
        }
        return value;
    }

    /** The text of a form option by its code, else the code. */
    private static String value(JsonObject options, String list, String code) {
        for (JsonElement e : Json.arr(options, list)) {
            if (Json.str(e.getAsJsonObject(), "code").equals(code)) return Json.str(e.getAsJsonObject(), "value");
        }
        return code;
    }

    private static JsonObject ownCar(Store store, JsonObject user, String id) throws ApiError {
        JsonObject c = store.table("carSource").get(id);
        if (c == null || !Json.str(c, "userId").equals(Json.str(user, "userId"))) throw ApiError.fail("车源不存在");
        return c;
    }

    /**
     * EditSelectCarByID {CarSourceData, configuration, isPic}: the user's car in the edit form's
     * shape (prices in 10k yuan, options as codes) and the form's option lists.
     */
    private static JsonObject editDetail(Store store, Request req) throws ApiError {
        JsonObject c = ownCar(store, req.requireUser(), req.require("id"));
        JsonObject options = ConfigArea.carSourceData(store);
        JsonArray pictures = new JsonArray();
        for (JsonElement p : Json.arr(c, "pictures")) {
            String path = p.getAsString().startsWith("http") ? p.getAsString() : store.baseUrl() + "/files/car/" + p.getAsString();
            pictures.add(Json.obj("id", Json.str(c, "id") + "-" + pictures.size(), "sourceid", Json.str(c, "id"),
                    "picturepath", path, "ord", String.valueOf(pictures.size())));
        }
        JsonObject d = Json.obj("id", Json.str(c, "id"), "brand", Json.str(c, "brand"), "series", Json.str(c, "series"),
                "model", Json.str(c, "model"), "modelId", Json.str(c, "modelId"), "specification", Json.str(c, "specification"),
                "guidancePrice", Json.doubleOf(c, "guidingPrice", 0), "price", Json.doubleOf(c, "price", 0) / 10000,
                "earnestPrice", Json.doubleOf(c, "earnestMoney", 0), "num", Json.intOf(c, "quantity", 1),
                "carProvince", Json.str(c, "provinceName"), "carLocation", Json.str(c, "cityName"),
                "outColor", Json.str(c, "exteriorColor"), "inColor", Json.str(c, "interiorColor"),
                "carStatus", code(options, "carStatus", Json.str(c, "carStatus")),
                "procedures", code(options, "procedures", Json.str(c, "procedures")),
                "sellArea", code(options, "sellArea", Json.str(c, "sellArea")),
                "pickTime", code(options, "pickTime", Json.str(c, "pickTime")),
                "invoiceSource", code(options, "invoiceSource", Json.str(c, "invoiceMothod")),
                "invoiceType", code(options, "invoiceType", Json.str(c, "invoiceType")),
                "productTime", code(options, "productTime", Json.str(c, "productionTime")),
                "isFours", Json.str(c, "invoiceMothod").startsWith("4S") ? "1" : "0",
                "remarks", Json.str(c, "remark"), "status", Json.intOf(c, "shelfStatus", ONLINE), "pictures", pictures);
        return Json.obj("CarSourceData", d, "configuration", options, "isPic", pictures.size() > 0 ? 1 : 0);
    }

    /** UpLoadImgBean {url}: the photos sent for the user's car, kept as files (the form submits their addresses). */
    private static JsonObject upload(Store store, Request req) throws ApiError {
        ownCar(store, req.requireUser(), req.require("carSourceId"));
        if (req.files.isEmpty()) throw ApiError.fail("请选择图片");
        JsonArray urls = new JsonArray();
        for (Request.Upload u : req.files) urls.add(Json.str(store.saveFile(u.fileName, u.contentType, u.data), "fileUrl"));
        return Json.obj("url", urls);
    }

    /** Writes the edit form back into the user's car (price in 10k yuan -> yuan, option codes -> text). */
    private static Reply update(Store store, Request req) throws ApiError {
        JsonObject c = ownCar(store, req.requireUser(), req.require("id"));
        JsonObject options = ConfigArea.carSourceData(store);
        double price = Double.parseDouble(req.require("price"));
        int num = req.intParam("num", 0);
        if (price <= 0) throw ApiError.fail("请输入具体成交价");
        if (num <= 0) throw ApiError.fail("请输入正确的车辆数量");
        c.addProperty("price", Math.round(price * 10000));
        c.addProperty("quantity", num);
        c.addProperty("surplusQuantity", num);
        c.addProperty("provinceName", req.require("carProvince"));
        c.addProperty("cityName", req.require("carLocation"));
        c.addProperty("exteriorColor", req.require("outColor"));
        c.addProperty("interiorColor", req.require("inColor"));
        c.addProperty("carStatus", value(options, "carStatus", req.p("carStatus")));
        c.addProperty("procedures", value(options, "procedures", req.p("procedures")));
        c.addProperty("sellArea", value(options, "sellArea", req.p("sellArea")));
        if (!req.p("earnestPrice").isEmpty()) c.addProperty("earnestMoney", String.valueOf((long) Double.parseDouble(req.p("earnestPrice"))));
        if (!req.p("invoiceSource").isEmpty()) c.addProperty("invoiceMothod", value(options, "invoiceSource", req.p("invoiceSource")));
        if (!req.p("productTime").isEmpty()) c.addProperty("productionTime", value(options, "productTime", req.p("productTime")));
        c.addProperty("remark", req.p("remarks"));
        JsonArray pictures = new JsonArray();
        String prefix = store.baseUrl() + "/files/car/";
        for (String url : req.p("carSourceImgURL").split(",")) {
            if (!url.isEmpty()) pictures.add(url.startsWith(prefix) ? url.substring(prefix.length()) : url);
        }
        c.add("pictures", pictures);
        c.addProperty("updateTime", now());
        return Reply.ok(null, "修改成功");
    }
}
