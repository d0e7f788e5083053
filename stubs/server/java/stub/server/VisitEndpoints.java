// Stand-in for the sales server: store visits - today's plan, the visit list, sign-in and sign-out,
// problem feedback, coupons pushed to a store and a store's service status (StoreVisitApi, CouponApi
// of the app).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.server.Endpoints.*;

final class VisitEndpoints {

    private VisitEndpoints() {
    }

    static JsonArray feedbacks(SalesServer s, long storeId) {
        List<JsonObject> list = s.where("feedbacks", "storeId", storeId);
        list.sort((a, b) -> str(b, "commitDate").compareTo(str(a, "commitDate")));
        JsonArray out = new JsonArray();
        for (JsonObject f : list) out.add(pick(f, "commitDate", "feedbackDetail", "feedbackTypeStr"));
        return out;
    }

    /** StoreVisitInfoDataBean: the caller's visit of the store today and the visit rules. */
    static JsonObject visitInfo(SalesServer s, SalesServer.Call call, JsonObject st) {
        long storeId = lng(st, "storeId");
        JsonObject rule = s.db.getAsJsonObject("visitRule");
        JsonObject o = pick(rule, "minInterval", "maxInterval", "minVisitStay", "maxVisitStay");
        o.addProperty("storeId", storeId);
        JsonObject sign = null;
        for (JsonObject v : s.where("signs", "storeId", storeId, "_employeeId", employeeId(call))) {
            if (str(v, "inTime").startsWith(today()) || str(v, "outTime") == null) sign = v;
        }
        JsonObject open = StoreEndpoints.openSign(s, employeeId(call));
        boolean elsewhere = open != null && lng(open, "storeId") != storeId;
        o.addProperty("existsNotSignOutStore", elsewhere ? 1 : 0);
        o.addProperty("notSignOutStoreId", elsewhere ? lng(open, "storeId") : 0);
        JsonObject other = elsewhere ? s.find("stores", "storeId", lng(open, "storeId")) : null;
        o.addProperty("notSignOutStoreName", other == null ? "" : str(other, "title"));
        o.addProperty("notSignOutType", elsewhere ? "visit" : "");
        o.addProperty("signId", sign == null ? 0 : lng(sign, "signId"));
        o.add("inTime", sign == null ? com.google.gson.JsonNull.INSTANCE : sign.get("inTime"));
        o.add("outTime", sign == null || !sign.has("outTime") ? com.google.gson.JsonNull.INSTANCE : sign.get("outTime"));
        o.addProperty("inHeaderPhoto", sign == null ? "" : str(sign, "photo"));
        o.add("feedbackImgs", sign != null && sign.has("feedbackImgs") ? sign.get("feedbackImgs") : new JsonArray());
        o.addProperty("feedbackRemark", sign == null ? "" : str(sign, "feedbackRemark"));
        JsonObject last = StoreEndpoints.lastBill(s, storeId);
        o.add("lastOrderDate", last == null ? com.google.gson.JsonNull.INSTANCE : last.get("saleDate"));
        o.addProperty("lastOrderStr", last == null ? "未下单" : daysSince(str(last, "saleDate")) + "天前下单");
        o.addProperty("validArea", 1);
        o.addProperty("existsReturnVisit", 0);
        o.add("returnVisitDate", com.google.gson.JsonNull.INSTANCE);
        o.addProperty("gatherStatus", gatherStatus(s, storeId));
        o.addProperty("pushStatus", s.where("pushes", "_storeId", storeId).stream().anyMatch(p -> str(p, "time").startsWith(today())) ? 1 : 0);
        JsonObject route = s.find("routes", "routeId", lng(st, "_routeId"));
        o.add("nextVisitPlanDate", route == null ? com.google.gson.JsonNull.INSTANCE : route.get("nextVisitPlanDate"));
        return o;
    }

    static String gatherStatus(SalesServer s, long storeId) {
        JsonObject st = s.find("stores", "storeId", storeId);
        if (st == null || lng(st, "storeSource") != 1) return "none";
        JsonObject rule = s.db.getAsJsonObject("gather");
        int need = 0;
        for (JsonObject d : list(rule, "details")) need += lng(d, "amount");
        int done = s.where("gathered", "_storeId", storeId).size();
        return done == 0 ? "ready" : done >= need ? "gathered" : "gathering";
    }

