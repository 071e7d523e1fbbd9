/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. The VFS stock-check system (/vfs-distributor/..., /glory-jct/...;
 * notes/api.md §2.1): its own login kept by a cookie, tasks per dealer and bank, the vehicles of a
 * task, the warehouse fence check, submitting results, file uploads.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;

/**
 * Tables "vfsUser", "vfsDealer", "vfsBank", "vfsWareh", "vfsVehicle" (seed-inventory.json),
 * "vfsSession" (cookie -> user id), "vfsTask", "vfsDetail" (one row per vehicle of a task),
 * "vfsFile" (uploads with their refer id). Task flags: "1" regular (made on request, due 15:30
 * today), "6" temporary (seeded).
 */
public final class InventoryArea implements Area {
    /** The VFS app's answer for a missing or ended session: the app goes to its login. */
    public static final int VFS_SESSION_OVER = 1001;
    public static final String COOKIE = "JSESSIONID";
    private static final String API = "/vfs-distributor/api/";

    @Override
    public void register(Router r, Store store) {
        store.addSeed("seed-inventory.json");
        store.loadTable("vfsUser", "vfsUsers", "id");
        store.loadTable("vfsDealer", "vfsDealers", "ptlShopId");
        store.loadTable("vfsBank", "vfsBanks", "bankId");
        store.loadTable("vfsWareh", "vfsWarehouses", "warehId");
        store.loadTable("vfsVehicle", "vfsVehicles", "vehicleId");
        for (JsonElement e : Json.arr(store.seed(), "vfsTemporaryTasks")) {
            JsonObject t = e.getAsJsonObject();
            newTask(store, store.table("vfsDealer").get(Json.str(t, "ptlShopId")), Json.str(t, "bankId"), "6", Json.str(t, "latestTime"));
        }

        r.add(API + "login/doLogin", req -> login(store, req));
        r.add(API + "login/info.action", req -> Reply.ok(Json.obj("user", Json.pick(user(store, req),
                "id", "name", "empNo", "officeAddress", "orgName"))));
        r.add(API + "vfsCountsTaskUnit/createTask.action", req -> createTasks(store, req));
        r.add(API + "vfsCountsTaskUnit/listCounts.action", req -> {
            user(store, req);
            return Reply.ok(openTasks(store, req.p("unitWarehId"), req.p("flag")));
        });
        r.add(API + "vfsCountsTaskUnit/getCountsdCass.action", req -> Reply.ok(details(store, req)));
        r.add(API + "vfsCountsdUnit/checkLocation.action", req -> Reply.ok(inFence(store, req)));
        r.add(API + "vfsCountsdUnit/submit.action", req -> submit(store, req));
        r.add("/vfs-distributor/file/uploadFile.action", req -> upload(store, req));
        r.add("/glory-jct/api/file/uploadFile.action", req -> upload(store, req));
    }

    private static Reply login(Store store, Request req) throws ApiError {
        String name = req.require("username");
        for (JsonObject u : store.table("vfsUser").values()) {
            if (name.equals(Json.str(u, "username")) && req.p("password").equals(Json.str(u, "password"))) {
                String sid = session(store, name);
                return Reply.ok(Json.obj("id", Json.str(u, "id")), "登录成功").header("Set-Cookie", COOKIE + "=" + sid + "; Path=/");
            }
        }
        throw ApiError.fail("用户名或密码错误");
    }

    /** A new session of the VFS user with that username (for tests): its cookie value. */
    public static String session(Store store, String username) {
        for (JsonObject u : store.table("vfsUser").values()) {
            if (username.equals(Json.str(u, "username"))) {
                String sid = UUID.randomUUID().toString().replace("-", "");
                store.table("vfsSession").put(sid, Json.obj("sid", sid, "userId", Json.str(u, "id")));
                return sid;
            }
        }
        throw new IllegalArgumentException("no VFS user " + username);
    }

