/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Home and map module: hot and nearby car sources, the type-ahead search and
 * its map result, push messages, the certification centre, supervised 4S stores, news, market
 * quotes, the business circle and the buy list (notes/api.md §2.3).
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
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
 * Reads the car sources of CarShopArea (table "carSource") and the supervising dealers of LibraryArea ("supervisor"). Tables "pushMsg", "fourS", "news", "quotation", "mainBrand", "dynamic" and
 * "buyCar", seeded from seed-home.json.
 */
public final class HomeArea implements Area {
    private static final String ORDER = "/99chequan/clientmanager/ordermgmt/";
    private static final String OPERATION = "/99chequan/operationmanager/";
    private static final String SUPERVISOR = OPERATION + "supervisormgmt/shopsupervisorrelation/";

    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-home.json");
        store.loadTable("pushMsg", "pushMsgs", "id");
        store.loadTable("fourS", "fourSStores", "id");
        store.loadTable("news", "news", "id");
        store.loadTable("quotation", "quotations", "id");
        store.loadTable("mainBrand", "mainBrands", "id");
        store.loadTable("dynamic", "dynamics", "id");

        r.add("/99chequan/clientmanager/personalcustomermgmt/appuser/queryHotCarSourceList", req -> Reply.ok(hotCars(store, req)));
        r.add(ORDER + "carsource/showPartyInMap", req -> Reply.ok(carsOnMap(store, req)));
        r.add("/99chequan/clientmanager/corporatecustomermgmt/distributorenterprise/queryCarResource", req -> Reply.ok(brothersOnMap(store, req)));
        r.add(ORDER + "carsource/getSearchResult", req -> Reply.ok(searchModels(store, req.p("searchInfo"))));
        r.add(ORDER + "carsource/showCarSourceInMap", req -> Reply.ok(searchResultMap(store, req)));
        r.add(OPERATION + "messagemgmt/businesspush/selectPushMsgList", req -> Reply.ok(messages(store, req)));
        r.add(OPERATION + "messagemgmt/businesspush/updatePushMsgIsRead", req -> readMessage(store, req));
        r.add("/99chequan/clientmanager/corporatecustomermgmt/distributorenterpriserole/enterpriseAuthenticationList",
                req -> Reply.ok(authentications(store, req.requireUser())));
        r.add(SUPERVISOR + "selectFourS", req -> Reply.ok(fourSStores(store, req.requireUser())));
        r.add(SUPERVISOR + "updateFourSBank", req -> updateFourSBank(store, req));
        r.add(OPERATION + "informationmgmt/news/queryNewsList", req -> Reply.ok(Json.obj("records", page(new ArrayList<>(store.table("news").values()), req, 10))));
        r.add(ORDER + "carquotationuser/selectCarQuotationsUserListByUserId", req -> Reply.ok(mainBrands(store, req.requireUser())));
        r.add(ORDER + "carquotationuser/saveCarQuotationsUserList", req -> saveMainBrands(store, req));
        r.add(ORDER + "carquotation/getCarQuotations", req -> Reply.ok(quotations(store, req)));
        r.add(ORDER + "carwechat/queryCarWechatList", req -> Reply.ok(Json.obj("records", page(dynamics(store), req, 10))));
        r.add(ORDER + "carwechat/insertCarWechat", req -> publishDynamic(store, req));
        r.add("/car/addBuyCars", req -> addBuyCar(store, req));
    }

    /** Rows {@code pageNum} (1-based) of {@code pageSize} (default {@code size}); past the end an empty list. */
    private static JsonArray page(List<JsonObject> rows, Request req, int size) {
        return page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", size));
    }

    private static JsonArray page(List<JsonObject> rows, int pageNum, int pageSize) {
        pageSize = Math.max(1, pageSize);
        int from = (Math.max(1, pageNum) - 1) * pageSize;
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + pageSize; i++) out.add(rows.get(i).deepCopy());
        return out;
    }

    // ---- car sources ---------------------------------------------------------------------

    /** The first page of hot car sources: the home page's recommended cars (AppInfo.recommends). */
    public static JsonArray recommends(Store store) {
        return page(hotCars(store), 1, 10);
    }

    /** The hot car sources, newest first, as the bare CarShopBean.Car list. */
    private static JsonArray hotCars(Store store, Request req) {
        return page(hotCars(store), req, 10);
    }

    private static List<JsonObject> hotCars(Store store) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject c : store.table("carSource").values()) {
            if (Json.intOf(c, "hot", 0) == 1) hot.add(listCar(c));
        }
        hot.sort((a, b) -> Json.str(b, "createTime").compareTo(Json.str(a, "createTime")));
        return hot;
    }

    /** A car source the way the lists read it (CarShopBean.Car). */
    private static JsonObject listCar(JsonObject c) {
        JsonObject o = Json.pick(c, "id", "specification", "carStatus", "price", "guidingPrice", "exteriorColor",
                "interiorColor", "cityName", "emissionStandard", "createTime", "partyName");
        JsonObject float_ = CarShopArea.priceFloat(c);
        if (float_ != null) o.add("carSourceFloat", float_);
        o.addProperty("carInformation", title(c));
        return o;
    }

    private static String title(JsonObject c) {
        return Json.str(c, "brand") + " " + Json.str(c, "series") + " " + Json.str(c, "model");
    }

    /** Where a car source stands: its own point, else its city's. */
    private static double[] point(Store store, JsonObject c) {
        if (c.has("latitude")) return new double[]{Json.doubleOf(c, "latitude", 0), Json.doubleOf(c, "longitude", 0)};
        JsonObject city = CarShopArea.city(store, Json.str(c, "cityId"));
        return city == null ? new double[]{0, 0} : new double[]{Json.doubleOf(city, "lat", 0), Json.doubleOf(city, "lng", 0)};
    }

    /** The dealer of a car source: its partyId, else its owner's. */
    static String partyId(Store store, JsonObject c) {
        if (c.has("partyId")) return Json.str(c, "partyId");
        JsonObject owner = store.user(Json.str(c, "userId"));
        return owner == null ? "" : Json.str(owner, "distributorId");
    }

    /** Distance in metres between two points (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The car sources within {@code radius} metres of the point, matching modelId or the text filter. */
    private static List<JsonObject> near(Store store, Request req) throws ApiError {
        double lat = Double.parseDouble(req.require("latitude"));
        double lng = Double.parseDouble(req.require("longitude"));
        double radius = Double.parseDouble(req.require("radius"));
        String modelId = req.p("modelId");
        String text = req.p("carInformation");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.table("carSource").values()) {
            double[] at = point(store, c);
            if (metres(lat, lng, at[0], at[1]) > radius) continue;
            if (!modelId.isEmpty() && !modelId.equals(Json.str(c, "modelId"))) continue;
            if (modelId.isEmpty() && !text.isEmpty() && !matchesAll(title(c), text)) continue;
            out.add(c);
        }
        return out;
    }

    /** Every word of {@code text} is in {@code title}. */
    private static boolean matchesAll(String title, String text) {
        for (String word : text.trim().split("\\s+")) {
            if (!title.contains(word)) return false;
        }
        return true;
    }

    /** Trade2MapCarsBean.MapCar list for the car-source map. */
    private static JsonArray carsOnMap(Store store, Request req) throws ApiError {
        JsonArray out = new JsonArray();
        for (JsonObject c : near(store, req)) {
            JsonObject float_ = CarShopArea.priceFloat(c);
            double[] at = point(store, c);
            out.add(Json.obj("partyId", partyId(store, c), "name", Json.str(c, "partyName"),
                    "partyType", Json.intOf(c, "partyType", 1), "latitude", at[0],
                    "longitude", at[1], "brand", Json.str(c, "brand"),
                    "series", Json.str(c, "series"), "model", Json.str(c, "model"),
                    "shortName", Json.str(c, "series"), "guidancePrice", Json.doubleOf(c, "guidingPrice", 0),
                    "lifting", Json.str(float_, "lifting"), "discount", Json.str(float_, "discountAMT")));
        }
        return out;
    }

    /**
     * BrotherBean list for the car-source map: the supervising dealers (LibraryArea's "supervisor") with car
     * sources within the radius, carrying brandId when given, each at the centre of those car sources.
     */
    private static JsonArray brothersOnMap(Store store, Request req) throws ApiError {
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (JsonObject c : near(store, req)) {
            JsonObject s = store.table("supervisor").get(partyId(store, c));
            if (s == null || !req.p("brandId").isEmpty() && !Json.arr(s, "brandIds").contains(new JsonPrimitive(req.p("brandId")))) continue;
            double[] at = point(store, c), sum = sums.computeIfAbsent(Json.str(s, "id"), id -> new double[3]);
            sum[0] += at[0];
            sum[1] += at[1];
            sum[2]++;
        }
        JsonArray out = new JsonArray();
        sums.forEach((id, sum) -> out.add(Json.obj("id", id, "shortName", Json.str(store.table("supervisor").get(id), "shortName"),
                "latitude", sum[0] / sum[2], "longitude", sum[1] / sum[2])));
        return out;
    }

    /** Models whose brand, series and model names hold every typed word (SearchBean.SearchResult). */
    private static JsonArray searchModels(Store store, String text) {
        JsonArray out = new JsonArray();
        if (text.isEmpty()) return out;
        for (JsonObject m : store.table("model").values()) {
            JsonObject series = store.table("series").get(Json.str(m, "seriesId"));
            JsonObject brand = series == null ? null : store.table("brand").get(Json.str(series, "brandId"));
            if (series == null || brand == null) continue;
            String name = Json.str(brand, "brandName") + " " + Json.str(series, "seriesName") + " " + Json.str(m, "modelName");
            if (!matchesAll(name, text)) continue;
            out.add(Json.obj("brandName", Json.str(brand, "brandName"), "seriesName", Json.str(series, "seriesName"),
                    "modelName", Json.str(m, "modelName"), "seriesId", Json.str(series, "id"), "modelId", Json.str(m, "id"),
                    "brandId", Json.str(brand, "id"), "guidancePrice", Json.doubleOf(m, "guidingPrice", 0)));
        }
        return out;
    }

    /** SearchResultMapBean: the nearby car sources grouped by city, with the model's quotation. */
    private static JsonObject searchResultMap(Store store, Request req) throws ApiError {
        Map<String, JsonObject> cities = new LinkedHashMap<>();
        for (JsonObject c : near(store, req)) {
            double[] at = point(store, c);
            JsonObject city = cities.computeIfAbsent(Json.str(c, "cityName"), name -> Json.obj("cityName", name,
                    "latitude", at[0], "longitude", at[1],
                    "num", 0, "carSourceList", new JsonArray()));
            JsonObject car = listCar(c);
            car.addProperty("latitude", at[0]);
            car.addProperty("longitude", at[1]);
            car.addProperty("series", Json.str(c, "series"));
            car.addProperty("model", Json.str(c, "model"));
            Json.arr(city, "carSourceList").add(car);
            city.addProperty("num", Json.intOf(city, "num", 0) + 1);
        }
        JsonObject out = Json.obj("cityList", new JsonArray());
        for (JsonObject city : cities.values()) Json.arr(out, "cityList").add(city);
        for (JsonObject q : store.table("quotation").values()) {
            if (!req.p("modelId").isEmpty() && req.p("modelId").equals(Json.str(q, "modelId"))) {
                JsonObject quote = Json.pick(q, "unit", "brandId", "countryQuotationPrice", "eastQuotationPrice",
                        "northQuotationPrice", "southQuotationPrice", "westQuotationPrice", "recordTime", "modelName");
                quote.addProperty("series", Json.str(q, "seriesName"));
                quote.addProperty("guidancePrice", Json.doubleOf(q, "guidingPrice", 0));
                out.add("carQuotation", quote);
            }
        }
        return out;
    }

    // ---- messages ------------------------------------------------------------------------

    /** The session user's messages, newest first, 10 a page ({records}). */
    private static JsonObject messages(Store store, Request req) throws ApiError {
        String userId = Json.str(req.requireUser(), "userId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : store.table("pushMsg").values()) {
            if (userId.equals(Json.str(m, "userId"))) mine.add(m);
        }
        mine.sort((a, b) -> Json.str(b, "createTme").compareTo(Json.str(a, "createTme")));
        return Json.obj("records", page(mine, req, 10));
    }

    private static Reply readMessage(Store store, Request req) throws ApiError {
        String userId = Json.str(req.requireUser(), "userId");
        JsonObject m = store.table("pushMsg").get(req.require("id"));
        if (m == null || !userId.equals(Json.str(m, "userId"))) throw ApiError.fail("消息不存在");
        m.addProperty("isRead", 1);
        return Reply.ok(null);
    }

    // ---- certification -------------------------------------------------------------------

    private static final String[] AUTH_STATUS = {"未认证", "审核中", "已认证", "认证失败"};

    /** AuthenticAllBean: enterprise (2), e-sign (3), wallet (4) and credit (5, from FinanceArea's admission) rows of the user. */
    private static JsonObject authentications(Store store, JsonObject u) {
        int enterprise = Json.intOf(u, "userCertificationStatus", 0);
        // CertificationArea's signer record: 0 none, 1 passed, 2 failed, 3 in review
        JsonObject sign = store.table("esign").get(Json.str(u, "userId"));
        int eSign = new int[]{0, 2, 3, 1}[sign == null ? 0 : Json.intOf(sign, "status", 0)];
        JsonArray list = new JsonArray();
        list.add(authRow(2, "企业认证", enterprise, enterprise == 1 ? 0 : 1, enterprise == 2 ? "查看" : "去认证"));
        list.add(authRow(3, "电子签约", eSign, enterprise == 2 ? 1 : 0, eSign == 2 ? "查看" : "去签约"));
        boolean walletOpen = FinanceArea.wallet(store, u) != null;
        list.add(authRow(4, "钱包开户", walletOpen ? 2 : 0, enterprise == 2 ? 1 : 0, walletOpen ? "查看" : "去开户"));
        // FinanceArea's admission (finCredit: 1 admitted, 2 not applied, 3 rejected, 4 in review): an admitted user views the quota
        JsonObject credit = store.table("finCredit").get(Json.str(u, "userId"));
        int fin = new int[]{0, 2, 0, 3, 1}[credit == null ? 0 : Math.min(Json.intOf(credit, "status", 0), 4)];
        list.add(authRow(5, "授信额度", fin, fin == 2 ? 1 : 0, fin == 2 ? "查看" : "未开通"));
        return Json.obj("authenticationList", list, "isRedDot", enterprise == 2 ? 0 : 1,
                "blockchainAddress", "user-" + Json.str(u, "userId"),
                "blockchainEnterpriseAddress", Json.str(u, "distributorId"));
    }

    private static JsonObject authRow(int type, String name, int status, int click, String button) {
        return Json.obj("type", type, "typeName", name, "authStatus", status, "authStatusMsg", AUTH_STATUS[Math.min(status, 3)],
                "click", click, "buttonMsg", button, "authSort", type, "remarks", name,
                "failAuthMsg", status == 3 ? name + "未通过，请重新提交" : "");
    }

    // ---- 4S stores -----------------------------------------------------------------------

    /** The 4S stores the session user supervises (bare [RegulatoryBean]). */
    private static JsonArray fourSStores(Store store, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.table("fourS").values()) {
            if (Json.str(u, "userId").equals(Json.str(s, "supervisorId"))) {
                JsonObject o = s.deepCopy();
                o.addProperty("userId", Json.str(u, "userId"));
                out.add(o);
            }
        }
        return out;
    }

    /** Sets the bank account of one of the user's stores. */
    private static Reply updateFourSBank(Store store, Request req) throws ApiError {
        JsonObject u = req.requireUser();
        String number = req.require("bankNumber");
        JsonObject found = null;
        for (JsonObject s : store.table("fourS").values()) {
            if (Json.str(u, "userId").equals(Json.str(s, "supervisorId")) && req.p("enterpriseId").equals(Json.str(s, "enterpriseId"))) found = s;
        }
        if (found == null) throw ApiError.fail("门店不存在");
        found.addProperty("bankNumber", number);
        found.addProperty("bankName", req.require("bankName"));
        found.addProperty("bankCode", req.p("bankCode"));
        found.addProperty("brBankNo", req.require("brBankNo"));
        found.addProperty("branchName", req.p("branchName"));
        found.addProperty("bankCity", req.p("bankCityName"));
        found.addProperty("bankCityCode", req.p("bankCityCode"));
        found.addProperty("bankProvinceCode", req.p("bankProvinceCode"));
        return Reply.ok(null, "修改成功");
    }

    // ---- market quotes -------------------------------------------------------------------

    /** The brands the session user follows ([MainBrandBean]). */
    private static JsonArray mainBrands(Store store, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject m : store.table("mainBrand").values()) {
            if (!Json.str(u, "userId").equals(Json.str(m, "userId"))) continue;
            JsonObject brand = store.table("brand").get(Json.str(m, "brandId"));
            out.add(Json.obj("id", Json.str(m, "id"), "userId", Json.str(m, "userId"), "brandId", Json.str(m, "brandId"),
                    "brand", Json.str(brand, "brandName"), "brandUrl", Json.str(brand, "brandUrl")));
        }
        return out;
    }

    /** Replaces the followed brands of the session user with {brandIds: [...]} (at most 5). */
    private static Reply saveMainBrands(Store store, Request req) throws ApiError {
        String userId = Json.str(req.requireUser(), "userId");
        JsonArray ids = Json.arr(req.jsonObject(), "brandIds");
        if (ids.size() > 5) throw ApiError.fail("最多选择5个主营品牌");
        store.table("mainBrand").values().removeIf(m -> userId.equals(Json.str(m, "userId")));
        for (JsonElement id : ids) {
            if (store.table("brand").get(id.getAsString()) == null) throw ApiError.fail("品牌不存在");
            String key = store.newId();
            store.table("mainBrand").put(key, Json.obj("id", key, "userId", userId, "brandId", id.getAsString()));
        }
        return Reply.ok(null);
    }

    /** Quotes by model, series or brand; without those, of the brands in {brandIds}; 10 a page. */
    private static JsonObject quotations(Store store, Request req) {
        List<String> brandIds = new ArrayList<>();
        for (JsonElement id : Json.arr(req.jsonObject(), "brandIds")) brandIds.add(id.getAsString());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : store.table("quotation").values()) {
            if (!req.p("modelId").isEmpty() && !req.p("modelId").equals(Json.str(q, "modelId"))) continue;
            if (!req.p("seriesId").isEmpty() && !req.p("seriesId").equals(Json.str(q, "seriesId"))) continue;
            if (!req.p("brandId").isEmpty() && !req.p("brandId").equals(Json.str(q, "brandId"))) continue;
            if (!brandIds.isEmpty() && !brandIds.contains(Json.str(q, "brandId"))) continue;
            rows.add(q);
        }
        return Json.obj("records", page(rows, req, 10));
    }

    // ---- business circle -----------------------------------------------------------------

    private static List<JsonObject> dynamics(Store store) {
        List<JsonObject> rows = new ArrayList<>(store.table("dynamic").values());
        rows.sort((a, b) -> Json.str(b, "createTime").compareTo(Json.str(a, "createTime")));
        return rows;
    }

    /** A post by the session user ({content}, 1..2000 characters). */
    private static Reply publishDynamic(Store store, Request req) throws ApiError {
        JsonObject u = req.requireUser();
        String content = req.require("content");
        if (content.length() > 2000) throw ApiError.fail("内容不能超过2000字");
        String id = store.newId();
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        store.table("dynamic").put(id, Json.obj("id", id, "userId", Json.str(u, "userId"), "userName", Json.str(u, "name"),
                "mobile", Json.str(u, "mobile"), "avatar", Json.str(u, "avatar"), "content", content,
                "createTime", now, "updateTime", now, "wechatCode", ""));
        return Reply.ok(null, "发布成功");
    }

    // ---- buy list ------------------------------------------------------------------------

    /** GET ?token&mobile&carSourceId: adds the car source to the user's buy list (once). */
    private static Reply addBuyCar(Store store, Request req) throws ApiError {
        JsonObject u = req.requireUser();
        String carId = req.require("carSourceId");
        if (store.table("carSource").get(carId) == null) throw ApiError.fail("车源不存在");
        String key = Json.str(u, "userId") + "/" + carId;
        if (store.table("buyCar").containsKey(key)) throw ApiError.fail("已在购车清单中");
        store.table("buyCar").put(key, Json.obj("userId", Json.str(u, "userId"), "carSourceId", carId, "mobile", req.p("mobile")));
        return Reply.ok(null, "已加入购车清单");
    }
}