    static void register(SalesServer s) {
        s.on("GET", API + "store/visit/todayPlan", call -> {
            JsonObject plan = s.find("visitPlans", "_employeeId", employeeId(call));
            if (plan == null) return obj("planStatus", 0, "planDetail", obj());
            JsonArray stores = new JsonArray();
            List<JsonObject> views = new ArrayList<>();
            int visited = 0;
            int orderable = 0;
            for (JsonElement e : plan.getAsJsonArray("_stores")) {
                JsonObject st = s.find("stores", "storeId", e.getAsJsonArray().get(0).getAsLong());
                if (st == null) continue;
                JsonObject v = StoreEndpoints.view(s, call, st);
                v.addProperty("planReason", e.getAsJsonArray().get(1).getAsString());
                views.add(v);
                if (v.get("signStatus").getAsInt() != 0) visited++;
                if (bool(st, "canRecommendBill")) orderable++;
            }
            if (located(call)) views.sort(NEAREST);
            for (JsonObject v : views) stores.add(v);
            JsonObject detail = pick(plan, "storeClassifyStr", "tagGroupTitle", "tagGroup");
            // the goal: every store of the plan visited, an order from each that can order
            detail.addProperty("goalTitleStr", "今日拜访目标：" + views.size() + "家门店" + (orderable > 0 ? "，下单" + orderable + "家" : ""));
            detail.addProperty("planStoreCnt", views.size());
            detail.addProperty("visitedStoreCnt", visited);
            detail.add("planStoreList", stores);
            return obj("planStatus", 1, "planDetail", detail);
        });
        s.on("GET", API + "store/visit/list", call -> {
            String source = call.param("storeSource");
            JsonObject plan = s.find("visitPlans", "_employeeId", employeeId(call));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject st : StoreEndpoints.myStores(s, call)) {
                if (source != null && !"0".equals(source) && !source.equals(str(st, "storeSource"))) continue;
                if (StoreEndpoints.matches(st, call.param("keyword"))) found.add(st);
            }
            List<JsonObject> views = StoreEndpoints.views(s, call, found);
            for (JsonObject v : views) {
                String reason = "";
                if (plan != null) {
                    for (JsonElement e : plan.getAsJsonArray("_stores")) {
                        if (e.getAsJsonArray().get(0).getAsLong() == lng(v, "storeId")) reason = e.getAsJsonArray().get(1).getAsString();
                    }
                }
                v.addProperty("planReason", reason);
            }
            return obj("stores", arr(SalesServer.page(call, views)));
        });
        s.on("POST", API + "store/sign/{action}", call -> {
            JsonObject in = call.json();
            JsonObject st = StoreEndpoints.store(s, call, lng(in, "storeId"));
            long me = employeeId(call);
            JsonObject open = StoreEndpoints.openSign(s, me);
            JsonObject rule = s.db.getAsJsonObject("visitRule");
            if ("in".equals(call.param("action"))) {
                if (open != null) {
                    JsonObject other = s.find("stores", "storeId", lng(open, "storeId"));
                    throw new SalesServer.Failure(REFUSED, "您在「" + (other == null ? "" : str(other, "title")) + "」的拜访尚未签退，请先签退");
                }
                if (dbl(in, "latitude") <= 0 || dbl(in, "longitude") <= 0) throw new SalesServer.Failure(REFUSED, "未获取到定位，无法签到");
                int d = distance(dbl(in, "latitude"), dbl(in, "longitude"), dbl(st, "latitude"), dbl(st, "longitude"));
                if (d > lng(rule, "signRange")) throw new SalesServer.Failure(REFUSED, "距离门店" + d + "米，超出签到范围" + lng(rule, "signRange") + "米");
                JsonObject sign = obj("signId", next(s, "signs", "signId"), "storeId", lng(st, "storeId"), "_employeeId", me, "inTime", now(),
                        "outTime", null, "address", str(in, "address"), "latitude", dbl(in, "latitude"), "longitude", dbl(in, "longitude"),
                        "photo", str(in, "photo") == null ? "" : str(in, "photo"));
                s.table("signs").add(sign);
            } else if ("out".equals(call.param("action"))) {
                if (open == null || lng(open, "storeId") != lng(st, "storeId")) throw new SalesServer.Failure(REFUSED, "该门店尚未签到");
                // a stay shorter than minVisitStay is confirmed on the device (StoreSignoutViewModel), not refused here
                open.addProperty("outTime", now());
                if (str(in, "photo") != null) open.addProperty("outPhoto", str(in, "photo"));
                if (in.has("feedbackImgs") && in.get("feedbackImgs").isJsonArray()) open.add("feedbackImgs", in.get("feedbackImgs"));
                if (str(in, "feedbackRemark") != null) open.addProperty("feedbackRemark", str(in, "feedbackRemark"));
                if (lng(in, "needFeedback") == 1 && !blank(str(in, "feedbackDetail"))) addFeedback(s, call, in);
            } else {
                throw new SalesServer.Failure(REFUSED, "未知操作: " + call.param("action"));
            }
            return visitInfo(s, call, st);
        });
        s.on("GET", API + "store/feedback/list", call -> {
            long storeId = Long.parseLong(call.param("storeId"));
            StoreEndpoints.store(s, call, storeId);
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement e : feedbacks(s, storeId)) all.add(e);
            int size = call.intParam("pageSize", 20);
            int from = Math.min(all.size(), Math.max(0, call.intParam("page", 1) - 1) * size);
            return obj("feedbackList", arr(all.subList(from, Math.min(all.size(), from + size))));
        });
        s.on("POST", API + "store/feedback/commit", call -> {
            JsonObject in = call.json();
            StoreEndpoints.store(s, call, lng(in, "storeId"));
            if (blank(str(in, "feedbackDetail")) && blank(str(in, "feedbackType"))) throw new SalesServer.Failure(REFUSED, "请填写反馈内容");
            addFeedback(s, call, in);
            return obj();
        });

        s.on("GET", API + "couponPlan/coupon/list", call -> {
            long storeId = Long.parseLong(call.param("storeId"));
            StoreEndpoints.store(s, call, storeId);
            JsonArray out = new JsonArray();
            for (JsonObject c : all(s.table("coupons"))) {
                if (str(c, "endTime").compareTo(now()) < 0) continue;
                int pushed = 0;
                for (JsonObject p : s.where("couponPushes", "_storeId", storeId, "couponId", lng(c, "couponId"))) pushed += lng(p, "quantity");
                JsonObject o = pick(c, "couponId", "describe", "endTime", "full", "minus", "subTitle", "title", "total", "hasLimit");
                o.addProperty("quota", Math.max(0, lng(c, "quota") - pushed));
                long left = parse(str(c, "endTime")).getTime() - System.currentTimeMillis();
                o.addProperty("expire", "剩余" + left / 86_400_000L + "天");
                o.addProperty("selectCouponAmount", 0);
                out.add(o);
            }
            return obj("hasCoupon", out.size() > 0, "couponList", out);
        });
        s.on("POST", API + "couponPlan/coupon/push/{storeId}", call -> {
            long storeId = Long.parseLong(call.param("storeId"));
            StoreEndpoints.store(s, call, storeId);
            List<JsonObject> pushes = list(call.json(), "pushList");
            if (pushes.isEmpty()) throw new SalesServer.Failure(REFUSED, "请选择要推送的优惠券");
            for (JsonObject p : pushes) {
                JsonObject c = s.find("coupons", "couponId", lng(p, "couponId"));
                if (c == null) throw new SalesServer.Failure(REFUSED, "优惠券不存在");
                int pushed = 0;
                for (JsonObject q : s.where("couponPushes", "_storeId", storeId, "couponId", lng(c, "couponId"))) pushed += lng(q, "quantity");
                if (bool(c, "hasLimit") && pushed + lng(p, "quantity") > lng(c, "quota")) throw new SalesServer.Failure(REFUSED, "「" + str(c, "title") + "」超出每店限额");
            }
            for (JsonObject p : pushes) {
                s.table("couponPushes").add(obj("id", s.nextId("couponPushes"), "_storeId", storeId, "couponId", lng(p, "couponId"),
                        "quantity", lng(p, "quantity"), "_employeeId", employeeId(call), "time", now()));
            }
            return obj();
        });
        s.on("GET", API + "store/tags/finish/status/{storeId}", call -> {
            long storeId = Long.parseLong(call.param("storeId"));
            StoreEndpoints.store(s, call, storeId);
            boolean coupon = s.where("couponPushes", "_storeId", storeId).stream().anyMatch(p -> str(p, "time").startsWith(today()));
            boolean feedback = s.where("feedbacks", "storeId", storeId).stream().anyMatch(p -> str(p, "commitDate").startsWith(today()));
            boolean push = s.where("pushes", "_storeId", storeId).stream().anyMatch(p -> str(p, "time").startsWith(today()));
            return obj("couponPushStatus", coupon ? 1 : 0, "feedbackStatus", feedback ? 1 : 0, "gatherStatus", gatherStatus(s, storeId), "goodsPushStatus", push ? 1 : 0);
        });
    }

    /** The shown name of a feedback type the app sends (StoreProblemFeedbackActivity.getFeedbackType). */
    private static String typeName(String type) {
        switch (type == null ? "" : type) {
            case "complaint": return "投诉";
            case "competitor": return "竞品";
            case "suggest": return "建议";
            default: return "其他";
        }
    }

    private static void addFeedback(SalesServer s, SalesServer.Call call, JsonObject in) {
        s.table("feedbacks").add(obj("id", s.nextId("feedbacks"), "storeId", lng(in, "storeId"), "_employeeId", employeeId(call),
                "commitDate", now(), "feedbackTypeStr", typeName(str(in, "feedbackType")),
                "feedbackDetail", str(in, "feedbackDetail") == null ? "" : str(in, "feedbackDetail"),
                "_imgs", in.has("feedbackImgs") && in.get("feedbackImgs").isJsonArray() ? in.get("feedbackImgs") : new JsonArray()));
    }
}
