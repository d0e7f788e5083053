// Stand-in for the sales server: the agent's goods, categories, brands, promotions, recommendations
// and goods pushed to a store (GoodsManageService, GoodsRecommendService and
// SalesmanSearchService.listAgentGoods of the app).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.server.Endpoints.*;

/**
 * Answers the goods, category, promotion, recommendation and push calls from the goods,
 * categories, promotions, brands, bills and catalogue tables of the SalesServer's db. plain builds
 * short list entries from a goods record. rich adds the running promotion found by promotion (the
 * first whose dates cover now and whose _goods holds the goodsId), stock hints and a free-return
 * tag, and for a storeId above 0 it adds how much that store bought in bills that are not
 * cancelled. filter applies the query filters, hot sorts by _hot from highest down, often sorts by
 * bill count, and SalesServer.page cuts the lists. The push confirm call reports over-stock and
 * over-quota lines, and push appends an entry to the pushes table.
 */
final class GoodsEndpoints {

    private GoodsEndpoints() {
    }

    static String thumb(SalesServer s, JsonObject g) {
        return s.url("static/goods/" + str(g, "code") + "_s.jpg");
    }

    static String picture(SalesServer s, JsonObject g) {
        return s.url("static/goods/" + str(g, "code") + ".jpg");
    }

    /** Whether the goods are drinking water (their category is marked _water). */
    static boolean water(SalesServer s, JsonObject g) {
        for (JsonObject c : all(s.table("categories"))) {
            for (JsonObject ch : list(c, "childCategories")) if (lng(ch, "categoryId") == lng(g, "_categoryId")) return bool(ch, "_water");
        }
        return false;
    }

    /** Goods (model.data.Goods) fields. */
    static JsonObject plain(SalesServer s, JsonObject g) {
        JsonObject o = pick(g, "goodsId", "code", "barcode", "title", "price", "unit", "salesUnit", "salesUnitFactor", "stock");
        o.addProperty("thumb", thumb(s, g));
        o.addProperty("discountPrice", promotion(s, g) != null && "specialOffer".equals(str(promotion(s, g), "activityType")) ? dbl(g, "price") : 0);
        o.addProperty("normalPrice", dbl(g, "originalPrice"));
        o.addProperty("status", str(g, "status") == null ? "enable" : str(g, "status"));
        o.addProperty("amount", 0);
        return o;
    }

    /** The running promotion the goods take part in, or null. */
    static JsonObject promotion(SalesServer s, JsonObject g) {
        String now = now();
        for (JsonObject p : all(s.table("promotions"))) {
            if (str(p, "startDate").compareTo(now) > 0 || str(p, "endDate").compareTo(now) < 0) continue;
            for (JsonElement id : p.getAsJsonArray("_goods")) if (id.getAsLong() == lng(g, "goodsId")) return p;
        }
        return null;
    }

    static String activityType(SalesServer s, JsonObject g) {
        JsonObject p = promotion(s, g);
        return p == null ? "" : str(p, "activityType");
    }

    static JsonObject promotionView(JsonObject p) {
        JsonObject o = pick(p, "activityId", "activityType", "title", "description", "startDate", "endDate", "theme", "head");
        long left = parse(str(p, "endDate")).getTime() - System.currentTimeMillis();
        o.addProperty("left", Math.max(0, left));
        o.addProperty("days", Math.max(0, left / 86_400_000L));
        return o;
    }

    /** How many of the goods the store bought (bills not cancelled) and in how many bills. */
    private static int[] bought(SalesServer s, long storeId, long goodsId) {
        int amount = 0;
        int times = 0;
        for (JsonObject b : s.where("bills", "_storeId", storeId)) {
            if ("cancelled".equals(str(b, "_status"))) continue;
            for (JsonElement d : b.getAsJsonArray("_details")) {
                if (d.getAsJsonArray().get(0).getAsLong() != goodsId) continue;
                amount += d.getAsJsonArray().get(1).getAsInt();
                times++;
            }
        }
        return new int[]{amount, times};
    }

