/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. The cloud warehouse: adding a car source to one's store, ordering a cloud
 * car with its receiver, and the receivers used before.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
 * isDk 1 deposit, 0 full payment; type 1 = cloud order).
 */
public final class WareCloudArea implements Area {
    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-warecloud.json");
        store.loadTable("collectorAddress", "collectorAddresses", "id");

        r.add("/car/carSourceCloud/addToCarSource", req -> addToStore(req, store));
        r.add("/car/collectorAddress/v3/queryCollectorAddressByPartyId", req -> receivers(req, store));
        r.add("/car/order/v3/saveAutoTraderOrderInfo", req -> order(req, store));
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
                "isDk", deposit ? 1 : 0, "status", 1);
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
}
