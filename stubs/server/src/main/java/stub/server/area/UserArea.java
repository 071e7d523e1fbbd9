/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Users, SMS codes, login, sessions and passwords (notes/api.md §2.4, §1.6).
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;
import stub.server.StubServer;

/**
 * Users live in table "user" (keyed by userId; the password is kept in the row and never sent).
 * Login answers are the app's AppInfo: {token, user, home content, isSetPw}. A user without a
 * password gets {@code isSetPw = 0} and {@code user.isHasPwd = 0}, which sends the app's SMS login
 * to its set-password screen.
 */
public final class UserArea implements Area {
    public static final String APPUSER = "/99chequan/clientmanager/personalcustomermgmt/appuser/";
    public static final String GET_MSG_CODE = "/99chequan/operationmanager/messagemgmt/captchamessage/getMsgCode";

    /** UserInfo's string and int keys, sent with "" / 0 when the row has no value. */
    private static final String[] USER_STRINGS = {"userId", "name", "loginName", "mobile", "avatar",
            "idcardFrontImage", "idcardBackImage", "businessCardPhoto", "facilitatorId",
            "enterpriseName", "idCardNo", "crtTime"};
    /** UserInfo's keys left out when the user has none (the app tests them for null: no dealer, no store). */
    private static final String[] USER_OPTIONAL = {"distributorId"};
    private static final String[] USER_INTS = {"userCertificationStatus", "userRole", "dataSource",
            "isBlack", "isWhite", "isLock", "isCar"};
    private static final String[] HOME_LISTS = {"homeBanners", "myBanners", "navigations", "mymanagers",
            "myorders", "activitys"};

    @Override
    public void register(Router r, Store store) {
        r.add(GET_MSG_CODE, req -> sendCode(req, store));
        r.add(APPUSER + "quickLogin", req -> quickLogin(req, store));
        r.add(APPUSER + "loginApp", req -> passwordLogin(req, store));
        r.add(APPUSER + "registerUser", req -> register(req, store));
        r.add(APPUSER + "selectByUserIdToData", req -> Reply.ok(appInfo(store, req.requireUser(), req.token())));
        r.add(APPUSER + "setUserPassword", req -> setPassword(req));
        r.add(APPUSER + "updatePasswordByMobile", req -> resetPassword(req, store));
        r.add(APPUSER + "updatePasswordByOldPassword", req -> changePassword(req, store));
        r.add(APPUSER + "saveUserHeadImage", req -> {
            JsonObject u = req.requireUser();
            u.addProperty("avatar", req.require("avatar"));
            return Reply.ok(new JsonObject(), "头像修改成功");
        });
    }

    /** getMsgCode {mobile, type: 1 login, 2 register, 3 reset/change password}. */
    private Reply sendCode(Request req, Store store) throws ApiError {
        String mobile = mobile(req);
        String type = req.p("type");
        JsonObject u = store.userByMobile(mobile);
        if ("2".equals(type) && u != null) throw ApiError.fail("该手机号已注册，请直接登录");
        if ("3".equals(type) && u == null) throw ApiError.fail("该手机号未注册");
        String code = store.issueSmsCode(mobile);
        StubServer.log("SMS code for " + mobile + " (type " + type + "): " + code);
        return Reply.ok(new JsonObject(), "验证码已发送");
    }

    /** quickLogin {mobile, captchaCode}: an unknown mobile becomes a new user without password. */
    private Reply quickLogin(Request req, Store store) throws ApiError {
        String mobile = mobile(req);
        checkCode(store, mobile, req.require("captchaCode"));
        JsonObject u = store.userByMobile(mobile);
        if (u == null) u = newUser(store, mobile, null);
        return Reply.ok(appInfo(store, u, store.newSession(Json.str(u, "userId"))), "登录成功");
    }

    /** loginApp {mobile, password}. */
    private Reply passwordLogin(Request req, Store store) throws ApiError {
        String mobile = mobile(req);
        String password = req.require("password");
        JsonObject u = store.userByMobile(mobile);
        if (u == null) throw ApiError.fail("该手机号未注册");
        if (Json.str(u, "password").isEmpty()) throw ApiError.fail("尚未设置密码，请使用验证码登录");
        if (!Json.str(u, "password").equals(password)) throw ApiError.fail("手机号或密码错误");
        return Reply.ok(appInfo(store, u, store.newSession(Json.str(u, "userId"))), "登录成功");
    }

    /** registerUser {mobile, captchaCode, password}. */
    private Reply register(Request req, Store store) throws ApiError {
        String mobile = mobile(req);
        String password = password(req, "password");
        if (store.userByMobile(mobile) != null) throw ApiError.fail("该手机号已注册，请直接登录");
        checkCode(store, mobile, req.require("captchaCode"));
        JsonObject u = newUser(store, mobile, password);
        return Reply.ok(appInfo(store, u, store.newSession(Json.str(u, "userId"))), "注册成功");
    }