    /** RecommendGoods fields of the goods, for the store (0: none). */
    static JsonObject rich(SalesServer s, JsonObject g, long storeId) {
        JsonObject o = pick(g, "goodsId", "code", "title", "barcode", "spec", "stock", "salesUnit", "salesUnitFactor", "unit", "price",
                "originalPrice", "retailPrice", "series", "brand", "validPeriod");
        JsonObject agent = s.db.getAsJsonObject("agent");
        o.addProperty("thumb", thumb(s, g));
        o.addProperty("picture", picture(s, g));
        o.addProperty("mainPictures", picture(s, g));
        o.addProperty("agentCode", str(agent, "agentCode"));
        o.addProperty("agentName", str(agent, "agentName"));
        o.addProperty("status", str(g, "status") == null ? "enable" : str(g, "status"));
        o.addProperty("stockState", lng(g, "stock") > 0 ? 1 : 0);
        o.addProperty("unitFactor", lng(g, "salesUnitFactor"));
        o.addProperty("salesNumber", lng(g, "_hot"));
        o.addProperty("priceValue", dbl(g, "price"));
        o.addProperty("deliveryType", 1);
        o.addProperty("quantity", 0);
        o.addProperty("cartAmount", 0);
        o.addProperty("quota", -1);
        o.addProperty("shopcartAlert", lng(g, "stock") == 0 ? "已售罄" : lng(g, "stock") < 10 ? "库存紧张" : "");
        JsonObject p = promotion(s, g);
        JsonArray acts = new JsonArray();
        if (p != null) {
            acts.add(promotionView(p));
            o.addProperty("activityType", str(p, "activityType"));
            o.addProperty("activityTitle", str(p, "title"));
            o.addProperty("activityId", lng(p, "activityId"));
            // the app reads a negative quota as "no limit"
            o.addProperty("activityQuota", lng(p, "_quota") > 0 ? lng(p, "_quota") : -1);
            o.addProperty("activityQuotaTotal", lng(p, "_quota"));
            o.addProperty("activityItemQuota", lng(p, "_quota"));
            o.addProperty("discountPrice", dbl(g, "price"));
            if (lng(p, "_quota") > 0) o.addProperty("activityQuotaHint", "每店限购" + lng(p, "_quota") + str(g, "unit"));
        } else {
            o.addProperty("activityType", "");
            o.addProperty("discountPrice", 0);
            o.addProperty("activityQuota", -1);
        }
        o.add("activityList", acts);
        o.addProperty("withAccumulation", false);
        JsonArray tags = new JsonArray();
        if (bool(g, "_freeReturn")) {
            tags.add(obj("title", "包退", "titleColor", "#21B25C", "bgColor", "#FFFFFF", "borderColor", "#21B25C", "bgOpacity", 100,
                    "showPlace", 1, "showShape", 1, "showType", 1, "systemSource", 1, "image", ""));
        }
        o.add("tags", tags);
        if (storeId > 0) {
            int[] b = bought(s, storeId, lng(g, "goodsId"));
            o.addProperty("billTimes", b[1]);
            o.addProperty("recentBillNum", String.valueOf(b[0]));
            o.addProperty("recentBillNumStr", b[0] == 0 ? "" : "近期进货" + b[0] + str(g, "unit"));
            o.addProperty("storeItemQuota", lng(p == null ? new JsonObject() : p, "_quota"));
        }
        return o;
    }

    private static long storeId(SalesServer.Call call) {
        String id = call.param("storeId");
        return id == null || id.isEmpty() ? 0 : Long.parseLong(id);
    }

    private static boolean inCategory(JsonObject g, String categoryId) {
        // the app sends -1 for "all categories"
        return categoryId == null || categoryId.startsWith("-") || String.valueOf(lng(g, "_categoryId")).startsWith(categoryId);
    }

    /** The goods the call's filters let through (keyword, categoryId, brand, series, filterForStore, filterFreeReturn). */
    private static List<JsonObject> filter(SalesServer s, SalesServer.Call call) {
        long storeId = storeId(call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all(s.table("goods"))) {
            if ("disable".equals(str(g, "status"))) continue;
            String k = call.param("keyword");
            if (!(contains(str(g, "title"), k) || contains(str(g, "barcode"), k) || contains(str(g, "brand"), k))) continue;
            if (!inCategory(g, call.param("categoryId"))) continue;
            if (!blank(call.param("brand")) && !call.param("brand").equals(str(g, "brand"))) continue;
            if (!blank(call.param("series")) && !call.param("series").equals(str(g, "series"))) continue;
            if ("true".equals(call.param("filterForStore")) && storeId > 0 && bought(s, storeId, lng(g, "goodsId"))[0] == 0) continue;
            if ("true".equals(call.param("filterFreeReturn")) && !bool(g, "_freeReturn")) continue;
            out.add(g);
        }
        return out;
    }

