/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Logistics: the freight price of a route and the user's transport orders.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * Table "transportOrder" (by id). The price of a route is counted from the great-circle distance
 * between the two cities of the province tree (ConfigArea, lat/lng); a district or city id names
 * its city. No line (price "0") between a city and itself or for an unknown city. A new order
 * waits for the platform's quote (301); a quoted order (302) is confirmed (303) or cancelled (398)
 * by the user; cancelling is also open before the quote.
 */
public final class LogisticsArea implements Area {
    private static final String LGT = "/99chequan/clientmanager/ordermgmt/logisticsorder/";
    private static final String[] SIZE_MSG = {"", "小型车", "中型车", "大型车", "其他车"};

    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-logistics.json");
        store.loadTable("transportOrder", "transportOrders", "id");
        r.add(LGT + "getReferencePrice", req -> Reply.ok(routePrice(store, req.p("srcCityId"), req.p("destCityId"))));
        r.add(LGT + "submitTransportOrder", req -> submit(store, req));
        r.add(LGT + "transportOrderList", req -> Reply.ok(list(store, req)));
        r.add(LGT + "transportOrderDetail", req -> Reply.ok(detail(store, order(store, req))));
        r.add(LGT + "cancelTransportOrder", req -> move(store, req, 398));
        r.add(LGT + "confirmTransportOrder", req -> move(store, req, 303));
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // ---- route and price -----------------------------------------------------------------

    /** {province, city} of a province, city or district id of the tree, or null. */
    private static JsonObject[] place(Store store, String id) {
        for (JsonElement p : ConfigArea.provinces(store)) {
            JsonObject province = p.getAsJsonObject();
            for (JsonElement c : Json.arr(province, "city")) {
                JsonObject city = c.getAsJsonObject();
                if (Json.str(city, "id").equals(id)) return new JsonObject[]{province, city};
                for (JsonElement d : Json.arr(city, "district")) {
                    if (Json.str(d.getAsJsonObject(), "id").equals(id)) return new JsonObject[]{province, city};
                }
            }
        }
        return null;
    }

