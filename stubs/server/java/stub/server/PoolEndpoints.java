// Stand-in for the sales server: the store pool (stores any salesman may draw onto a route and
// return), its rule, its store list and its circulation history (RalvoViaApi of the app).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Endpoints.*;

/**
 * Serves the store pool calls from the pools, stores, routes and poolRecords tables. A store
 * belongs to a pool through _pcrlId, and it counts as drawn by the caller while its _poolOwner
 * holds their employeeId. A draw needs the store to be in the pool, StoreEndpoints.pcrlStatus to
 * give 1, the caller's drawn count to be below canGetStoreAmount, and the route to be the caller's
 * own or the caller to be a manager. The draw then sets the store's owner and route, and a return
 * (which needs status 2) clears them. Each draw and return appends a poolRecord, and the
 * circulation call filters these records, sorts them newest first, pages them and groups them by
 * the first ten characters of their time.
 */
final class PoolEndpoints {

    private PoolEndpoints() {
    }

    private static JsonObject pool(SalesServer s, long pcrlId) {
        JsonObject p = s.find("pools", "pcrlId", pcrlId);
        if (p == null) throw new SalesServer.Failure(REFUSED, "公海池不存在");
        return p;
    }

    private static int drawn(SalesServer s, SalesServer.Call call, long pcrlId) {
        return s.where("stores", "_pcrlId", pcrlId, "_poolOwner", employeeId(call)).size();
    }

    private static void record(SalesServer s, long pcrlId, JsonObject st, String title, String desc) {
        s.table("poolRecords").add(obj("id", s.nextId("poolRecords"), "pcrlId", pcrlId, "storeId", lng(st, "storeId"),
                "title", title, "content", str(st, "title"), "desc", desc, "time", now()));
    }

    private static List<Long> ids(JsonObject in) {
        List<Long> ids = new ArrayList<>();
        if (in.has("storeIdList") && in.get("storeIdList").isJsonArray()) for (JsonElement e : in.getAsJsonArray("storeIdList")) ids.add(e.getAsLong());
        return ids;
    }

    static void register(SalesServer s) {
        s.on("GET", API + "ardp/pcrl/detail/{pcrlId}", call -> {
            JsonObject p = pool(s, Long.parseLong(call.param("pcrlId")));
            JsonObject o = pick(p, "pcrlId", "title", "remark", "showArdpPcrlHistory");
            o.addProperty("canGetStoreAmount", Math.max(0, lng(p, "canGetStoreAmount") - drawn(s, call, lng(p, "pcrlId"))));
            return obj("ardpPcrl", o);
        });
        s.on("POST", API + "ardp/pcrl/storeList/{pcrlId}", call -> {
            long pcrlId = lng(pool(s, Long.parseLong(call.param("pcrlId"))), "pcrlId");
            JsonObject in = call.json();
            List<Long> only = ids(in);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject st : s.where("stores", "_pcrlId", pcrlId)) {
                if (!only.isEmpty() && !only.contains(lng(st, "storeId"))) continue;
                if (lng(in, "filterStatus") > 0 && StoreEndpoints.pcrlStatus(call, st) != lng(in, "filterStatus")) continue;
                JsonObject v = StoreEndpoints.view(s, call, st);
                if (placed(in) && placed(st)) {
                    v.addProperty("distance", distance(dbl(in, "latitude"), dbl(in, "longitude"), dbl(st, "latitude"), dbl(st, "longitude")));
                }
                found.add(v);
            }
            found.sort(NEAREST);
            int offset = (int) lng(in, "offset");
            int limit = lng(in, "limit") > 0 ? (int) lng(in, "limit") : found.size();
            return obj("storeList", arr(found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + limit))));
        });
        s.on("POST", API + "ardp/pcrl/store/draw", call -> {
            JsonObject in = call.json();
            JsonObject p = pool(s, lng(in, "pcrlId"));
            JsonObject st = s.find("stores", "storeId", lng(in, "storeId"));
            if (st == null || lng(st, "_pcrlId") != lng(p, "pcrlId")) throw new SalesServer.Failure(REFUSED, "该门店不在公海池中");
            if (StoreEndpoints.pcrlStatus(call, st) != 1) throw new SalesServer.Failure(REFUSED, "该门店已被领取");
            if (drawn(s, call, lng(p, "pcrlId")) >= lng(p, "canGetStoreAmount")) throw new SalesServer.Failure(REFUSED, "已达领取上限" + lng(p, "canGetStoreAmount") + "家");
            JsonObject route = s.find("routes", "routeId", lng(in, "routeId"));
            if (route == null || (lng(route, "_employeeId") != employeeId(call) && !manager(call))) throw new SalesServer.Failure(REFUSED, "请选择自己的路线");
            st.addProperty("_poolOwner", employeeId(call));
            st.addProperty("officialEmpId", employeeId(call));
            st.addProperty("_routeId", lng(route, "routeId"));
            record(s, lng(p, "pcrlId"), st, str(call.user, "name") + " 领取门店", "领取至" + str(route, "title"));
            return obj();
        });
        s.on("GET", API + "ardp/pcrl/store/return/{pcrlId}/{storeId}", call -> {
            JsonObject p = pool(s, Long.parseLong(call.param("pcrlId")));
            JsonObject st = s.find("stores", "storeId", call.param("storeId"));
            if (st == null || lng(st, "_pcrlId") != lng(p, "pcrlId")) throw new SalesServer.Failure(REFUSED, "该门店不在公海池中");
            if (StoreEndpoints.pcrlStatus(call, st) != 2) throw new SalesServer.Failure(REFUSED, "只能退回自己领取的门店");
            JsonObject route = s.find("routes", "routeId", lng(st, "_routeId"));
            st.remove("_poolOwner");
            st.addProperty("officialEmpId", 0);
            st.remove("_routeId");
            record(s, lng(p, "pcrlId"), st, str(call.user, "name") + " 退回公海", route == null ? "退回公海池" : "从" + str(route, "title") + "退回");
            return obj();
        });
        s.on("POST", API + "ardp/pcrl/circulation/record", call -> {
            JsonObject in = call.json();
            List<Long> only = new ArrayList<>();
            if (in.has("storeIdList") && in.get("storeIdList").isJsonArray()) for (JsonElement e : in.getAsJsonArray("storeIdList")) only.add(Long.parseLong(e.getAsString()));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : all(s.table("poolRecords"))) {
                if (in.has("pcrlId") && !in.get("pcrlId").isJsonNull() && lng(r, "pcrlId") != lng(in, "pcrlId")) continue;
                if (!only.isEmpty() && !only.contains(lng(r, "storeId"))) continue;
                if (!within(str(r, "time"), str(in, "startTime"), str(in, "endTime"))) continue;
                found.add(r);
            }
            found.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
            int offset = (int) lng(in, "offset");
            int limit = lng(in, "limit") > 0 ? (int) lng(in, "limit") : found.size();
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            for (JsonObject r : found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + limit))) {
                byDay.computeIfAbsent(str(r, "time").substring(0, 10), k -> new JsonArray())
                        .add(obj("title", str(r, "title"), "content", str(r, "content"), "desc", str(r, "desc"), "time", str(r, "time").substring(11, 16)));
            }
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDay.entrySet()) groups.add(obj("recordTitle", e.getKey(), "recordList", e.getValue()));
            return obj("circulationRecordList", groups);
        });
    }
}
