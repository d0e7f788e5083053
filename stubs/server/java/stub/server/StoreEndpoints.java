// Stand-in for the sales server: stores, routes, survey (visit library) stores, store accounts,
// areas, addresses, the store board and the goods gathering tasks (StoreService, StoreRegisterApi,
// StoreAccountService, StoreAddressService, StoreBoardService, StoreCoordinateService,
// SalesmanSearchService.searchStores of the app).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stub.server.Endpoints.*;

final class StoreEndpoints {

    private StoreEndpoints() {
    }

    // ---------------------------------------------------------------- shared views

    /** Sets the area ids and names of the record from its street (level 4) area id. */
    static void area(SalesServer s, JsonObject target, long areaId) {
        String[] ids = {"provinceId", "cityId", "countyId", "districtId"};
        String[] names = {"province", "city", "county", "district"};
        JsonObject a = s.find("areas", "id", areaId);
        while (a != null) {
            int level = a.get("level").getAsInt();
            target.addProperty(ids[level - 1], lng(a, "id"));
            target.addProperty(names[level - 1], str(a, "name"));
            a = s.find("areas", "id", lng(a, "parentId"));
        }
    }

    /** The store's newest bill that was not cancelled, or null. */
    static JsonObject lastBill(SalesServer s, long storeId) {
        JsonObject last = null;
        for (JsonObject b : s.where("bills", "_storeId", storeId)) {
            if ("cancelled".equals(str(b, "_status"))) continue;
            if (last == null || str(b, "saleDate").compareTo(str(last, "saleDate")) > 0) last = b;
        }
        return last;
    }

    /** The count, amount and non-water amount of the store's bills that were not cancelled, sold within the dates (either may be empty). */
    static double[] bills(SalesServer s, long storeId, String from, String to) {
        double[] out = new double[3];
        for (JsonObject b : s.where("bills", "_storeId", storeId)) {
            if ("cancelled".equals(str(b, "_status")) || !within(str(b, "saleDate"), from, to)) continue;
            out[0]++;
            out[1] += BillEndpoints.total(b);
            out[2] += BillEndpoints.nonWater(s, b);
        }
        return out;
    }

    /** The open sign-in (not signed out) of the salesman, or null. */
    static JsonObject openSign(SalesServer s, long employeeId) {
        for (JsonObject v : s.where("signs", "_employeeId", employeeId)) {
            if (str(v, "outTime") == null) return v;
        }
        return null;
    }

    /** Store (and StoreCollection) fields of the record as the caller sees it. */
    static JsonObject view(SalesServer s, SalesServer.Call call, JsonObject st) {
        JsonObject o = pick(st, "storeId", "title", "account", "contacts", "tel", "headPhoto", "indoorPhoto", "address",
                "latitude", "longitude", "storeType", "storeSource", "storeStatus", "storeStatusDesc", "status", "checkStatus",
                "interrelateStatus", "surveyRecheckStatus", "officialEmpId", "locked", "canRecommendBill", "operateAuth");
        if (!o.has("headPhoto")) o.addProperty("headPhoto", ""); // store detail shows it as a row of its own
        long storeId = lng(st, "storeId");
        o.addProperty("storeTitle", str(st, "title"));
        area(s, o, lng(st, "_area"));
        o.addProperty("officialEmpName", userName(s, lng(st, "officialEmpId")));
        JsonObject route = s.find("routes", "routeId", lng(st, "_routeId"));
        o.addProperty("routeTitle", route == null ? "" : str(route, "title"));
        o.addProperty("distance", !placed(st) ? -1 : located(call) ? distance(Double.parseDouble(call.param("latitude")), Double.parseDouble(call.param("longitude")),
                dbl(st, "latitude"), dbl(st, "longitude")) : 0);
        long related = lng(st, "_interrelateId");
        JsonObject other = related > 0 ? s.find("stores", "storeId", related) : null;
        o.add("interrelateStore", other == null ? com.google.gson.JsonNull.INSTANCE
                : obj("interrelateStatus", lng(st, "interrelateStatus"), "storeId", related, "storeTitle", str(other, "title")));
        // the app's codes: 1 signed in and out today (the visit map marks a store so on its sign-out), 2 signed in, not out yet
        int sign = 0;
        for (JsonObject v : s.where("signs", "storeId", storeId)) {
            if (str(v, "outTime") == null) sign = 2;
            else if (sign == 0 && str(v, "inTime").startsWith(today())) sign = 1;
        }
        o.addProperty("signStatus", sign);
        double[] bills = bills(s, storeId, null, null);
        JsonObject last = lastBill(s, storeId);
        o.addProperty("lastBillTimeDiffDays", last == null ? -1 : daysSince(str(last, "saleDate")));
        o.addProperty("billCount", (int) bills[0]);
        o.addProperty("billAmount", round2(bills[1]));
        if (st.has("_pcrlId")) {
            int status = pcrlStatus(call, st);
            o.addProperty("pcrlStoreStatus", status);
            o.addProperty("storeStatusStr", status == 1 ? "可领取" : status == 2 ? "我已领取" : "他人已领取");
        } else {
            o.addProperty("storeStatusStr", str(st, "storeStatusDesc"));
        }
        return o;
    }

