/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Config and dictionaries: the global config with the province -> city ->
 * district tree, brands -> series -> models, the publish form dictionary, bank lists, 2B service
 * providers (notes/api.md §2.6, §4).
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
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
 * Reads the seed's dictionaries and the tables "brand", "series" and "model", and shapes them
 * the way each caller's bean reads them.
 */
public final class ConfigArea implements Area {
    public static final String INIT = "/99chequan/autoinitialization/administrativedivision/initialization";
    public static final String CARMODEL = "/99chequan/systemadmin/carmodelmgmt/";
    public static final String LIANLIAN = "/99chequan/operationmanager/epaymentmgmt/";

    private static final String[] CONFIG_LISTS = {"inColor", "outColor", "carType", "carDisplacement",
            "orderCancelReason", "isFours"};
    private static final String[] CAR_SOURCE_LISTS = {"invoiceSource", "invoiceType", "isFours", "sellArea",
            "pickTime", "carStatus", "procedures", "productTime"};

    @Override
    public void register(Router r, Store store) {
        r.add(INIT, req -> Reply.ok(config(store)));
        r.add("/logistics/home/selectSqYcCityList", req -> Reply.ok(Json.obj("province_list", provinces(store))));
        r.add(CARMODEL + "carbrand/queryBrandList", req -> Reply.ok(brands(store, false)));
        r.add(CARMODEL + "carbrand/queryHotBrandList", req -> Reply.ok(brands(store, true)));
        r.add(CARMODEL + "carseries/getCarSeriesByBrandId", req -> Reply.ok(seriesByBrand(store, req.require("brandId"))));
        r.add(CARMODEL + "carmodel/getCarModelBySeriesId", req -> Reply.ok(modelsBySeries(store, req.require("seriesId"))));
        r.add(CARMODEL + "carseries/selectSeriesAndModelList", req -> Reply.ok(seriesAndModels(store, req.require("brandId"))));
        r.add("/99chequan/clientmanager/ordermgmt/carsource/carModelJsonInfoById", req -> Reply.ok(modelSheet(store, req.require("modelId"))));
        r.add("/car/getCarSourceData", req -> Reply.ok(carSourceData(store)));
        r.add(LIANLIAN + "eplianlianaccount/queryLianlianBankCodeList", req -> Reply.ok(banks(store)));
        r.add(LIANLIAN + "eplianlianaccount/queryLianlianAreaCodeList", req -> Reply.ok(bankAreas(store)));
        r.add(LIANLIAN + "eplianlianaccount/queryCnapscode", req -> Reply.ok(bankBranches(store, req)));
        r.add(LIANLIAN + "eplianlianbankquota/lianlianBankQuotaList", req -> Reply.ok(bankQuotas(store)));
        r.add("/account/selectTwoBPartyProvince", req -> Reply.ok(Json.obj("province_list", providerProvinces(store))));
        r.add("/account/selectPartyByCity", req -> Reply.ok(providersIn(store, req.p("province"), req.p("city"))));
        r.add("/account/bindTwoBParty", req -> bindProvider(store, req));
    }

    // ---- global config and regions -------------------------------------------------------

    /** ConfigBean: {version, colours, car types, emission list, cancel reasons, isFours, province tree}. */
    private static JsonObject config(Store store) {
        JsonObject seed = Json.objOf(store.seed(), "config");
        JsonObject o = new JsonObject();
        o.addProperty("version", Json.intOf(seed, "version", 1));
        for (String k : CONFIG_LISTS) o.add(k, Json.arr(seed, k).deepCopy());
        o.add("province", provinces(store));
        return o;
    }

    /** The province -> city (with lat/lng) -> district tree; every city has a district list. */
    public static JsonArray provinces(Store store) {
        JsonArray tree = Json.arr(store.seed(), "provinces").deepCopy();
        for (JsonElement p : tree) {
            for (JsonElement c : Json.arr(p.getAsJsonObject(), "city")) {
                JsonObject city = c.getAsJsonObject();
                if (!city.has("district")) city.add("district", new JsonArray());
            }
        }
        return tree;
    }

