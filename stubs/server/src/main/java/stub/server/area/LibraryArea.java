/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. The library's own screens: the warehouse picker, an order's certificate
 * recipient and car receiver (LinkmanActivity, LinkmanListActivity), a dealer's car sources
 * (MapCarDealerDetailFragment) and the brands a supervising dealer carries (BrotherFragment).
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
 * Tables: "warehouse" (seed), "orderCertificate" (keyed by order id, with the user who saved it),
 * "logisticsHandler" (the car receiver per order, seed), "dealer", "supervisor" (seed). A dealer's cars are
 * CarShopArea's "carSource" rows of its party (HomeArea.partyId), so a car opens in the car detail.
 */
public final class LibraryArea implements Area {
    private static final String WAREHOUSE = "/99chequan/operationmanager/warehousemgmt/warehouseposition/";
    private static final String CERTIFICATE = "/99chequan/clientmanager/ordermgmt/ordercertificate/";
    private static final String HANDLER = "/99chequan/clientmanager/personalcustomermgmt/logisticshandler/";
    private static final String CARSOURCE = "/99chequan/clientmanager/ordermgmt/carsource/";
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-library.json");
        store.loadTable("warehouse", "warehouses", "id");
        store.loadTable("logisticsHandler", "logisticsHandlers", "orderId");
        store.loadTable("dealer", "dealers", "partyId");
        store.loadTable("supervisor", "supervisors", "id");

        r.add(WAREHOUSE + "queryWarehouseList", req -> Reply.ok(warehouseProvinces(store)));
        r.add(WAREHOUSE + "queryWarehouseCityByProvinceId", req -> Reply.ok(warehouseCities(store, req.require("id"))));
        r.add(WAREHOUSE + "queryWarehouseByCityId", req -> Reply.ok(warehousesIn(store, req.require("id"))));

        r.add(CERTIFICATE + "getOrderCertificateValidById", req -> certificateOf(store, req));
        r.add(CERTIFICATE + "insertOrderCertificate", req -> saveCertificate(store, req, true));
        r.add(CERTIFICATE + "updateOrderCertificateValid", req -> saveCertificate(store, req, false));
        r.add(CERTIFICATE + "getOrderCertificateValidList", req -> certificatesOf(store, req));
        r.add(HANDLER + "getLogisticsHandler", req -> receiverOf(store, req));
        r.add(HANDLER + "updateReceiverLogisticsHandler", req -> updateReceiver(store, req));