    /** 1: in the pool, may be drawn; 2: drawn by the caller, may be returned; 3: drawn by another. */
    static int pcrlStatus(SalesServer.Call call, JsonObject st) {
        if (!st.has("_poolOwner") || st.get("_poolOwner").isJsonNull()) return 1;
        return lng(st, "_poolOwner") == employeeId(call) ? 2 : 3;
    }

    /** Whether the store is the caller's (a manager sees every store). */
    static boolean mine(SalesServer s, SalesServer.Call call, JsonObject st) {
        if (manager(call)) return true;
        long me = employeeId(call);
        if (lng(st, "officialEmpId") == me || lng(st, "_poolOwner") == me) return true;
        JsonObject route = s.find("routes", "routeId", lng(st, "_routeId"));
        return route != null && lng(route, "_employeeId") == me;
    }

    static List<JsonObject> myStores(SalesServer s, SalesServer.Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : all(s.table("stores"))) if (mine(s, call, st)) out.add(st);
        return out;
    }

    static JsonObject store(SalesServer s, SalesServer.Call call, long storeId) {
        JsonObject st = s.find("stores", "storeId", storeId);
        if (st == null || !(mine(s, call, st) || st.has("_pcrlId"))) throw new SalesServer.Failure(REFUSED, "门店不存在或无权查看");
        return st;
    }

    /** Views of the stores, nearest first when the caller sent where it is. */
    static List<JsonObject> views(SalesServer s, SalesServer.Call call, List<JsonObject> stores) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : stores) out.add(view(s, call, st));
        if (located(call)) out.sort(NEAREST);
        return out;
    }

    static boolean matches(JsonObject st, String keyword) {
        return contains(str(st, "title"), keyword) || contains(str(st, "contacts"), keyword) || contains(str(st, "tel"), keyword)
                || contains(str(st, "address"), keyword) || contains(str(st, "account"), keyword);
    }

    /** StoreLibraryDataBean / NewStoreDataBean of one store. */
    static JsonObject detail(SalesServer s, SalesServer.Call call, JsonObject st) {
        long storeId = lng(st, "storeId");
        JsonObject lib = view(s, call, st);
        lib.addProperty("chainStore", lng(st, "chainStore"));
        for (String k : new String[]{"checkTitle", "checkAddress", "checkTel", "checkContacts"}) lib.addProperty(k, lng(st, k));
        lib.addProperty("checkRemark", str(st, "checkRemark") == null ? "" : str(st, "checkRemark"));
        lib.add("feedbackList", VisitEndpoints.feedbacks(s, storeId));
        JsonObject pcrl = null;
        if (st.has("_pcrlId")) {
            JsonObject pool = s.find("pools", "pcrlId", lng(st, "_pcrlId"));
            pcrl = obj("pcrlId", lng(st, "_pcrlId"), "pcrlStoreStatus", lib.get("pcrlStoreStatus"),
                    "storeStatusStr", lib.get("storeStatusStr"), "title", pool == null ? "" : str(pool, "title"));
        }
        // the survey visit as the app reads it: maxDistance = the sign range allowed (digits), a state text only once it blocks signing
        String range = String.valueOf(lng(s.db.getAsJsonObject("visitRule"), "signRange"));
        JsonObject survey = obj("inTime", null, "outTime", null, "maxDistance", range, "visitStateDesc", "");
        for (JsonObject v : s.where("surveySigns", "storeId", storeId)) {
            survey = obj("inTime", str(v, "inTime"), "outTime", str(v, "outTime"), "maxDistance", range,
                    "visitStateDesc", str(v, "outTime") == null ? "" : "已完成拜访");
        }
        boolean official = lng(st, "storeSource") == 1;
        boolean canBill = bool(st, "canRecommendBill");
        JsonArray stat = new JsonArray();
        JsonObject last = lastBill(s, storeId);
        stat.add(obj("head", "累计下单", "content", lib.get("billCount").getAsInt() + "单 / " + String.format("%.2f", lib.get("billAmount").getAsDouble()) + "元"));
        stat.add(obj("head", "最近下单", "content", last == null ? "未下单" : str(last, "saleDate").substring(0, 10)));
        return obj("isDisplayAccountButton", official && blank(str(st, "account")), "isDisplayAfterSalesButton", official && canBill,
                "pcrl", pcrl, "store", lib, "storeOptionDataList", options(s, storeId), "visit", survey,
                "storeTagList", st.has("_tags") ? st.get("_tags").deepCopy() : new JsonArray(),
                "storeVisit", VisitEndpoints.visitInfo(s, call, st), "statStrList", stat,
                "buttonDisplayStatus", obj("displaySignButton", official || lng(st, "storeSource") == 2, "displayEditButton", true,
                        "displayAfterSalesButton", official && canBill, "displayGatherButton", official,
                        "displayAccountButton", official && blank(str(st, "account")), "displayBillButton", canBill,
                        "displayFreeBillButton", canBill && bool(call.user, "hasOrderPrivilege")));
    }

    static JsonArray options(SalesServer s, long storeId) {
        JsonArray a = new JsonArray();
        for (JsonObject o : s.where("storeOptions", "_storeId", storeId)) a.add(pick(o, "groupCode", "optionCode", "content"));
        return a;
    }

    private static JsonObject optionGroups(SalesServer s, String kind) {
        JsonArray groups = s.db.getAsJsonObject("optionGroups").getAsJsonArray(kind).deepCopy();
        // the data's immutable is the group's rule: immutable once it holds a value; the request names no store, so
        // no group holds one yet and each can be filled
        for (JsonElement g : groups) g.getAsJsonObject().addProperty("immutable", false);
        return obj("optionGroupList", groups);
    }

    // ---------------------------------------------------------------- endpoints

    static void register(SalesServer s) {
        s.on("GET", API + "feature/options/survey", call -> optionGroups(s, "survey"));
        s.on("GET", API + "feature/options/instore", call -> optionGroups(s, "instore"));
        s.on("GET", API + "feature/options/outstore", call -> optionGroups(s, "outstore"));

        s.on("GET", API + "store/survey", call -> detail(s, call, store(s, call, Long.parseLong(call.param("storeId")))));
        s.on("GET", API + "store/check", call -> {
            String account = call.param("account");
            JsonObject st = blank(account) ? null : s.find("stores", "account", account.trim());
            if (st == null) throw new SalesServer.Failure(REFUSED, "该账号未注册门店");
            return detail(s, call, st);
        });
        s.on("POST", API + "store/v3/save", call -> obj("store", view(s, call, save(s, call, call.json()))));
        s.on("POST", API + "store/coordinate", call -> {
            JsonObject in = call.json();
            JsonObject st = store(s, call, lng(in, "storeId"));
            if (dbl(in, "latitude") <= 0 || dbl(in, "longitude") <= 0) throw new SalesServer.Failure(REFUSED, "定位失败，请重试");
            st.addProperty("latitude", dbl(in, "latitude"));
            st.addProperty("longitude", dbl(in, "longitude"));
            if (!blank(str(in, "address"))) st.addProperty("address", str(in, "address"));
            return obj();
        });
        s.on("POST", API + "area/convert", call -> {
            JsonObject in = call.json();
            JsonObject best = null;
            int bestDistance = Integer.MAX_VALUE;
            for (JsonObject st : all(s.table("stores"))) {
                int d = distance(dbl(in, "latitude"), dbl(in, "longitude"), dbl(st, "latitude"), dbl(st, "longitude"));
                if (d < bestDistance) {
                    bestDistance = d;
                    best = st;
                }
            }
            JsonObject zone = new JsonObject();
            // the street whose stores lie nearest (within 3 km), else only what the address names
            long areaId = best != null && bestDistance < 3000 ? lng(best, "_area") : 0;
            if (areaId == 0) {
                for (JsonObject a : all(s.table("areas"))) if (contains(str(in, "address"), str(a, "name")) && !blank(str(in, "address"))) areaId = lng(a, "id");
            }
            area(s, zone, areaId);
            zone.addProperty("completelyConvert", zone.has("districtId"));
            return obj("zskxArea", zone);
        });
        s.on("GET", API + "store/area/{level}/{parentId}", call -> obj("areaList", arr(s.where("areas",
                "level", call.param("level"), "parentId", call.param("parentId")))));

        s.on("GET", API + "store/list", call -> {
            String source = call.param("storeSource");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject st : myStores(s, call)) {
                if (source != null && !"0".equals(source) && !source.equals(str(st, "storeSource"))) continue;
                if (matches(st, call.param("keyword"))) found.add(st);
            }
            return obj("stores", arr(SalesServer.page(call, views(s, call, found))));
        });
        s.on("GET", API + "store/salesmanStoreList", call -> {
            List<JsonObject> found = new ArrayList<>();
            String pool = call.param("pcrlId");
            for (JsonObject st : all(s.table("stores"))) {
                boolean inScope = pool != null ? pool.equals(str(st, "_pcrlId")) : mine(s, call, st) && lng(st, "storeSource") == 1;
                if (inScope && matches(st, call.param("keyword"))) found.add(st);
            }
            return obj("storeList", arr(SalesServer.page(call, views(s, call, found))));
        });
        s.on("GET", API + "store/routeStores", call -> {
            String type = call.param("routeType");
            long routeId = call.param("routeId") == null ? 0 : Long.parseLong(call.param("routeId"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject st : myStores(s, call)) {
                if ("survey".equals(type)) {
                    if (lng(st, "storeSource") != 2) continue;
                    if (call.param("surveyStatus") != null && lng(st, "checkStatus") != Long.parseLong(call.param("surveyStatus"))) continue;
                    if (call.param("interrelateStatus") != null && lng(st, "interrelateStatus") != Long.parseLong(call.param("interrelateStatus"))) continue;
                } else {
                    if (routeId > 0 && lng(st, "_routeId") != routeId) continue;
                    if ("default".equals(type) && lng(st, "_routeId") > 0) continue; // the stores on no route
                    if ("1".equals(call.param("belongTo")) && lng(st, "officialEmpId") != employeeId(call)) continue;
                }
                found.add(st);
            }
            List<JsonObject> views = views(s, call, found);
            String from = call.param("startDate"), to = call.param("endDate");
            for (JsonObject v : views) { // the bills of the chosen dates (all of them without dates)
                double[] bills = bills(s, lng(v, "storeId"), from, to);
                v.addProperty("billCount", (int) bills[0]);
                v.addProperty("billAmount", round2(bills[1]));
            }
            String order = call.param("orderBy"); // the app's sort codes (StoreFilterData): amount, count
            if ("amount".equals(order)) views.sort(Comparator.comparingDouble(o -> -o.get("billAmount").getAsDouble()));
            else if ("count".equals(order)) views.sort(Comparator.comparingInt(o -> -o.get("billCount").getAsInt()));
            return obj("stores", arr(SalesServer.page(call, views)));
        });
        s.on("GET", API + "store/record/recentSurveyStore", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject st : myStores(s, call)) {
                if (lng(st, "storeSource") == 2 && contains(str(st, "title"), call.param("storeTitle"))) found.add(st);
            }
            return obj("fullStores", new JsonArray(), "surveyStores", arr(SalesServer.page(call, views(s, call, found))));
        });
        s.on("GET", API + "store/record/recentFullStore", call -> {
            String surveyId = call.param("surveyStoreId");
            JsonObject survey = surveyId == null ? null : s.find("stores", "storeId", surveyId);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject st : myStores(s, call)) if (lng(st, "storeSource") == 1) found.add(st);
            List<JsonObject> views = views(s, call, found);
            if (survey != null) {
                for (JsonObject v : views) v.addProperty("distance", placed(survey) && placed(v) ? distance(dbl(survey, "latitude"), dbl(survey, "longitude"), dbl(v, "latitude"), dbl(v, "longitude")) : -1);
                views.sort(NEAREST);
            }
            return obj("fullStores", arr(SalesServer.page(call, views)), "surveyStores", new JsonArray());
        });
        s.on("GET", API + "store/interrelate", call -> {
            JsonObject survey = store(s, call, Long.parseLong(call.param("surveyStoreId")));
            String action = call.param("interrelateAction");
            if ("cancel".equals(action)) {
                JsonObject other = s.find("stores", "storeId", lng(survey, "_interrelateId"));
                survey.remove("_interrelateId");
                survey.addProperty("interrelateStatus", 3);
                if (other != null) {
                    other.remove("_interrelateId");
                    other.addProperty("interrelateStatus", 3);
                }
                return obj();
            }
            JsonObject official = store(s, call, Long.parseLong(call.param("storeId")));
            if (lng(official, "storeSource") != 1) throw new SalesServer.Failure(REFUSED, "只能关联正式门店");
            // the app's codes: 0 submitted (waiting), 1 related, 3 not submitted
            survey.addProperty("_interrelateId", lng(official, "storeId"));
            survey.addProperty("interrelateStatus", 0);
            official.addProperty("interrelateStatus", 0);
            official.addProperty("_interrelateId", lng(survey, "storeId"));
            return obj();
        });

        s.on("GET", API + "store/routes/list", call -> obj("routes", arr(routes(s, call, null, null)), "displayStat", true, "hideVisitFinishRatio", false));
        s.on("GET", API + "store/routes/fullInfoList", call -> {
            List<JsonObject> list = routes(s, call, call.param("startDate"), call.param("endDate"));
            String order = call.param("orderBy");
            if ("amount".equals(order)) list.sort(Comparator.comparingDouble(o -> -Double.parseDouble(o.get("billAmount").getAsString())));
            else if ("count".equals(order)) list.sort(Comparator.comparingInt(o -> -Integer.parseInt(o.get("billCount").getAsString())));
            int size = call.intParam("pageSize", 20);
            int from = Math.min(list.size(), (call.intParam("page", 1) - 1) * size);
            List<JsonObject> page = new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
            if (from == 0) { // the first page ends with the caller's stores on no route and the survey stores
                int unrouted = 0;
                int survey = 0;
                for (JsonObject st : myStores(s, call)) {
                    if (lng(st, "storeSource") == 2) survey++;
                    if (lng(st, "_routeId") == 0) unrouted++;
                }
                page.add(obj("routeId", 0, "routeType", "default", "title", "未分配线路门店", "storeCount", unrouted));
                page.add(obj("routeId", 0, "routeType", "survey", "title", "拜访库门店", "storeCount", survey));
            }
            return obj("routes", arr(page), "displayStat", true, "hideVisitFinishRatio", false);
        });
        s.on("GET", API + "store/routes/visitInfo/{routeId}", call -> {
            long routeId = Long.parseLong(call.param("routeId"));
            List<JsonObject> stores = s.where("stores", "_routeId", routeId);
            int size = call.intParam("pageSize", 20);
            int first = (call.intParam("page", 1) - 1) * size;
            JsonArray out = new JsonArray();
            for (int i = first; i < first + size && i < 30; i++) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -i);
                String d = day(c.getTime());
                int visited = 0;
                int short_ = 0;
                for (JsonObject st : stores) {
                    for (JsonObject v : s.where("signs", "storeId", lng(st, "storeId"))) {
                        if (!str(v, "inTime").startsWith(d)) continue;
                        visited++;
                        if (str(v, "outTime") == null) short_++;
                        break;
                    }
                }
                if (visited == 0 && i > 0) continue;
                out.add(obj("visitDate", d, "visitFinishRate", stores.isEmpty() ? "0%" : Math.round(100.0 * visited / stores.size()) + "%",
                        "visitExceptionRate", visited == 0 ? "0%" : Math.round(100.0 * short_ / visited) + "%"));
            }
            return obj("visitInfoList", out);
        });
        s.on("POST", API + "store/routes/save", call -> {
            JsonObject in = call.json();
            JsonObject route = s.require("routes", "routeId", lng(in, "routeId"));
            if (lng(route, "_employeeId") != employeeId(call) && !manager(call)) throw new SalesServer.Failure(REFUSED, "无权修改该路线");
            List<Long> ids = new ArrayList<>();
            if (lng(in, "storeId") > 0) ids.add(lng(in, "storeId"));
            if (in.has("storeIdList") && in.get("storeIdList").isJsonArray()) for (JsonElement e : in.getAsJsonArray("storeIdList")) ids.add(e.getAsLong());
            if (ids.isEmpty()) throw new SalesServer.Failure(REFUSED, "请选择门店");
            for (long id : ids) store(s, call, id).addProperty("_routeId", lng(route, "routeId"));
            return obj();
        });

        s.on("POST", API + "store/survey/visit", call -> {
            JsonObject in = call.json();
            JsonObject st = store(s, call, lng(in, "storeId"));
            int d = distance(dbl(in, "latitude"), dbl(in, "longitude"), dbl(st, "latitude"), dbl(st, "longitude"));
            JsonObject open = null;
            for (JsonObject v : s.where("surveySigns", "storeId", lng(st, "storeId"), "_employeeId", employeeId(call))) if (str(v, "outTime") == null) open = v;
            if (lng(in, "type") == 2) {
                if (open == null) throw new SalesServer.Failure(REFUSED, "尚未开始拜访");
                open.addProperty("outTime", now());
                open.addProperty("maxDistance", Math.max(d, Integer.parseInt(str(open, "maxDistance").replace("米", ""))) + "米");
            } else {
                if (open != null) throw new SalesServer.Failure(REFUSED, "该门店拜访尚未结束");
                s.table("surveySigns").add(obj("id", s.nextId("surveySigns"), "storeId", lng(st, "storeId"), "_employeeId", employeeId(call),
                        "inTime", now(), "outTime", null, "maxDistance", d + "米", "latitude", dbl(in, "latitude"), "longitude", dbl(in, "longitude")));
            }
            return obj();
        });

        s.on("GET", API + "store/sign/gather/record", call -> {
            long storeId = Long.parseLong(call.param("storeId"));
            store(s, call, storeId);
            JsonObject rule = s.db.getAsJsonObject("gather");
            JsonArray groups = new JsonArray();
            for (JsonObject d : list(rule, "details")) {
                JsonArray goods = new JsonArray();
                for (JsonObject g : s.where("gathered", "_storeId", storeId, "detailId", lng(d, "detailId"))) goods.add(gatherGoods(s, str(g, "barcode")));
                int done = goods.size();
                groups.add(obj("ruleDetail", obj("categoryDesc", str(d, "categoryDesc"), "detailId", lng(d, "detailId"), "categoryId", lng(d, "categoryId"),
                        "amount", lng(d, "amount"), "doneAmount", done, "doneStatus", done >= lng(d, "amount") ? 1 : 0), "goodsList", goods));
            }
            return obj("detailList", groups, "rule", pick(rule, "ruleId", "title", "remark"));
        });
        s.on("GET", API + "store/sign/gather/barcode", call -> {
            long storeId = Long.parseLong(call.param("storeId"));
            store(s, call, storeId);
            String barcode = call.param("barcode");
            JsonObject g = gatherGoods(s, barcode);
            if (g == null) throw new SalesServer.Failure(REFUSED, "未找到条码为" + barcode + "的商品");
            boolean done = !s.where("gathered", "_storeId", storeId, "barcode", barcode).isEmpty();
            g.addProperty("status", done ? 0 : 1);
            g.addProperty("remark", done ? "该商品已采集" : "");
            return obj("goods", g);
        });
        s.on("POST", API + "store/sign/gather/done", call -> {
            JsonObject in = call.json();
            long storeId = lng(in, "storeId");
            store(s, call, storeId);
            long detailId = in.has("ruleDetail") && !in.get("ruleDetail").isJsonNull() ? lng(in.getAsJsonObject("ruleDetail"), "detailId") : 0;
            int added = 0;
            for (JsonObject g : list(in, "goodsList")) {
                String barcode = str(g, "barcode");
                if (blank(barcode) || !s.where("gathered", "_storeId", storeId, "barcode", barcode).isEmpty()) continue;
                s.table("gathered").add(obj("id", s.nextId("gathered"), "_storeId", storeId, "detailId", detailId, "barcode", barcode));
                added++;
            }
            if (added == 0) throw new SalesServer.Failure(REFUSED, "没有新采集的商品");
            return obj();
        });

        s.on("GET", API + "store/findByAccount/{account}", call -> accountInfo(s, call, call.param("account")));
        s.on("GET", API + "store/record/verifyCaptcha", call -> {
            AccountEndpoints.checkCaptcha(s, call.param("mobile"), call.param("captcha"));
            if (s.find("stores", "account", call.param("mobile")) != null) return accountInfo(s, call, call.param("mobile"));
            // a new phone: the store's buyer account is opened now, its login and first password handed back
            String pass = String.format("%06d", (long) (Math.random() * 1_000_000));
            long storeId = next(s, "stores", "storeId");
            s.table("stores").add(obj("storeId", storeId, "title", "", "account", call.param("mobile"), "tel", call.param("mobile"), "_password", pass,
                    "storeSource", 1, "storeStatus", "waitRecord", "storeStatusDesc", "待建档", "status", "normal", "checkStatus", 0, "interrelateStatus", 3,
                    "surveyRecheckStatus", 0, "officialEmpId", employeeId(call), "signStatus", 0, "locked", false, "canRecommendBill", false,
                    "operateAuth", true, "chainStore", 0, "_created", now(), "_tags", new JsonArray()));
            return obj("accountInfo", obj("accountExist", false, "fullRecord", false, "storeId", storeId, "submitInterrelate", false,
                    "loginName", call.param("mobile"), "loginPass", pass));
        });
        s.on("POST", API + "store/completeInfo/sendCaptcha", call -> {
            JsonObject in = call.json();
            store(s, call, lng(in, "storeId"));
            if (s.find("stores", "account", str(in, "mobile")) != null) throw new SalesServer.Failure(REFUSED, "该手机号已注册门店账号");
            return AccountEndpoints.sendCaptcha(s, str(in, "mobile"), "store");
        });
        s.on("POST", API + "store/completeInfo/verifyphone", call -> {
            JsonObject in = call.json();
            JsonObject st = store(s, call, lng(in, "storeId"));
            AccountEndpoints.checkCaptcha(s, str(in, "mobile"), str(in, "captcha"));
            st.addProperty("account", str(in, "mobile"));
            if ("waitRecord".equals(str(st, "storeStatus"))) {
                st.addProperty("storeStatus", "waitOpen");
                st.addProperty("storeStatusDesc", "待开通");
            }
            return obj("userAndStore", obj("storeId", lng(st, "storeId"), "loginName", str(in, "mobile")));
        });
        s.on("POST", API + "store/saveInfo", call -> {
            JsonObject in = call.json();
            JsonObject st = store(s, call, lng(in, "storeId"));
            if (blank(str(in, "storeTitle")) && blank(str(in, "title"))) throw new SalesServer.Failure(REFUSED, "请填写门店名称");
            JsonObject apply = s.find("approveApplies", "storeId", lng(st, "storeId"));
            if (apply == null) {
                apply = new JsonObject();
                s.table("approveApplies").add(apply);
            }
            for (String k : in.keySet()) if (!k.startsWith("_")) apply.add(k, in.get(k));
            apply.addProperty("storeId", lng(st, "storeId"));
            apply.addProperty("approveMsg", "资料已提交，等待审核");
            st.addProperty("storeStatus", "isChecking");
            st.addProperty("storeStatusDesc", "审核中");
            st.addProperty("checkStatus", 0); // the app's codes: 0 submitted (under review), 1 passed, 2 rejected
            return obj();
        });
        s.on("GET", API + "store/approveApply", call -> {
            JsonObject st = store(s, call, Long.parseLong(call.param("storeId")));
            JsonObject apply = view(s, call, st);
            apply.addProperty("storeTitle", str(st, "title"));
            apply.addProperty("approveMsg", "");
            JsonObject saved = s.find("approveApplies", "storeId", lng(st, "storeId"));
            if (saved != null) for (String k : saved.keySet()) apply.add(k, saved.get(k));
            JsonArray images = new JsonArray();
            for (String k : new String[]{"headerPhoto", "instorePhoto", "licensePhoto"}) if (!blank(str(apply, k))) images.add(str(apply, k));
            apply.add("uploadImageList", images);
            return obj("approveApply", apply);
        });
        s.on("GET", API + "store/addresses/{storeId}", call -> {
            long storeId = Long.parseLong(call.param("storeId"));
            store(s, call, storeId);
            JsonArray out = new JsonArray();
            for (JsonObject a : s.where("addresses", "_storeId", storeId)) {
                JsonObject o = pick(a, "infoId", "storeName", "contacts", "tel", "address", "isDefault");
                area(s, o, lng(a, "_area"));
                out.add(o);
            }
            return obj("receiveInfos", out);
        });

        s.on("GET", API + "board/store/lastBillTime/overview", call -> {
            JsonArray items = new JsonArray();
            for (JsonObject r : all(s.table("boardRanges"))) {
                JsonObject item = pick(r, "desc", "minDays", "maxDays");
                if (!item.has("maxDays")) item.add("maxDays", com.google.gson.JsonNull.INSTANCE);
                item.addProperty("storeCount", inRange(s, call, r.has("minDays") ? lng(r, "minDays") : null, r.has("maxDays") ? lng(r, "maxDays") : null).size());
                items.add(item);
            }
            return obj("overview", obj("items", items));
        });
        s.on("GET", API + "board/store/lastBillTime/list", call -> {
            Long min = call.param("minDays") == null ? null : Long.parseLong(call.param("minDays"));
            Long max = call.param("maxDays") == null ? null : Long.parseLong(call.param("maxDays"));
            List<JsonObject> found = views(s, call, inRange(s, call, min, max));
            String param = min == null && max == null ? "全部门店" : max == null ? min + "天以上未下单" : (min == null ? 0 : min) + "-" + max + "天";
            return obj("list", arr(SalesServer.page(call, found)), "summary", obj("paramStr", param, "totalStr", "共" + found.size() + "家门店"));
        });

        // the one path of two interfaces: NewStoreDataBean extends StoreLibraryDataBean, so its fields serve both
        s.on("GET", API + "store/{storeId}", call -> detail(s, call, store(s, call, Long.parseLong(call.param("storeId")))));
    }

    private static List<JsonObject> inRange(SalesServer s, SalesServer.Call call, Long min, Long max) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : myStores(s, call)) {
            if (lng(st, "storeSource") != 1) continue;
            JsonObject last = lastBill(s, lng(st, "storeId"));
            long days = last == null ? Long.MAX_VALUE : daysSince(str(last, "saleDate"));
            if ((min == null || days >= min) && (max == null || days <= max)) out.add(st);
        }
        return out;
    }

    /** The goods of the barcode as a gathering task shows it (agent goods first, then the outside catalogue). */
    private static JsonObject gatherGoods(SalesServer s, String barcode) {
        JsonObject g = s.find("goods", "barcode", barcode);
        if (g == null) g = s.find("catalogue", "barcode", barcode);
        if (g == null) return null;
        return obj("barcode", barcode, "officialCode", barcode, "code", str(g, "code") == null ? "" : str(g, "code"),
                "title", str(g, "title"), "brand", str(g, "brand"), "pic", str(g, "code") == null ? "" : GoodsEndpoints.picture(s, g));
    }

    private static JsonObject accountInfo(SalesServer s, SalesServer.Call call, String account) {
        JsonObject st = blank(account) ? null : s.find("stores", "account", account.trim());
        boolean full = st != null && !"waitRecord".equals(str(st, "storeStatus"));
        return obj("accountInfo", obj("accountExist", st != null, "fullRecord", full, "storeId", st == null ? null : lng(st, "storeId"),
                "submitInterrelate", st != null && st.has("_interrelateId"), "loginName", st == null ? null : str(st, "account"),
                "loginPass", null));
    }

    /** Routes of the caller with their store count and the bills of the date range. */
    private static List<JsonObject> routes(SalesServer s, SalesServer.Call call, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all(s.table("routes"))) {
            if (!manager(call) && lng(r, "_employeeId") != employeeId(call)) continue;
            JsonObject o = pick(r, "agentCode", "code", "isVisitPlanIncluded", "nextVisitPlanDate", "permitEmployeeAdd", "routeId", "routeType", "status", "title");
            List<JsonObject> stores = s.where("stores", "_routeId", lng(r, "routeId"));
            int bills = 0;
            double amount = 0;
            double nonWater = 0;
            Set<Long> visited = new HashSet<>();
            int open = 0;
            for (JsonObject st : stores) {
                double[] storeBills = bills(s, lng(st, "storeId"), from, to);
                bills += (int) storeBills[0];
                amount += storeBills[1];
                nonWater += storeBills[2];
                for (JsonObject v : s.where("signs", "storeId", lng(st, "storeId"))) {
                    if (!within(str(v, "inTime"), from == null ? today() : from, to == null ? today() : to)) continue;
                    visited.add(lng(st, "storeId"));
                    if (str(v, "outTime") == null) open++;
                }
            }
            o.addProperty("storeCount", stores.size());
            o.addProperty("billCount", String.valueOf(bills));
            o.addProperty("billAmount", String.format("%.2f", amount));
            o.addProperty("nonWaterSalesAmount", String.format("%.2f", nonWater));
            // percentages, as StoreRoute reads them
            o.addProperty("visitFinishRatio", stores.isEmpty() ? 0 : round2(100.0 * visited.size() / stores.size()));
            o.addProperty("visitExceptionRatio", visited.isEmpty() ? 0 : round2(100.0 * open / visited.size()));
            out.add(o);
        }
        return out;
    }

    /** Creates (no storeId) or updates a store from a PostStoreLibrary body. */
    private static JsonObject save(SalesServer s, SalesServer.Call call, JsonObject in) {
        String title = str(in, "title") != null ? str(in, "title") : str(in, "storeTitle");
        if (blank(title)) throw new SalesServer.Failure(REFUSED, "请填写门店名称");
        // a survey (source 2) records no contacts
        if (lng(in, "storeSource") != 2 && (blank(str(in, "contacts")) || blank(str(in, "tel")))) throw new SalesServer.Failure(REFUSED, "请填写联系人和电话");
        if (dbl(in, "latitude") <= 0 || dbl(in, "longitude") <= 0) throw new SalesServer.Failure(REFUSED, "请在地图上标注门店位置");
        long storeId = lng(in, "storeId");
        JsonObject st;
        if (storeId > 0) {
            st = store(s, call, storeId);
        } else {
            for (JsonObject other : all(s.table("stores"))) {
                if (title.equals(str(other, "title")) && distance(dbl(in, "latitude"), dbl(in, "longitude"), dbl(other, "latitude"), dbl(other, "longitude")) < 50
                        && !bool(in, "salesManConfirm")) {
                    throw new SalesServer.Failure(REFUSED, "附近已有同名门店「" + title + "」，请确认后再提交");
                }
            }
            st = obj("storeId", next(s, "stores", "storeId"), "account", "", "storeSource", 2, "storeStatus", "waitRecord", "storeStatusDesc", "待建档",
                    "status", "normal", "checkStatus", 0, "interrelateStatus", 3, "surveyRecheckStatus", 0, "officialEmpId", employeeId(call),
                    "signStatus", 0, "locked", false, "canRecommendBill", false, "operateAuth", true, "chainStore", 0, "_created", now(), "_tags", new JsonArray());
            s.table("stores").add(st);
        }
        st.addProperty("title", title);
        for (String k : new String[]{"contacts", "tel", "address", "storeType", "headPhoto", "indoorPhoto"}) if (str(in, k) != null) st.addProperty(k, str(in, k));
        st.addProperty("latitude", dbl(in, "latitude"));
        st.addProperty("longitude", dbl(in, "longitude"));
        if (in.has("chainStore") && !in.get("chainStore").isJsonNull()) st.addProperty("chainStore", in.get("chainStore").getAsInt());
        long areaId = lng(in, "districtId") > 0 ? lng(in, "districtId") : lng(in, "countyId");
        if (areaId > 0) st.addProperty("_area", areaId);
        if (in.has("interrelateStoreId") && !in.get("interrelateStoreId").isJsonNull()) {
            st.addProperty("_interrelateId", lng(in, "interrelateStoreId"));
            st.addProperty("interrelateStatus", 0);
        }
        if (in.has("storeOptionDataList") && in.get("storeOptionDataList").isJsonArray()) {
            long id = lng(st, "storeId");
            JsonArray kept = new JsonArray();
            for (JsonObject o : all(s.table("storeOptions"))) if (lng(o, "_storeId") != id) kept.add(o);
            for (JsonObject o : list(in, "storeOptionDataList")) {
                JsonObject row = pick(o, "groupCode", "optionCode", "content");
                row.addProperty("_storeId", id);
                kept.add(row);
                if ("storeType".equals(str(o, "groupCode"))) st.addProperty("storeType", str(o, "optionCode"));
            }
            s.db.add("storeOptions", kept);
        }
        return st;
    }
}