    private static JsonArray richList(SalesServer s, List<JsonObject> goods, long storeId) {
        JsonArray a = new JsonArray();
        for (JsonObject g : goods) a.add(rich(s, g, storeId));
        return a;
    }

    private static List<JsonObject> hot(SalesServer s) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : all(s.table("goods"))) if (!"disable".equals(str(g, "status"))) goods.add(g);
        goods.sort(Comparator.comparingLong(g -> -lng(g, "_hot")));
        return goods;
    }

    private static List<JsonObject> often(SalesServer s, long storeId) {
        List<JsonObject> goods = new ArrayList<>();
        Map<Long, Integer> times = new HashMap<>();
        for (JsonObject g : all(s.table("goods"))) {
            int t = bought(s, storeId, lng(g, "goodsId"))[1];
            if (t > 0 && !"disable".equals(str(g, "status"))) {
                goods.add(g);
                times.put(lng(g, "goodsId"), t);
            }
        }
        goods.sort(Comparator.comparingInt(g -> -times.get(lng(g, "goodsId"))));
        return goods;
    }

    private static JsonObject activity(SalesServer s, long activityId) {
        JsonObject p = s.find("promotions", "activityId", activityId);
        if (p == null) throw new SalesServer.Failure(REFUSED, "活动不存在或已结束");
        return p;
    }

    private static List<JsonObject> activityGoods(SalesServer s, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : p.getAsJsonArray("_goods")) {
            JsonObject g = s.find("goods", "goodsId", id.getAsLong());
            if (g != null) out.add(g);
        }
        return out;
    }

    private static JsonArray strings(Set<String> set) {
        JsonArray a = new JsonArray();
        for (String x : set) a.add(x);
        return a;
    }

    static void register(SalesServer s) {
        s.on("GET", API + "goods/allCategory/{storeId}", call -> {
            boolean brands = "true".equals(call.param("needRecommendBrand"));
            JsonArray out = new JsonArray();
            Set<String> everyBrand = new LinkedHashSet<>();
            Set<String> everySeries = new LinkedHashSet<>();
            for (JsonObject c : all(s.table("categories"))) {
                JsonObject top = pick(c, "categoryId", "title");
                JsonArray children = new JsonArray();
                Set<String> allBrands = new LinkedHashSet<>();
                Set<String> allSeries = new LinkedHashSet<>();
                for (JsonObject ch : list(c, "childCategories")) {
                    Set<String> b = new LinkedHashSet<>();
                    Set<String> sr = new LinkedHashSet<>();
                    for (JsonObject g : all(s.table("goods"))) {
                        if (lng(g, "_categoryId") != lng(ch, "categoryId")) continue;
                        b.add(str(g, "brand"));
                        sr.add(str(g, "series"));
                    }
                    allBrands.addAll(b);
                    allSeries.addAll(sr);
                    JsonObject child = pick(ch, "categoryId", "title");
                    child.add("brandList", strings(b));
                    child.add("seriesList", strings(sr));
                    child.add("recommendBrandList", brands ? recommendBrands(s, b) : new JsonArray());
                    children.add(child);
                }
                top.add("brandList", strings(allBrands));
                top.add("seriesList", strings(allSeries));
                top.add("recommendBrandList", brands ? recommendBrands(s, allBrands) : new JsonArray());
                top.add("childCategories", children);
                out.add(top);
                everyBrand.addAll(allBrands);
                everySeries.addAll(allSeries);
            }
            if (!brands) return obj("categoryList", out);
            // first, the "all" entry (categoryId -1) whose recommended brands the goods library opens on
            JsonArray withAll = new JsonArray();
            withAll.add(obj("categoryId", -1, "title", "全部", "brandList", strings(everyBrand), "seriesList", strings(everySeries),
                    "recommendBrandList", recommendBrands(s, everyBrand), "childCategories", new JsonArray()));
            withAll.addAll(out);
            return obj("categoryList", withAll);
        });
        s.on("GET", API + "goods/v2/list", call -> {
            List<JsonObject> found = filter(s, call);
            return obj("bundleList", new JsonArray(), "goodsList", richList(s, SalesServer.page(call, found), storeId(call)));
        });
        s.on("GET", API + "goods/goodsList", call ->
                obj("goodsList", plainList(s, SalesServer.page(call, filter(s, call)))));
        s.on("GET", API + "goods/agentGoodsList", call ->
                obj("goodsList", plainList(s, SalesServer.page(call, filter(s, call)))));
        s.on("GET", API + "goods/filter/brandList", call -> {
            Set<String> brands = new LinkedHashSet<>();
            for (JsonObject g : all(s.table("goods"))) brands.add(str(g, "brand"));
            return obj("brandList", strings(brands));
        });
        s.on("GET", API + "goods/agentHotSales", call ->
                obj("bundleList", new JsonArray(), "goodsList", richList(s, SalesServer.page(call, hot(s)), storeId(call))));
        s.on("GET", API + "goods/oftenEnough", call ->
                obj("bundleList", new JsonArray(), "goodsList", richList(s, SalesServer.page(call, often(s, storeId(call))), storeId(call))));
        s.on("GET", API + "goods/recommend", call -> {
            long storeId = storeId(call);
            StoreEndpoints.store(s, call, storeId);
            JsonArray acts = new JsonArray();
            String now = now();
            for (JsonObject p : all(s.table("promotions"))) {
                if (str(p, "startDate").compareTo(now) > 0 || str(p, "endDate").compareTo(now) < 0) continue;
                List<JsonObject> goods = activityGoods(s, p);
                acts.add(obj("activity", promotionView(p), "contentList", richList(s, goods.subList(0, Math.min(3, goods.size())), storeId),
                        "showMore", goods.size() > 3));
            }
            List<JsonObject> hot = hot(s);
            List<JsonObject> often = often(s, storeId);
            return obj("activitiesAndGoods", acts, "agentHotSalesList", richList(s, hot.subList(0, Math.min(4, hot.size())), storeId),
                    "agentHotSalesShowMore", hot.size() > 4, "oftenEnoughList", richList(s, often.subList(0, Math.min(4, often.size())), storeId),
                    "oftenEnoughShowMore", often.size() > 4);
        });
        s.on("GET", API + "goods/brand", call -> {
            Set<String> brands = new LinkedHashSet<>();
            Set<String> series = new LinkedHashSet<>();
            for (JsonObject g : activityGoods(s, activity(s, Long.parseLong(call.param("actId"))))) {
                brands.add(str(g, "brand"));
                series.add(str(g, "series"));
            }
            return obj("brandList", strings(brands), "seriesList", strings(series));
        });
        s.on("POST", API + "goods/activityGoodsList", call -> {
            JsonObject in = call.json();
            JsonObject p = activity(s, lng(in, "activityId"));
            Set<String> brands = new HashSet<>();
            Set<String> series = new HashSet<>();
            if (in.has("brandList") && in.get("brandList").isJsonArray()) for (JsonElement e : in.getAsJsonArray("brandList")) brands.add(e.getAsString());
            if (in.has("seriesList") && in.get("seriesList").isJsonArray()) for (JsonElement e : in.getAsJsonArray("seriesList")) series.add(e.getAsString());
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : activityGoods(s, p)) {
                if (!brands.isEmpty() && !brands.contains(str(g, "brand"))) continue;
                if (!series.isEmpty() && !series.contains(str(g, "series"))) continue;
                found.add(g);
            }
            int offset = (int) lng(in, "offset");
            int limit = in.has("limit") && lng(in, "limit") > 0 ? (int) lng(in, "limit") : found.size();
            List<JsonObject> page = found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + limit));
            return obj("activity", promotionView(p), "contentList", richList(s, page, lng(in, "storeId")));
        });
        s.on("GET", API + "goods/match", call -> {
            long storeId = storeId(call);
            String barcode = call.param("barcode");
            JsonObject g = blank(barcode) ? null : s.find("goods", "barcode", barcode.trim());
            JsonArray similar = new JsonArray();
            if (g != null) {
                for (JsonObject o : all(s.table("goods"))) {
                    if (lng(o, "goodsId") != lng(g, "goodsId") && lng(o, "_categoryId") == lng(g, "_categoryId") && lng(o, "stock") > 0) similar.add(rich(s, o, storeId));
                }
                return obj("matchGoods", rich(s, g, storeId), "similarGoodsList", similar, "matchType", lng(g, "stock") > 0 ? "record" : "recordNoStock");
            }
            JsonObject outside = blank(barcode) ? null : s.find("catalogue", "barcode", barcode.trim());
            if (outside != null) {
                for (JsonObject o : all(s.table("goods"))) if (str(o, "brand").equals(str(outside, "brand")) && lng(o, "stock") > 0) similar.add(rich(s, o, storeId));
                return obj("matchGoods", pick(outside, "barcode", "title", "brand"), "similarGoodsList", similar, "matchType", "externalRecord");
            }
            return obj("matchGoods", null, "similarGoodsList", similar, "matchType", "none");
        });
        s.on("POST", API + "goods/push/confirm/{storeId}", call -> {
            long storeId = Long.parseLong(call.param("storeId"));
            StoreEndpoints.store(s, call, storeId);
            JsonArray results = new JsonArray();
            for (JsonObject p : list(call.json(), "goodsPushList")) {
                JsonObject g = s.find("goods", "goodsId", lng(p, "goodsId"));
                if (g == null) continue;
                long want = lng(p, "quantity");
                long stock = lng(g, "stock");
                JsonObject promo = promotion(s, g);
                long quota = promo == null ? 0 : lng(promo, "_quota");
                boolean overStock = want > stock;
                boolean overQuota = quota > 0 && want > quota;
                if (!overStock && !overQuota) continue;
                long discounted = promo == null ? 0 : Math.min(Math.min(want, stock), quota > 0 ? quota : want);
                long origin = Math.min(want, stock) - discounted;
                results.add(obj("title", str(g, "title"), "goodsId", lng(g, "goodsId"), "bundleId", 0, "picture", picture(s, g),
                        "shopcartAlert", overStock ? "库存仅剩" + stock + str(g, "unit") : "每店限购" + quota + str(g, "unit"),
                        "type", overStock && overQuota ? "OverStockQuota" : overStock ? "OverStock" : "OverQuota",
                        "suggestDiscountAmount", discounted, "suggestOriginAmount", origin));
            }
            return obj("confirmResultList", results);
        });
        s.on("POST", API + "goods/push/{storeId}", call -> {
            long storeId = Long.parseLong(call.param("storeId"));
            StoreEndpoints.store(s, call, storeId);
            JsonObject in = call.json();
            List<JsonObject> goods = list(in, "goodsPushList");
            List<JsonObject> bundles = list(in, "bundlePushList");
            if (goods.isEmpty() && bundles.isEmpty()) throw new SalesServer.Failure(REFUSED, "请选择要推送的商品");
            Set<Long> categories = new HashSet<>();
            for (JsonObject p : goods) {
                JsonObject g = s.find("goods", "goodsId", lng(p, "goodsId"));
                if (g != null) categories.add(lng(g, "_categoryId"));
            }
            JsonArray items = new JsonArray();
            for (JsonObject p : goods) items.add(pick(p, "goodsId", "quantity", "pushType", "activityId"));
            s.table("pushes").add(obj("id", s.nextId("pushes"), "_storeId", storeId, "_employeeId", employeeId(call), "time", now(), "goods", items));
            return obj("categoryCount", categories.size(), "goodsCount", goods.size() + bundles.size(), "pushDurationMin", (int) Math.ceil(lng(in, "pushDurationSec") / 60.0));
        });
    }

    private static JsonArray recommendBrands(SalesServer s, Set<String> names) {
        JsonArray a = new JsonArray();
        for (JsonObject b : all(s.table("brands"))) if (names.contains(str(b, "brandName"))) a.add(b.deepCopy());
        return a;
    }

    private static JsonArray plainList(SalesServer s, List<JsonObject> goods) {
        JsonArray a = new JsonArray();
        for (JsonObject g : goods) a.add(plain(s, g));
        return a;
    }
}