    /** A city of the tree by id, or null. */
    public static JsonObject city(Store store, String cityId) {
        for (JsonElement p : Json.arr(store.seed(), "provinces")) {
            for (JsonElement c : Json.arr(p.getAsJsonObject(), "city")) {
                if (Json.str(c.getAsJsonObject(), "id").equals(cityId)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- brands, series, models ----------------------------------------------------------

    /** Bare list of brands by first letter; hot brands use the FilterBrandItem keys (en, isHot). */
    private static JsonArray brands(Store store, boolean hotOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : store.table("brand").values()) {
            if (Json.intOf(b, "isShow", 1) != 1) continue;
            if (hotOnly && Json.intOf(b, "isHot", 0) != 1) continue;
            list.add(b);
        }
        list.sort(Comparator.comparing(b -> Json.str(b, "firstLetterCapitalization")));
        JsonArray out = new JsonArray();
        for (JsonObject b : list) {
            JsonObject o = Json.obj("id", Json.str(b, "id"), "brandName", Json.str(b, "brandName"),
                    "brandUrl", Json.str(b, "brandUrl"), "isParallelImport", Json.intOf(b, "isParallelImport", 0),
                    "isShow", Json.intOf(b, "isShow", 1));
            if (hotOnly) {
                o.addProperty("en", Json.str(b, "firstLetterCapitalization"));
                o.addProperty("isHot", 1);
            } else {
                o.addProperty("firstLetterCapitalization", Json.str(b, "firstLetterCapitalization"));
            }
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> seriesOf(Store store, String brandId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : store.table("series").values()) {
            if (Json.str(s, "brandId").equals(brandId) && Json.intOf(s, "isShow", 1) == 1) list.add(s);
        }
        return list;
    }

    private static List<JsonObject> modelsOf(Store store, String seriesId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : store.table("model").values()) {
            if (Json.str(m, "seriesId").equals(seriesId)) list.add(m);
        }
        return list;
    }

    /** [SeriesBean{id(brand), subBrand, subBrandName, carSeries[...]}], one group per sub-brand. */
    private static JsonArray seriesByBrand(Store store, String brandId) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject s : seriesOf(store, brandId)) {
            String subId = Json.str(s, "subId");
            JsonObject g = groups.computeIfAbsent(subId, k -> Json.obj("id", brandId, "subBrand", subId,
                    "subBrandName", Json.str(s, "subBrandName"), "carSeries", new JsonArray()));
            g.getAsJsonArray("carSeries").add(Json.obj("id", Json.str(s, "id"), "seriesName", Json.str(s, "seriesName"),
                    "brandId", brandId, "subBrandName", Json.str(s, "subBrandName"), "updateTime", Json.str(s, "updateTime"),
                    "seriesUrl", Json.str(s, "seriesUrl"), "isParallelImport", Json.intOf(s, "isParallelImport", 0),
                    "subId", Json.intOf(s, "subId", 0), "isShow", Json.intOf(s, "isShow", 1)));
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    /** [TypeBean{id(series), carYear, carModel[...]}], one group per model year, newest first. */
    private static JsonArray modelsBySeries(Store store, String seriesId) {
        JsonObject s = store.table("series").get(seriesId);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        List<JsonObject> models = modelsOf(store, seriesId);
        models.sort(Comparator.comparing((JsonObject m) -> Json.str(m, "carYear")).reversed());
        for (JsonObject m : models) {
            String year = Json.str(m, "carYear");
            JsonObject g = groups.computeIfAbsent(year, k -> Json.obj("id", seriesId, "carYear", year, "carModel", new JsonArray()));
            g.getAsJsonArray("carModel").add(type(store, s, m));
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    /** TypeBean.Type of a model (the keys the model pickers read). */
    public static JsonObject type(Store store, JsonObject series, JsonObject m) {
        JsonObject b = series == null ? null : store.table("brand").get(Json.str(series, "brandId"));
        return Json.obj("id", Json.str(m, "id"), "modelName", Json.str(m, "modelName"),
                "brandId", Json.str(b, "id"), "brandName", Json.str(b, "brandName"),
                "seriesId", Json.str(m, "seriesId"), "seriesName", Json.str(series, "seriesName"),
                "importType", Json.str(m, "importType"), "subId", Json.str(series, "subId"),
                "bsx", Json.str(m, "bsx"), "jklx", Json.str(m, "jklx"), "pl", Json.str(m, "pl"),
                "carYear", Json.str(m, "carYear"), "guidingPrice", Json.doubleOf(m, "guidingPrice", 0),
                "modelJson", Json.str(m, "modelJson"), "updateTime", Json.str(m, "updateTime"),
                "subBrand", Json.str(series, "subBrandName"));
    }

    /** [FilterSeriesItem{series keys, models[...]}] of a brand (map filter). */
    private static JsonArray seriesAndModels(Store store, String brandId) {
        JsonObject b = store.table("brand").get(brandId);
        JsonArray out = new JsonArray();
        for (JsonObject s : seriesOf(store, brandId)) {
            JsonArray models = new JsonArray();
            for (JsonObject m : modelsOf(store, Json.str(s, "id"))) {
                models.add(Json.obj("seriesId", Json.str(s, "id"), "modelId", Json.str(m, "id"),
                        "modelName", Json.str(m, "modelName"), "brandId", brandId, "brandName", Json.str(b, "brandName"),
                        "subBrand", Json.str(s, "subBrandName"), "modelJson", Json.str(m, "modelJson"),
                        "seriesName", Json.str(s, "seriesName"), "jb", Json.str(m, "jb"), "jklx", Json.str(m, "jklx"),
                        "pl", Json.str(m, "pl"), "guidancePrice", Json.doubleOf(m, "guidingPrice", 0),
                        "carYear", Json.str(m, "carYear")));
            }
            out.add(Json.obj("brandName", Json.str(b, "brandName"), "brandId", brandId,
                    "subBrand", Json.str(s, "subBrandName"), "subId", Json.str(s, "subId"),
                    "seriesName", Json.str(s, "seriesName"), "seriesId", Json.str(s, "id"),
                    "seriesUrl", Json.str(s, "seriesUrl"), "carUrls", Json.str(s, "seriesUrl"),
                    "isShow", Json.str(s, "isShow"), "isParallelImport", Json.str(s, "isParallelImport"),
                    "updateTime", Json.str(s, "updateTime"), "models", models));
        }
        return out;
    }

    /** ConfigurationInfoJson: the model's configuration sheet, built from its stored fields. */
    private static JsonObject modelSheet(Store store, String modelId) throws ApiError {
        JsonObject m = store.table("model").get(modelId);
        if (m == null) throw ApiError.fail("车型不存在");
        JsonObject s = store.table("series").get(Json.str(m, "seriesId"));
        JsonObject b = s == null ? null : store.table("brand").get(Json.str(s, "brandId"));
        String price = Json.str(m, "guidingPrice");
        JsonArray groups = new JsonArray();
        groups.add(sheetGroup("基本参数", "厂商", Json.str(s, "subBrandName"), "品牌", Json.str(b, "brandName"),
                "车系", Json.str(s, "seriesName"), "级别", Json.str(m, "jb"), "年款", Json.str(m, "carYear"),
                "厂商指导价(万元)", price, "进口类型", Json.str(m, "jklx")));
        groups.add(sheetGroup("发动机", "排量", Json.str(m, "pl")));
        groups.add(sheetGroup("变速箱", "变速箱", Json.str(m, "bsx")));
        return Json.obj("guidingPrice", price, "modelId", modelId, "modelName", Json.str(m, "modelName"), "itemModel", groups);
    }

    private static JsonObject sheetGroup(String type, String... nameValue) {
        JsonArray items = new JsonArray();
        for (int i = 0; i + 1 < nameValue.length; i += 2) {
            items.add(Json.obj("name", nameValue[i], "value", nameValue[i + 1].isEmpty() ? "-" : nameValue[i + 1],
                    "title", i == 0 ? type : ""));
        }
        return Json.obj("itemType", type, "items", items);
    }

    /** CarSourceDataBean: the publish form's pickers, colours from the global config. */
    static JsonObject carSourceData(Store store) {
        JsonObject seed = Json.objOf(store.seed(), "carSourceData");
        JsonObject config = Json.objOf(store.seed(), "config");
        JsonObject o = new JsonObject();
        for (String k : CAR_SOURCE_LISTS) o.add(k, Json.arr(seed, k).deepCopy());
        o.add("outColor", Json.arr(config, "outColor").deepCopy());
        o.add("inColor", Json.arr(config, "inColor").deepCopy());
        return o;
    }

    // ---- banks (wallet pickers) ----------------------------------------------------------

    private static JsonArray banks(Store store) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.arr(store.seed(), "banks")) {
            out.add(Json.obj("node", Json.pick(e.getAsJsonObject(), "id", "bank_name", "bank_code", "logo_url", "type")));
        }
        return out;
    }

    /** [Region{code, region, regionEntitys[{code, region, provinceCode, provinceName}]}] from the province tree. */
    private static JsonArray bankAreas(Store store) {
        JsonArray out = new JsonArray();
        for (JsonElement pe : Json.arr(store.seed(), "provinces")) {
            JsonObject p = pe.getAsJsonObject();
            JsonArray cities = new JsonArray();
            for (JsonElement ce : Json.arr(p, "city")) {
                JsonObject c = ce.getAsJsonObject();
                cities.add(Json.obj("code", Json.str(c, "id"), "region", Json.str(c, "name"),
                        "provinceCode", Json.str(p, "id"), "provinceName", Json.str(p, "name")));
            }
            out.add(Json.obj("code", Json.str(p, "id"), "region", Json.str(p, "name"), "regionEntitys", cities));
        }
        return out;
    }

    /** BankBranchBean {bankCode, cardList}: branches of the bank in the city whose name holds brbankName. */
    private static JsonObject bankBranches(Store store, Request req) throws ApiError {
        String bankCode = req.require("bankCode");
        String cityCode = req.p("cityCode");
        String term = req.p("brbankName");
        if (term.endsWith("市")) term = term.substring(0, term.length() - 1);
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.arr(store.seed(), "bankBranches")) {
            JsonObject b = e.getAsJsonObject();
            if (!Json.str(b, "bankCode").equals(bankCode)) continue;
            if (!cityCode.isEmpty() && !Json.str(b, "cityCode").equals(cityCode)) continue;
            if (!term.isEmpty() && !Json.str(b, "brabank_name").contains(term)) continue;
            list.add(Json.pick(b, "brabank_name", "cnaps_code"));
        }
        return Json.obj("bankCode", bankCode, "cardList", list);
    }

    private static JsonObject bankQuotas(Store store) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.arr(store.seed(), "banks")) {
            JsonObject b = e.getAsJsonObject();
            list.add(Json.obj("id", Json.str(b, "id"), "bankName", Json.str(b, "bank_name"),
                    "singleQuota", Json.intOf(b, "singleQuota", 0), "singleDayQuota", Json.intOf(b, "singleDayQuota", 0),
                    "singleMonthQuota", Json.str(b, "singleMonthQuota"), "status", "1", "remarks", "", "createTime", ""));
        }
        return Json.obj("lianlianBankQuotaList", list);
    }

