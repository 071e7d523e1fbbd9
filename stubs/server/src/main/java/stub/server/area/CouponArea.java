/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Coupons: the session user's unused coupons offered when paying.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;

/**
 * Table "coupon" (seed-coupon.json): a user's coupon {id, userId, couponMoney (yuan, or
 * the fraction paid for a discount), couponType 1 deduction 2 discount 3 goods, unit 1 yuan 2 off,
 * couponTypeCode, couponTypeId (its name), useType 1 order 2 freight 3 finance, startDate, endDate,
 * ruleDescription (HTML), used}.
 */
public final class CouponArea implements Area {

    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-coupon.json");
        store.loadTable("coupon", "coupons", "id");
        r.add("/car/coupon/selectCouponNotUsedList", req -> notUsed(req, store));
    }

    /**
     * selectCouponNotUsedList {token, useRange}: the user's unused, unexpired coupons of that use
     * (all uses when none is given), those already valid (isShowCoupon 1) first, then soonest ending.
     */
    private Reply notUsed(Request req, Store store) throws ApiError {
        String me = Json.str(req.requireUser(), "userId");
        String range = req.p("useRange");
        String today = LocalDate.now().toString();
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject c : store.table("coupon").values()) {
            if (!Json.str(c, "userId").equals(me) || Json.str(c, "used").equals("true")) continue;
            if (Json.str(c, "endDate").compareTo(today) < 0) continue;
            if (!range.isEmpty() && !Json.str(c, "useType").equals(range)) continue;
            found.add(c);
        }
        found.sort(java.util.Comparator.comparing((JsonObject c) -> Json.str(c, "startDate").compareTo(today) > 0)
                .thenComparing(c -> Json.str(c, "endDate")));
        JsonArray out = new JsonArray();
        for (JsonObject c : found) {
            JsonObject o = Json.pick(c, "id", "couponMoney", "couponType", "unit", "couponTypeCode", "couponTypeId",
                    "useType", "startDate", "endDate", "ruleDescription");
            o.addProperty("isShowCoupon", Json.str(c, "startDate").compareTo(today) <= 0 ? 1 : 0);
            out.add(o);
        }
        return Reply.ok(Json.obj("couponNotUsedList", out));
    }
}