        r.add(CARSOURCE + "getAllCarSourceByParty", req -> Reply.ok(dealerDetail(store, req)));
        r.add(CARSOURCE + "selectCarSourceByPartyIdAndBrand", req -> Reply.ok(dealerCars(store, req.require("partyId"),
                req.p("barndId"), req.intParam("current", 1), 1)));
        r.add("/99chequan/clientmanager/corporatecustomermgmt/distributorenterprise/getBrandsBySupervisorId",
                req -> brandsOfSupervisor(store, req.require("supervisorId")));
    }

    // ---- warehouses ----------------------------------------------------------------------

    /** [{provinceId, province, en}], one per province that has a warehouse, in index order. */
    private static JsonArray warehouseProvinces(Store store) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject w : sortedBy(store.table("warehouse").values(), "provinceEn")) {
            out.putIfAbsent(Json.str(w, "provinceId"), Json.obj("provinceId", Json.str(w, "provinceId"),
                    "province", Json.str(w, "province"), "en", Json.str(w, "provinceEn")));
        }
        return toArray(out.values());
    }

    /** [{cityId, city, en}] of the province's warehouses. */
    private static JsonArray warehouseCities(Store store, String provinceId) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject w : sortedBy(store.table("warehouse").values(), "cityEn")) {
            if (!Json.str(w, "provinceId").equals(provinceId)) continue;
            out.putIfAbsent(Json.str(w, "cityId"), Json.obj("cityId", Json.str(w, "cityId"),
                    "city", Json.str(w, "city"), "en", Json.str(w, "cityEn")));
        }
        return toArray(out.values());
    }

    /** [{id, locationAddress, price}] of the city. */
    private static JsonArray warehousesIn(Store store, String cityId) {
        JsonArray out = new JsonArray();
        for (JsonObject w : store.table("warehouse").values()) {
            if (Json.str(w, "cityId").equals(cityId)) out.add(Json.pick(w, "id", "locationAddress", "price"));
        }
        return out;
    }

    // ---- certificate recipient and car receiver ------------------------------------------

    /** The order's certificate recipient; no data when none is saved yet (the app then adds one). */
    private static Reply certificateOf(Store store, Request req) throws ApiError {
        req.requireUser();
        JsonObject c = store.table("orderCertificate").get(req.require("id"));
        return Reply.ok(c == null ? null : shown(c));
    }

    /**
     * insertOrderCertificate / updateOrderCertificateValid {name, mobile, province, city, district
     * (region codes), address, orderId}: the names of the region codes are stored beside them.
     */
    private static Reply saveCertificate(Store store, Request req, boolean insert) throws ApiError {
        JsonObject user = req.requireUser();
        String orderId = req.require("orderId");
        JsonObject old = store.table("orderCertificate").get(orderId);
        if (insert && old != null) throw ApiError.fail("该订单已有合格证收件人");
        if (!insert && old == null) throw ApiError.fail("该订单还没有合格证收件人");
        JsonObject c = Json.obj("orderId", orderId, "userId", Json.str(user, "userId"),
                "name", req.require("name"), "mobile", req.require("mobile"), "address", req.require("address"));
        String[] names = regionNames(store, req.p("province"), req.p("city"), req.p("district"));
        c.addProperty("provinceId", req.p("province"));
        c.addProperty("cityId", req.p("city"));
        c.addProperty("districtId", req.p("district"));
        c.addProperty("areaCode", req.p("district"));
        c.addProperty("province", names[0]);
        c.addProperty("city", names[1]);
        c.addProperty("area", names[2]);
        store.table("orderCertificate").put(orderId, c);
        return Reply.ok(new JsonObject(), "提交成功");
    }

    /** The recipients the session's user has saved, newest first, one per name + mobile + address. */
    private static Reply certificatesOf(Store store, Request req) throws ApiError {
        String userId = Json.str(req.requireUser(), "userId");
        List<JsonObject> rows = new ArrayList<>(store.table("orderCertificate").values());
        java.util.Collections.reverse(rows);
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject c : rows) {
            if (!Json.str(c, "userId").equals(userId)) continue;
            out.putIfAbsent(Json.str(c, "name") + "|" + Json.str(c, "mobile") + "|" + Json.str(c, "address"), shown(c));
        }
        return Reply.ok(toArray(out.values()));
    }

    /** The order's car receiver {orderId, name, mobile, receiveCard, receiveAddress}. */
    private static Reply receiverOf(Store store, Request req) throws ApiError {
        req.requireUser();
        JsonObject h = store.table("logisticsHandler").get(req.require("orderId"));
        return Reply.ok(h == null ? null : h.deepCopy());
    }

    /** updateReceiverLogisticsHandler {orderId, name, mobile, idcardNo}; the pick-up address stays. */
    private static Reply updateReceiver(Store store, Request req) throws ApiError {
        req.requireUser();
        JsonObject h = store.table("logisticsHandler").get(req.require("orderId"));
        if (h == null) throw ApiError.fail("订单不存在");
        h.addProperty("name", req.require("name"));
        h.addProperty("mobile", req.require("mobile"));
        h.addProperty("receiveCard", req.require("idcardNo"));
        return Reply.ok(new JsonObject(), "修改成功");
    }

    private static JsonObject shown(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("userId");
        return o;
    }

    /** Province, city and district names of the codes, from the config's region tree ("" if unknown). */
    private static String[] regionNames(Store store, String provinceId, String cityId, String districtId) {
        String[] names = {"", "", ""};
        for (JsonElement p : Json.arr(store.seed(), "provinces")) {
            JsonObject province = p.getAsJsonObject();
            if (!Json.str(province, "id").equals(provinceId)) continue;
            names[0] = Json.str(province, "name");
            for (JsonElement c : Json.arr(province, "city")) {
                JsonObject city = c.getAsJsonObject();
                if (!Json.str(city, "id").equals(cityId)) continue;
                names[1] = Json.str(city, "name");
                for (JsonElement d : Json.arr(city, "district")) {
                    if (Json.str(d.getAsJsonObject(), "id").equals(districtId)) names[2] = Json.str(d.getAsJsonObject(), "name");
                }
            }
        }
        return names;
    }

    // ---- dealers and their car sources ---------------------------------------------------

    /**
     * {enterprise{name, address}, partyName, address, brandList[{id, brandName, brandUrl}] (the brands of its cars on sale),
     * carSourceList (page; mile in km and wlPrice, the logistics quote, from the session user's dealer), maxZgPage}.
     */
    private static JsonObject dealerDetail(Store store, Request req) throws ApiError {
        String partyId = req.require("partyId");
        JsonObject dealer = store.table("dealer").get(partyId);
        if (dealer == null) throw ApiError.fail("车商不存在");
        JsonObject o = new JsonObject();
        o.add("enterprise", Json.obj("name", Json.str(dealer, "name"), "address", Json.str(dealer, "address")));
        o.addProperty("partyName", Json.str(dealer, "name"));
        o.addProperty("address", Json.str(dealer, "address"));
        JsonArray all = dealerCars(store, partyId, null, 0, 10000), brandIds = new JsonArray();
        for (JsonObject b : store.table("brand").values()) {
            for (JsonElement c : all) {
                if (!Json.str(c.getAsJsonObject(), "brand").equals(Json.str(b, "brandName"))) continue;
                brandIds.add(Json.str(b, "id"));
                break;
            }
        }
        o.add("brandList", brandsOf(store, brandIds));
        JsonObject own = store.table("dealer").get(Json.str(req.user(), "distributorId"));
        JsonArray cars = dealerCars(store, partyId, null, req.intParam("current", 1), 10000);
        if (own != null) {
            String mile = String.valueOf(Math.round(LogisticsArea.km(own, dealer)));
            String wlPrice = Json.str(LogisticsArea.routePrice(store, Json.str(own, "cityId"), Json.str(dealer, "cityId")), "referencePrice");
            for (JsonElement c : cars) {
                c.getAsJsonObject().addProperty("mile", mile);
                c.getAsJsonObject().addProperty("wlPrice", wlPrice);
            }
        }
        o.add("carSourceList", cars);
        o.addProperty("maxZgPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return o;
    }

    /** The dealer's cars on sale (online, in stock), newest first, of one brand when brandId is given; page 0 = all; price / unit. */
    private static JsonArray dealerCars(Store store, String partyId, String brandId, int page, double unit) {
        JsonObject brand = brandId == null || brandId.isEmpty() ? null : store.table("brand").get(brandId);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : store.table("carSource").values()) {
            if (!HomeArea.partyId(store, c).equals(partyId)) continue;
            if (Json.intOf(c, "surplusQuantity", 0) <= 0 || Json.intOf(c, "shelfStatus", 2) != 2) continue;
            if (brand != null && !Json.str(c, "brand").equals(Json.str(brand, "brandName"))) continue;
            all.add(c);
        }
        all.sort(java.util.Comparator.comparing((JsonObject c) -> Json.str(c, "createTime")).reversed());
        JsonArray out = new JsonArray();
        int from = page <= 0 ? 0 : (page - 1) * PAGE_SIZE;
        int to = page <= 0 ? all.size() : Math.min(all.size(), from + PAGE_SIZE);
        for (int i = from; i < to; i++) out.add(dealerCar(all.get(i), unit));
        return out;
    }

    /** A car as the dealer screen reads it (CarDealerDetailBean.ZGCar): guide price in 10k yuan, price / unit (10000 or 1). */
    private static JsonObject dealerCar(JsonObject c, double unit) {
        JsonObject float_ = CarShopArea.priceFloat(c);
        return Json.obj("id", Json.str(c, "id"), "brand", Json.str(c, "brand"), "series", Json.str(c, "series"),
                "model", Json.str(c, "model"), "carInformation", CarShopArea.information(c),
                "guidingPrice", Json.doubleOf(c, "guidingPrice", 0), "price", Json.doubleOf(c, "price", 0) / unit,
                "cityName", Json.str(c, "cityName"), "exteriorColor", Json.str(c, "exteriorColor"),
                "interiorColor", Json.str(c, "interiorColor"), "invoiceMothod", Json.str(c, "invoiceMothod"),
                "carStatus", Json.str(c, "carStatus"), "productionTime", Json.str(c, "productionTime"),
                "procedures", Json.str(c, "procedures"), "specification", Json.str(c, "specification"),
                "sellArea", Json.str(c, "sellArea"), "partyName", Json.str(c, "partyName"), "createTime", Json.str(c, "createTime"),
                "carSourceFloat", float_, "lifting", Json.str(float_, "lifting"), "discount", Json.str(float_, "discountAMT"));
    }

    /** BrandBean {shortName, brandList[{id, brandName, brandUrl, firstLetterCapitalization}]}. */
    private static Reply brandsOfSupervisor(Store store, String supervisorId) throws ApiError {
        JsonObject s = store.table("supervisor").get(supervisorId);
        if (s == null) throw ApiError.fail("车商不存在");
        return Reply.ok(Json.obj("shortName", Json.str(s, "shortName"), "brandList", brandsOf(store, Json.arr(s, "brandIds"))));
    }

    private static JsonArray brandsOf(Store store, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject brand = store.table("brand").get(id.getAsString());
            if (brand != null) out.add(Json.pick(brand, "id", "brandName", "brandUrl", "firstLetterCapitalization"));
        }
        return out;
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static List<JsonObject> sortedBy(Iterable<JsonObject> rows, String key) {
        List<JsonObject> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort(java.util.Comparator.comparing(o -> Json.str(o, key)));
        return list;
    }

    private static JsonArray toArray(Iterable<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }
}