    /** setUserPassword {id, password}, for the session's user. */
    private Reply setPassword(Request req) throws ApiError {
        JsonObject u = req.requireUser();
        String id = req.p("id");
        if (!id.isEmpty() && !id.equals(Json.str(u, "userId"))) throw ApiError.fail("用户信息不一致");
        u.addProperty("password", password(req, "password"));
        return Reply.ok(new JsonObject(), "密码设置成功");
    }

    /** updatePasswordByMobile {mobile, captchaCode, password}. */
    private Reply resetPassword(Request req, Store store) throws ApiError {
        String mobile = mobile(req);
        String password = password(req, "password");
        JsonObject u = store.userByMobile(mobile);
        if (u == null) throw ApiError.fail("该手机号未注册");
        checkCode(store, mobile, req.require("captchaCode"));
        u.addProperty("password", password);
        return Reply.ok(new JsonObject(), "密码修改成功");
    }

    /** updatePasswordByOldPassword {mobile, passwordOld, password}. */
    private Reply changePassword(Request req, Store store) throws ApiError {
        JsonObject u = req.p("mobile").isEmpty() ? req.requireUser() : store.userByMobile(req.p("mobile"));
        if (u == null) throw ApiError.fail("该手机号未注册");
        String old = req.require("passwordOld");
        String password = password(req, "password");
        if (Json.str(u, "password").isEmpty()) throw ApiError.fail("尚未设置密码");
        if (!Json.str(u, "password").equals(old)) throw ApiError.fail("原密码错误");
        u.addProperty("password", password);
        return Reply.ok(new JsonObject(), "密码修改成功");
    }

    // ---- helpers -----------------------------------------------------------------------

    private static String mobile(Request req) throws ApiError {
        String mobile = req.require("mobile");
        if (!mobile.matches("1\\d{10}")) throw ApiError.fail("手机号格式不正确");
        return mobile;
    }

    private static String password(Request req, String key) throws ApiError {
        String pw = req.require(key);
        if (pw.length() < 6 || pw.length() > 16) throw ApiError.fail("密码长度6-16位");
        return pw;
    }

    private static void checkCode(Store store, String mobile, String code) throws ApiError {
        if (!store.useSmsCode(mobile, code)) throw ApiError.fail("验证码错误或已失效");
    }

    private static JsonObject newUser(Store store, String mobile, String password) {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject u = Json.obj("userId", store.newId(), "mobile", mobile, "loginName", mobile, "name", "",
                "userCertificationStatus", 0, "userRole", 1, "dataSource", 1, "crtTime", now, "password", password);
        store.table("user").put(Json.str(u, "userId"), u);
        StubServer.log("new user " + mobile + (password == null ? " (no password)" : ""));
        return u;
    }

    /** The app's UserInfo of a stored user (no password; isHasPwd from whether one is set). */
    public static JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : USER_STRINGS) o.addProperty(k, Json.str(u, k));
        for (String k : USER_OPTIONAL) {
            if (!Json.str(u, k).isEmpty()) o.addProperty(k, Json.str(u, k));
        }
        for (String k : USER_INTS) o.addProperty(k, Json.intOf(u, k, 0));
        o.addProperty("isHasPwd", Json.str(u, "password").isEmpty() ? 0 : 1);
        return o;
    }

    /** The app's AppInfo: session token, user and the home content (banners, menus, hot brands). */
    public static JsonObject appInfo(Store store, JsonObject u, String token) {
        JsonObject home = Json.objOf(store.seed(), "home");
        JsonObject info = new JsonObject();
        info.addProperty("token", token);
        JsonObject user = userInfo(u);
        info.add("user", user);
        for (String k : HOME_LISTS) info.add(k, Json.arr(home, k).deepCopy());
        if (home.has("activityBox")) info.add("activityBox", home.get("activityBox").deepCopy());
        JsonArray hot = new JsonArray();
        for (JsonObject b : store.table("brand").values()) {
            if (Json.intOf(b, "isHot", 0) == 1) hot.add(Json.obj("brandName", Json.str(b, "brandName"), "brandUrl", Json.str(b, "brandUrl")));
        }
        info.add("hotBrands", hot);
        info.add("recommends", HomeArea.recommends(store));
        info.addProperty("isSetPw", user.get("isHasPwd").getAsInt());
        info.addProperty("isRed", 0);
        info.addProperty("isShowNewUser", 0);
        info.addProperty("isShowSendPackag", 0);
        String facilitator = Json.str(u, "facilitatorId");
        for (JsonElement e : Json.arr(store.seed(), "providers2B")) {
            JsonObject p = e.getAsJsonObject();
            if (!facilitator.isEmpty() && facilitator.equals(Json.str(p, "id"))) {
                info.add("facilitatorInfo", Json.obj("partyName", Json.str(p, "name"),
                        "province", Json.str(p, "province"), "city", Json.str(p, "city")));
            }
        }
        return info;
    }
}