    /** The VFS user of the request's session cookie, or code 1001. */
    private static JsonObject user(Store store, Request req) throws ApiError {
        for (String part : req.headers.getOrDefault("cookie", "").split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && COOKIE.equals(kv[0])) {
                JsonObject s = store.table("vfsSession").get(kv[1]);
                if (s != null) return store.table("vfsUser").get(Json.str(s, "userId"));
            }
        }
        throw new ApiError(VFS_SESSION_OVER, "请重新登录");
    }

    /**
     * With countsId: that task must exist. With unitWarehId: a regular task for each dealer and
     * bank of the warehouse that has none open. Answers how many tasks were made (a String).
     */
    private static Reply createTasks(Store store, Request req) throws ApiError {
        user(store, req);
        if (!req.p("countsId").isEmpty()) {
            if (!store.table("vfsTask").containsKey(req.p("countsId"))) throw ApiError.fail("盘库任务不存在");
            return Reply.ok("0");
        }
        String wareh = req.require("unitWarehId");
        int made = 0;
        for (JsonObject dealer : store.table("vfsDealer").values()) {
            if (!wareh.equals(Json.str(dealer, "unitWarehId"))) continue;
            for (String bank : banksOf(store, Json.str(dealer, "ptlShopId"))) {
                if (openTask(store, Json.str(dealer, "ptlShopId"), bank, "1") == null) {
                    newTask(store, dealer, bank, "1", LocalDate.now() + " 15:30:00");
                    made++;
                }
            }
        }
        return Reply.ok(String.valueOf(made), "已生成" + made + "条任务");
    }

    private static List<String> banksOf(Store store, String shopId) {
        List<String> banks = new ArrayList<>();
        for (JsonObject v : store.table("vfsVehicle").values()) {
            if (shopId.equals(Json.str(v, "ptlShopId")) && !banks.contains(Json.str(v, "bankId"))) banks.add(Json.str(v, "bankId"));
        }
        return banks;
    }

    private static JsonObject openTask(Store store, String shopId, String bankId, String flag) {
        for (JsonObject t : store.table("vfsTask").values()) {
            if (shopId.equals(Json.str(t, "ptlShopId")) && bankId.equals(Json.str(t, "bankId"))
                    && flag.equals(Json.str(t, "flag")) && "0".equals(Json.str(t, "status"))) return t;
        }
        return null;
    }

    /** A task for one dealer and bank, with a detail row for each of the dealer's vehicles financed by that bank. */
    private static void newTask(Store store, JsonObject dealer, String bankId, String flag, String latestTime) {
        JsonObject task = Json.pick(dealer, "ptlShopId", "ptlShopName", "warehAddr", "unitWarehId");
        task.add("bankId", Json.tree(bankId));
        JsonObject bank = store.table("vfsBank").get(bankId);
        for (String k : new String[]{"bankNameZong", "bankNameFen", "bankNameZhi"}) task.addProperty(k, Json.str(bank, k));
        String id = store.newId();
        task.addProperty("id", id);
        task.addProperty("flag", flag);
        task.addProperty("latestTime", latestTime);
        task.addProperty("status", "0");
        store.table("vfsTask").put(id, task);
        for (JsonObject v : store.table("vfsVehicle").values()) {
            if (Json.str(dealer, "ptlShopId").equals(Json.str(v, "ptlShopId")) && bankId.equals(Json.str(v, "bankId"))) {
                JsonObject d = Json.pick(v, "vehicleId", "vin", "color", "sysWarehId");
                d.addProperty("id", store.newId());
                d.addProperty("countsId", id);
                d.addProperty("checkStatus", 0);
                store.table("vfsDetail").put(Json.str(d, "id"), d);
            }
        }
    }

    /** Open tasks of the warehouse with the flag, grouped by dealer: {ptlShopId: [Task]}. */
    private static Map<String, JsonArray> openTasks(Store store, String wareh, String flag) {
        Map<String, JsonArray> byShop = new LinkedHashMap<>();
        for (JsonObject t : store.table("vfsTask").values()) {
            if (wareh.equals(Json.str(t, "unitWarehId")) && flag.equals(Json.str(t, "flag")) && "0".equals(Json.str(t, "status"))) {
                byShop.computeIfAbsent(Json.str(t, "ptlShopId"), k -> new JsonArray()).add(t);
            }
        }
        return byShop;
    }

    /** TaskDetailJson {list}: the vehicles of task countsId, else of every open task of unitWarehId; page/rows. */
    private static JsonObject details(Store store, Request req) throws ApiError {
        user(store, req);
        List<JsonObject> rows = new ArrayList<>();
        List<String> vins = new ArrayList<>();
        for (JsonObject d : store.table("vfsDetail").values()) {
            JsonObject t = store.table("vfsTask").get(Json.str(d, "countsId"));
            boolean mine = req.p("countsId").isEmpty()
                    ? req.p("unitWarehId").equals(Json.str(t, "unitWarehId")) && "0".equals(Json.str(t, "status"))
                    : req.p("countsId").equals(Json.str(d, "countsId"));
            // a vehicle in two open tasks of the warehouse (regular and temporary) is listed once
            if (mine && !vins.contains(Json.str(d, "vin"))) {
                rows.add(d);
                vins.add(Json.str(d, "vin"));
            }
        }
        int size = Math.max(1, req.intParam("rows", 10));
        int from = Math.min(rows.size(), (Math.max(1, req.intParam("page", 1)) - 1) * size);
        JsonArray list = new JsonArray();
        rows.subList(from, Math.min(rows.size(), from + size)).forEach(list::add);
        return Json.obj("list", list, "total", rows.size());
    }

    /** Whether the position lies within the warehouse's radius (metres). */
    private static boolean inFence(Store store, Request req) throws ApiError {
        user(store, req);
        JsonObject w = store.table("vfsWareh").get(req.require("warehId"));
        if (w == null) throw ApiError.fail("仓库不存在");
        if (req.p("longitude").isEmpty() || req.p("latitude").isEmpty()) return false;
        double lat1 = Math.toRadians(Double.parseDouble(req.p("latitude"))), lat2 = Math.toRadians(Json.doubleOf(w, "latitude", 0));
        double dLat = lat2 - lat1, dLng = Math.toRadians(Json.doubleOf(w, "longitude", 0) - Double.parseDouble(req.p("longitude")));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a)) <= Json.doubleOf(w, "radius", 0);
    }

    /**
     * [SubmitNetBean]: each vehicle's result is stored on its detail row (found by id, else by VIN
     * in task countsId; a vehicle outside the list gets a new row in that task) and it is checked.
     * A task whose vehicles are all checked is done. Answers the open regular tasks of the user's warehouse.
     */
    private static Reply submit(Store store, Request req) throws ApiError {
        JsonObject user = user(store, req);
        if (req.json == null || !req.json.isJsonArray() || req.json.getAsJsonArray().size() == 0) throw ApiError.fail("没有要提交的盘库结果");
        List<String> tasks = new ArrayList<>();
        for (JsonElement e : req.json.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject row = store.table("vfsDetail").get(Json.str(in, "id"));
            if (row == null) {
                for (JsonObject d : store.table("vfsDetail").values()) {
                    if (Json.str(in, "vin").equals(Json.str(d, "vin")) && Json.str(in, "countsId").equals(Json.str(d, "countsId"))) row = d;
                }
            }
            if (row == null) {
                if (!store.table("vfsTask").containsKey(Json.str(in, "countsId"))) throw ApiError.fail("盘库任务不存在");
                row = Json.pick(in, "id", "vin", "countsId");
                if (Json.str(row, "id").isEmpty()) row.addProperty("id", store.newId());
                store.table("vfsDetail").put(Json.str(row, "id"), row);
            }
            String wareh = Json.str(store.table("vfsTask").get(Json.str(row, "countsId")), "unitWarehId");
            for (JsonObject d : new ArrayList<>(store.table("vfsDetail").values())) {
                JsonObject t = store.table("vfsTask").get(Json.str(d, "countsId"));
                // the vehicle is checked in every open task of the warehouse it is in
                boolean same = d == row || Json.str(row, "vin").equals(Json.str(d, "vin"))
                        && wareh.equals(Json.str(t, "unitWarehId")) && "0".equals(Json.str(t, "status"));
                if (!same) continue;
                for (String k : new String[]{"resultUnit", "isScan", "scanTimeUnit", "longitude", "latitude", "vehicleCondition", "remark", "address", "warehId"}) {
                    if (in.has(k)) d.add(k, in.get(k).deepCopy());
                }
                d.addProperty("updateUser", Json.str(user, "id"));
                d.addProperty("checkStatus", 1);
                if (!tasks.contains(Json.str(d, "countsId"))) tasks.add(Json.str(d, "countsId"));
            }
        }
        for (String id : tasks) {
            boolean done = true;
            for (JsonObject d : store.table("vfsDetail").values()) {
                if (id.equals(Json.str(d, "countsId")) && Json.intOf(d, "checkStatus", 0) != 1) done = false;
            }
            JsonObject t = store.table("vfsTask").get(id);
            if (done && t != null) t.addProperty("status", "1");
        }
        return Reply.ok(openTasks(store, Json.str(user, "officeAddress"), "1"), "提交成功");
    }

    /** UpLoadImgWrapperBean {id, originalName, path, fileUrl}; the file is kept with its refer id, type and where it was taken. */
    private static Reply upload(Store store, Request req) throws ApiError {
        user(store, req);
        JsonObject f = FileArea.saveAll(req, store).get(0);
        JsonObject rec = f.deepCopy();
        for (String k : new String[]{"referId", "busiType", "insertUser", "longitude", "latitude", "address", "crawl"}) {
            if (!req.p(k).isEmpty()) rec.addProperty(k, req.p(k));
        }
        store.table("vfsFile").put(Json.str(f, "id"), rec);
        return Reply.ok(f, "上传成功");
    }
}