    /** Great-circle distance in km between two cities with lat/lng. */
    static double km(JsonObject a, JsonObject b) {
        double la1 = Math.toRadians(Json.doubleOf(a, "lat", 0)), la2 = Math.toRadians(Json.doubleOf(b, "lat", 0));
        double dLa = la2 - la1, dLo = Math.toRadians(Json.doubleOf(b, "lng", 0) - Json.doubleOf(a, "lng", 0));
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /**
     * QueryRouteLineBean {referencePrice, yunChePrice, carByCarPrice} per car, in yuan rounded to
     * 10: by truck 300 + 1.5/km, on a car carrier 200 + 1.6/km; referencePrice is the lower.
     * "0" everywhere when there is no line.
     */
    static JsonObject routePrice(Store store, String from, String to) {
        JsonObject[] a = place(store, from), b = place(store, to);
        if (a == null || b == null || Json.str(a[1], "id").equals(Json.str(b[1], "id")) || !a[1].has("lat") || !b[1].has("lat")) {
            return Json.obj("referencePrice", "0", "yunChePrice", "0", "carByCarPrice", "0");
        }
        double d = km(a[1], b[1]);
        long truck = Math.round((300 + 1.5 * d) / 10) * 10, carrier = Math.round((200 + 1.6 * d) / 10) * 10;
        return Json.obj("referencePrice", String.valueOf(Math.min(truck, carrier)),
                "yunChePrice", String.valueOf(truck), "carByCarPrice", String.valueOf(carrier));
    }

    // ---- orders --------------------------------------------------------------------------

    /** TransportInfo -> a new order of the session's user (301); answers {orderId}. */
    private static Reply submit(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        JsonObject in = req.jsonObject();
        String from = Json.str(in, "startingDistrictId").isEmpty() ? Json.str(in, "startingCityId") : Json.str(in, "startingDistrictId");
        String to = Json.str(in, "targetDistrictId").isEmpty() ? Json.str(in, "targetCityId") : Json.str(in, "targetDistrictId");
        JsonObject price = routePrice(store, from, to);
        if (Json.str(price, "referencePrice").equals("0")) throw ApiError.fail("暂无此路线");
        if (Json.str(in, "beginDate").isEmpty()) throw ApiError.fail("发车日期不能为空");
        for (String who : new String[]{"sendPerson", "receivePerson"}) {
            JsonObject p = Json.objOf(in, who);
            if (Json.str(p, "name").trim().isEmpty() || Json.str(p, "mobile").trim().isEmpty()) {
                throw ApiError.fail("联系人姓名和电话不能为空");
            }
        }
        JsonArray cars = new JsonArray();
        for (JsonElement e : Json.arr(in, "logisticsOrderCarList")) {
            JsonObject car = e.getAsJsonObject();
            if (Json.intOf(car, "quantity", 0) <= 0 || Json.str(car, "carBrand").isEmpty()) throw ApiError.fail("托运车辆信息有误");
            cars.add(Json.pick(car, "carBrand", "carSeries", "carSeriesId", "brandUrl", "carSize", "quantity", "carValuation", "canDrive"));
        }
        if (cars.size() == 0) throw ApiError.fail("请添加托运车辆信息");
        JsonObject[] a = place(store, from), b = place(store, to);
        String id = store.newId();
        JsonObject o = Json.obj("id", id, "orderNo", "WL" + now("yyyyMMddHHmmss") + id.substring(id.length() - 4),
                "userId", Json.str(user, "userId"), "orderStatus", 301, "createTime", now("yyyy-MM-dd HH:mm:ss"),
                "carSendDate", Json.str(in, "beginDate"),
                "startingProvinceId", Json.str(a[0], "id"), "startingCityId", Json.str(a[1], "id"), "startingDistrictId", from,
                "targetProvinceId", Json.str(b[0], "id"), "targetCityId", Json.str(b[1], "id"), "targetDistrictId", to,
                "startingAddress", Json.str(in, "startingAddress"), "targetAddress", Json.str(in, "targetAddress"),
                "sendPerson", Json.objOf(in, "sendPerson").deepCopy(), "receivePerson", Json.objOf(in, "receivePerson").deepCopy(),
                "needInvoice", Json.intOf(in, "needInvoice", 0), "homePickUp", Json.intOf(in, "homePickUp", 0),
                "sendToDoor", Json.intOf(in, "sendToDoor", 0), "referencePrice", Json.str(price, "referencePrice"),
                "logisticsOrderCarList", cars);
        store.table("transportOrder").put(id, o);
        return Reply.ok(Json.obj("orderId", id), "下单成功");
    }

    /** The session user's order named by orderId, or a 500. */
    private static JsonObject order(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        JsonObject o = store.table("transportOrder").get(req.require("orderId"));
        if (o == null || !Json.str(o, "userId").equals(Json.str(user, "userId"))) throw ApiError.fail("订单不存在");
        return o;
    }

    /** Cancel (-> 398, from 301/302) or confirm (-> 303, from 302). */
    private static Reply move(Store store, Request req, int to) throws ApiError {
        JsonObject o = order(store, req);
        int status = Json.intOf(o, "orderStatus", 0);
        if (to == 398 && status != 301 && status != 302) throw ApiError.fail("当前订单状态不可取消");
        if (to == 303 && status != 302) throw ApiError.fail("当前订单状态不可确认");
        o.addProperty("orderStatus", to);
        if (to == 303) o.addProperty("logisticsConfirmTime", now("yyyy-MM-dd HH:mm:ss"));
        return Reply.ok(null, to == 398 ? "订单已取消" : "订单已确认");
    }

    private static String statusMsg(int status) {
        switch (status) {
            case 301: return "已下单待报价";
            case 302: return "已报价待确认";
            case 303: return "已确认待发运";
            case 304: return "运输中";
            case 305: return "已到达待支付";
            case 397: return "暂无线路";
            case 398: return "已取消";
            case 399: return "订单完成";
            default: return "待创建";
        }
    }

    private static String servicePhone(Store store) {
        return Json.str(store.seed(), "logisticsServicePhone");
    }

    private static String name(Store store, String id, boolean city) {
        JsonObject[] p = place(store, id);
        return p == null ? "" : Json.str(p[city ? 1 : 0], "name");
    }

    /**
     * {records: [LgtOrderListBean]}, newest first; orderStatus 1 = open orders, 2 = finished,
     * 3 = cancelled; pageNum from 1, pageSize 10 by default.
     */
    private static JsonObject list(Store store, Request req) throws ApiError {
        String userId = Json.str(req.requireUser(), "userId");
        int tab = req.intParam("orderStatus", 1), page = Math.max(1, req.intParam("pageNum", 1)), size = Math.max(1, req.intParam("pageSize", 10));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.table("transportOrder").values()) {
            int s = Json.intOf(o, "orderStatus", 0);
            boolean inTab = tab == 2 ? s == 399 : tab == 3 ? s == 398 : s != 398 && s != 399;
            if (Json.str(o, "userId").equals(userId) && inTab) mine.add(o);
        }
        mine.sort((x, y) -> Json.str(y, "createTime").compareTo(Json.str(x, "createTime")));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject o = mine.get(i);
            JsonArray cars = new JsonArray();
            for (JsonElement e : Json.arr(o, "logisticsOrderCarList")) {
                JsonObject c = e.getAsJsonObject();
                cars.add(Json.obj("quantity", Json.intOf(c, "quantity", 1), "sizeMsg", SIZE_MSG[Math.max(0, Math.min(4, Json.intOf(c, "carSize", 0)))],
                        "carSeriesMsg", (Json.str(c, "carBrand") + " " + Json.str(c, "carSeries")).trim(), "carBrandUrl", Json.str(c, "brandUrl")));
            }
            int s = Json.intOf(o, "orderStatus", 0);
            records.add(Json.obj("id", Json.str(o, "id"), "orderNo", Json.str(o, "orderNo"), "carSendDate", Json.str(o, "carSendDate"),
                    "startingCity", name(store, Json.str(o, "startingCityId"), true), "targetCity", name(store, Json.str(o, "targetCityId"), true),
                    "orderStatus", String.valueOf(s), "orderStatusMsg", statusMsg(s), "customerServicePhone", servicePhone(store),
                    "logisticsOrderCarList", cars));
        }
        return Json.obj("records", records);
    }

    private static JsonObject person(JsonObject p) {
        return Json.obj("name", Json.str(p, "name"), "userPhone", Json.str(p, "mobile"),
                "address", Json.str(p, "address"), "dataType", Json.intOf(p, "dataType", 1));
    }

    /** LgtOrderDetailBean. */
    private static JsonObject detail(Store store, JsonObject o) {
        JsonArray cars = new JsonArray();
        for (JsonElement e : Json.arr(o, "logisticsOrderCarList")) {
            JsonObject c = e.getAsJsonObject();
            cars.add(Json.obj("carBrand", Json.str(c, "carBrand"), "carSeries", Json.str(c, "carSeries"),
                    "quantity", String.valueOf(Json.intOf(c, "quantity", 1)), "carSize", Json.str(c, "carSize").isEmpty() ? null : Json.str(c, "carSize"),
                    "carBrandUrl", Json.str(c, "brandUrl"), "canDriveMsg", Json.intOf(c, "canDrive", 0) == 1 ? "可驾驶" : "不可驾驶"));
        }
        int s = Json.intOf(o, "orderStatus", 0);
        JsonObject d = Json.obj("orderId", Json.str(o, "id"), "orderNo", Json.str(o, "orderNo"), "createTime", Json.str(o, "createTime"),
                "carSendDate", Json.str(o, "carSendDate"),
                "startingProvince", name(store, Json.str(o, "startingCityId"), false),
                "startingCity", name(store, Json.str(o, "startingCityId"), true),
                "targetProvince", name(store, Json.str(o, "targetCityId"), false),
                "targetCity", name(store, Json.str(o, "targetCityId"), true),
                "startingAddress", Json.str(o, "startingAddress"), "targetAddress", Json.str(o, "targetAddress"),
                "sendPersonAddress", person(Json.objOf(o, "sendPerson")), "receivePersonAddress", person(Json.objOf(o, "receivePerson")),
                "orderStatus", s, "orderStatusMsg", statusMsg(s), "transportOrderCarVoList", cars,
                "needInvoice", Json.intOf(o, "needInvoice", 0) == 1 ? "需要" : "不需要", "customerServicePhone", servicePhone(store));
        for (String k : new String[]{"logisticsConfirmTime", "finalDealPrice", "tradeOrderNo"}) {
            if (!Json.str(o, k).isEmpty()) d.addProperty(k, Json.str(o, k));
        }
        for (String k : new String[]{"transportDriver", "checkerDriver"}) {
            if (o.has(k)) d.add(k, Json.objOf(o, k).deepCopy());
        }
        return d;
    }
}