    // ---- 2B service providers --------------------------------------------------------------

    /** The province tree cut down to the provinces and cities that have a provider. */
    private static JsonArray providerProvinces(Store store) {
        JsonArray out = new JsonArray();
        for (JsonElement pe : provinces(store)) {
            JsonObject p = pe.getAsJsonObject();
            JsonArray cities = new JsonArray();
            for (JsonElement ce : Json.arr(p, "city")) {
                JsonObject c = ce.getAsJsonObject();
                if (providersIn(store, Json.str(p, "name"), Json.str(c, "name")).getAsJsonArray("partyList").size() > 0) {
                    cities.add(c);
                }
            }
            if (cities.size() > 0) {
                p.add("city", cities);
                out.add(p);
            }
        }
        return out;
    }

    /** Binds the session's user to the 2B service provider {id}; the provider must exist. */
    private static Reply bindProvider(Store store, Request req) throws ApiError {
        JsonObject user = req.requireUser();
        String id = req.require("id");
        for (JsonElement e : Json.arr(store.seed(), "providers2B")) {
            if (Json.str(e.getAsJsonObject(), "id").equals(id)) {
                user.addProperty("facilitatorId", id);
                return Reply.ok(new JsonObject(), "绑定成功");
            }
        }
        throw ApiError.fail("服务商不存在");
    }

    /** Provider2BBean {partyList[{id, name, province, city}]} for a province and city (names). */
    private static JsonObject providersIn(Store store, String province, String city) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.arr(store.seed(), "providers2B")) {
            JsonObject p = e.getAsJsonObject();
            if (!province.isEmpty() && !Json.str(p, "province").equals(province)) continue;
            if (!city.isEmpty() && !Json.str(p, "city").equals(city)) continue;
            list.add(Json.pick(p, "id", "name", "province", "city"));
        }
        return Json.obj("partyList", list);
    }
}
