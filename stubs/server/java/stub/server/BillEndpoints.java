// Stand-in for the sales server: bills (orders and free bills) and after-sales (pickup) bills - lists,
// details, traces, creation and cancelling (BillService and GoodsManageService.createPickupBill of
// the app). A bill is kept with its lines as [goodsId, amount, price] and its trace as
// [time, title, content, operator].
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.server.Endpoints.*;

final class BillEndpoints {

    private BillEndpoints() {
    }

    private static final String[][] STATUS = {
            {"waitDeliver", "待发货"}, {"delivered", "已发货"}, {"finished", "已完成"}, {"cancelled", "已取消"},
            {"waitPickup", "待提货"}};

    static double total(JsonObject bill) {
        double t = 0;
        for (JsonElement d : bill.getAsJsonArray("_details")) t += d.getAsJsonArray().get(1).getAsInt() * d.getAsJsonArray().get(2).getAsDouble();
        return round2(t);
    }

    /** The bill's amount less its lines of drinking water (goods of a category the data marks _water). */
    static double nonWater(SalesServer s, JsonObject bill) {
        double t = 0;
        for (JsonElement d : bill.getAsJsonArray("_details")) {
            JsonObject g = s.find("goods", "goodsId", d.getAsJsonArray().get(0).getAsLong());
            if (g == null || !GoodsEndpoints.water(s, g)) t += d.getAsJsonArray().get(1).getAsInt() * d.getAsJsonArray().get(2).getAsDouble();
        }
        return round2(t);
    }

    private static String chi(String status) {
        for (String[] s : STATUS) if (s[0].equals(status)) return s[1];
        return status;
    }

    /** BillMain of a bill or after-sales bill (whose billId is its own id: the app shows no bill row without one). */
    static JsonObject main(SalesServer s, JsonObject b) {
        boolean afs = b.has("afsId");
        JsonObject st = s.find("stores", "storeId", lng(b, "_storeId"));
        JsonObject agent = s.db.getAsJsonObject("agent");
        JsonObject o = obj("billId", afs ? lng(b, "afsId") : lng(b, "billId"), "afsId", afs ? lng(b, "afsId") : 0, "code", str(b, "code"),
                "billType", str(b, "billType"), "agentCode", str(agent, "agentCode"), "agentName", str(agent, "agentName"),
                "orderDesc", "", "chiStatus", chi(str(b, "_status")), "isCanCancelBill", "waitDeliver".equals(str(b, "_status")) || "waitPickup".equals(str(b, "_status")),
                "cancelDesc", "cancelled".equals(str(b, "_status")) ? "已取消" : "", "creationDate", str(b, "saleDate"), "saleDate", str(b, "saleDate"),
                "remark", str(b, "remark") == null ? "" : str(b, "remark"), "storeName", st == null ? "" : str(st, "title"),
                "storeAccount", st == null ? "" : str(st, "account"), "actDiscount", 0, "cashBackMoney", 0, "cashBackStatus", "",
                "couponMoney", 0, "useBalance", 0, "isAccumCashBack", false, "subBillList", new JsonArray());
        double total = total(b);
        double original = 0;
        int count = 0;
        JsonArray thumbs = new JsonArray();
        for (JsonElement d : b.getAsJsonArray("_details")) {
            JsonArray row = d.getAsJsonArray();
            JsonObject g = s.find("goods", "goodsId", row.get(0).getAsLong());
            count += row.get(1).getAsInt();
            original += row.get(1).getAsInt() * (g == null ? row.get(2).getAsDouble() : dbl(g, "originalPrice"));
            if (g != null) thumbs.add(GoodsEndpoints.thumb(s, g));
        }
        o.addProperty("total", total);
        o.addProperty("originalTotal", round2("bill_free".equals(str(b, "billType")) ? 0 : Math.max(original, total)));
        o.addProperty("count", count);
        o.add("thumbnails", thumbs);
        JsonObject addr = b.has("_receive") ? b.getAsJsonObject("_receive") : s.find("addresses", "infoId", lng(b, "_addressId"));
        if (addr == null && st != null) addr = obj("contacts", str(st, "contacts"), "tel", str(st, "tel"), "address", str(st, "address"), "_area", lng(st, "_area"));
        if (addr != null) {
            JsonObject full = new JsonObject();
            StoreEndpoints.area(s, full, lng(addr, "_area"));
            String place = (str(full, "city") == null ? "" : str(full, "city")) + (str(full, "county") == null ? "" : str(full, "county"))
                    + (str(full, "district") == null ? "" : str(full, "district"));
            o.addProperty("receiveContactor", str(addr, "contacts"));
            o.addProperty("receiveContactInfo", str(addr, "tel"));
            o.addProperty("receiveAddress", (str(addr, "province") != null ? str(addr, "province") + str(addr, "city") + str(addr, "county") : place) + str(addr, "address"));
        }
        return o;
    }

    private static JsonObject detail(SalesServer s, JsonObject b) {
        JsonArray details = new JsonArray();
        int line = 0;
        for (JsonElement d : b.getAsJsonArray("_details")) {
            JsonArray row = d.getAsJsonArray();
            JsonObject g = s.find("goods", "goodsId", row.get(0).getAsLong());
            JsonObject o = g == null ? obj("goodsId", row.get(0).getAsLong(), "title", "已下架商品") : GoodsEndpoints.plain(s, g);
            o.addProperty("amount", row.get(1).getAsInt());
            o.addProperty("price", row.get(2).getAsDouble());
            o.addProperty("detailId", (b.has("afsId") ? lng(b, "afsId") : lng(b, "billId")) * 100 + (++line));
            o.addProperty("isFree", row.get(2).getAsDouble() == 0);
            o.addProperty("isPresell", false);
            o.addProperty("activityType", g == null ? "" : GoodsEndpoints.activityType(s, g));
            details.add(o);
        }
        return obj("bill", obj("main", main(s, b), "details", details, "bundleList", new JsonArray()));
    }

    private static JsonObject trace(JsonObject b) {
        JsonArray process = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("_trace")) {
            JsonArray t = e.getAsJsonArray();
            process.add(obj("creationDate", t.get(0).getAsString(), "title", t.get(1).getAsString(), "content", t.get(2).getAsString(), "operator", t.get(3).getAsString()));
        }
        JsonArray head = new JsonArray();
        head.add(obj("title", "单号", "content", str(b, "code")));
        head.add(obj("title", "状态", "content", chi(str(b, "_status"))));
        return obj("tracing", obj("main", head, "process", process));
    }

    /** The caller's bills (a manager's: all) of the table, filtered by the call's parameters, newest first. */
    private static List<JsonObject> find(SalesServer s, SalesServer.Call call, String table, boolean byGoodsTitle) {
        String storeId = call.param("storeId");
        String goodsId = call.param("goodsId");
        String type = call.param("billType");
        String keyword = call.param("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : all(s.table(table))) {
            JsonObject st = s.find("stores", "storeId", lng(b, "_storeId"));
            if (!manager(call) && lng(b, "_employeeId") != employeeId(call) && (st == null || !StoreEndpoints.mine(s, call, st))) continue;
            if (storeId != null && !storeId.equals(str(b, "_storeId"))) continue;
            if (!blank(type) && !type.equals(str(b, "billType"))) continue;
            if (!within(str(b, "saleDate"), call.param("startTime"), call.param("endTime"))) continue;
            boolean hit = blank(keyword) || (!byGoodsTitle && st != null && (contains(str(st, "title"), keyword) || contains(str(b, "code"), keyword)));
            boolean hasGoods = goodsId == null;
            for (JsonElement d : b.getAsJsonArray("_details")) {
                long id = d.getAsJsonArray().get(0).getAsLong();
                if (goodsId != null && goodsId.equals(String.valueOf(id))) hasGoods = true;
                JsonObject g = s.find("goods", "goodsId", id);
                if (!hit && g != null && (contains(str(g, "title"), keyword) || contains(str(g, "barcode"), keyword))) hit = true;
            }
            if (hit && hasGoods) out.add(b);
        }
        out.sort((a, b) -> str(b, "saleDate").compareTo(str(a, "saleDate")));
        return out;
    }

    private static JsonObject list(SalesServer s, SalesServer.Call call, List<JsonObject> found) {
        double amount = 0;
        double nonWater = 0;
        int count = 0;
        for (JsonObject b : found) {
            if ("cancelled".equals(str(b, "_status"))) continue;
            amount += total(b);
            nonWater += nonWater(s, b);
            count++;
        }
        JsonArray bills = new JsonArray();
        for (JsonObject b : SalesServer.page(call, found)) bills.add(main(s, b));
        return obj("billAmount", round2(amount), "billCount", count, "bills", bills, "displayStat", true, "nonWaterSalesAmount", round2(nonWater));
    }

    private static JsonObject own(SalesServer s, SalesServer.Call call, String table, String idField, String id) {
        JsonObject b = s.find(table, idField, id);
        if (b == null) throw new SalesServer.Failure(REFUSED, "单据不存在");
        JsonObject st = s.find("stores", "storeId", lng(b, "_storeId"));
        if (!manager(call) && lng(b, "_employeeId") != employeeId(call) && (st == null || !StoreEndpoints.mine(s, call, st))) {
            throw new SalesServer.Failure(REFUSED, "无权查看该单据");
        }
        return b;
    }

    private static JsonObject cancel(SalesServer s, SalesServer.Call call, JsonObject b, String what) {
        String status = str(b, "_status");
        if (!"waitDeliver".equals(status) && !"waitPickup".equals(status)) {
            throw new SalesServer.Failure(REFUSED, "当前状态（" + chi(status) + "）不能取消" + what);
        }
        b.addProperty("_status", "cancelled");
        JsonArray row = new JsonArray();
        row.add(now());
        row.add("取消" + what);
        row.add("业务员" + str(call.user, "name") + "取消" + what);
        row.add(str(call.user, "name"));
        b.getAsJsonArray("_trace").add(row);
        if (b.has("billId")) {
            // the goods go back to stock
            for (JsonElement d : b.getAsJsonArray("_details")) {
                JsonObject g = s.find("goods", "goodsId", d.getAsJsonArray().get(0).getAsLong());
                if (g != null) g.addProperty("stock", lng(g, "stock") + d.getAsJsonArray().get(1).getAsInt());
            }
        }
        return obj();
    }

    private static JsonArray trace(String title, String content, SalesServer.Call call) {
        JsonArray rows = new JsonArray();
        JsonArray row = new JsonArray();
        row.add(now());
        row.add(title);
        row.add(content);
        row.add(str(call.user, "name"));
        rows.add(row);
        return rows;
    }

    static void register(SalesServer s) {
        s.on("GET", API + "bill/v2/list", call -> list(s, call, find(s, call, "bills", false)));
        s.on("GET", API + "bill/listByGoods", call -> list(s, call, find(s, call, "bills", true)));
        s.on("GET", API + "afterSales/list", call -> list(s, call, find(s, call, "afterSales", false)));
        s.on("GET", API + "bill/trace/{billId}", call -> trace(own(s, call, "bills", "billId", call.param("billId"))));
        s.on("GET", API + "afterSales/trace/{afsId}", call -> trace(own(s, call, "afterSales", "afsId", call.param("afsId"))));
        s.on("GET", API + "bill/cancel/{billId}", call -> cancel(s, call, own(s, call, "bills", "billId", call.param("billId")), "订单"));
        s.on("GET", API + "afterSales/cancel/{afsId}", call -> cancel(s, call, own(s, call, "afterSales", "afsId", call.param("afsId")), "售后单"));

        s.on("POST", API + "bill/v2/new", call -> {
            if (!bool(call.user, "hasOrderPrivilege")) throw new SalesServer.Failure(REFUSED, "没有下单权限");
            List<JsonObject> posts = Endpoints.list(call.json(), "billList");
            if (posts.isEmpty()) throw new SalesServer.Failure(REFUSED, "没有要提交的单据");
            JsonArray disabled = new JsonArray();
            JsonArray short_ = new JsonArray();
            for (JsonObject p : posts) {
                JsonObject main = p.getAsJsonObject("main");
                JsonObject st = StoreEndpoints.store(s, call, lng(main, "storeId"));
                if (!bool(st, "canRecommendBill")) throw new SalesServer.Failure(REFUSED, "门店「" + str(st, "title") + "」尚未开通，不能下单");
                if (!blank(str(main, "mobileBillId")) && s.find("bills", "_mobileBillId", str(main, "mobileBillId")) != null) {
                    throw new SalesServer.Failure(REFUSED, "该订单已提交，请勿重复提交");
                }
                List<JsonObject> lines = Endpoints.list(p, "goodsList");
                if (lines.isEmpty()) throw new SalesServer.Failure(REFUSED, "请选择商品");
                for (JsonObject l : lines) {
                    JsonObject g = s.find("goods", "goodsId", lng(l, "goodsId"));
                    if (g == null || "disable".equals(str(g, "status"))) {
                        JsonObject o = g == null ? obj("goodsId", lng(l, "goodsId")) : GoodsEndpoints.plain(s, g);
                        o.addProperty("status", "disable");
                        o.addProperty("amount", lng(l, "amount"));
                        disabled.add(o);
                    } else if (lng(g, "stock") < lng(l, "amount")) {
                        JsonObject o = GoodsEndpoints.plain(s, g);
                        o.addProperty("amount", lng(l, "amount"));
                        short_.add(o);
                    }
                }
            }
            if (disabled.size() > 0) return obj("code", 40319, "desc", "部分商品已被禁用", "goodsList", disabled);
            if (short_.size() > 0) return obj("code", 40333, "desc", "部分商品库存不足", "goodsList", short_);
            for (JsonObject p : posts) {
                JsonObject main = p.getAsJsonObject("main");
                long id = next(s, "bills", "billId");
                JsonArray details = new JsonArray();
                boolean free = true;
                for (JsonObject l : Endpoints.list(p, "goodsList")) {
                    JsonObject g = s.find("goods", "goodsId", lng(l, "goodsId"));
                    g.addProperty("stock", lng(g, "stock") - lng(l, "amount"));
                    g.addProperty("_hot", lng(g, "_hot") + lng(l, "amount"));
                    JsonArray row = new JsonArray();
                    row.add(lng(l, "goodsId"));
                    row.add(lng(l, "amount"));
                    row.add(dbl(l, "price"));
                    details.add(row);
                    if (dbl(l, "price") > 0) free = false;
                }
                JsonObject bill = obj("billId", id, "code", "XS" + id, "_storeId", lng(main, "storeId"), "_employeeId", employeeId(call),
                        "billType", free ? "bill_free" : "bill_normal", "saleDate", now(), "_status", "waitDeliver",
                        "remark", str(main, "remark") == null ? "" : str(main, "remark"), "_mobileBillId", str(main, "mobileBillId"),
                        "_details", details, "_trace", trace("提交订单", "业务员" + str(call.user, "name") + "代门店下单", call));
                if (main.has("receiveInfo") && main.get("receiveInfo").isJsonObject()) {
                    JsonObject r = main.getAsJsonObject("receiveInfo");
                    bill.add("_receive", obj("contacts", str(r, "contacts"), "tel", str(r, "tel"), "province", str(r, "province") == null ? "" : str(r, "province"),
                            "city", str(r, "city") == null ? "" : str(r, "city"), "county", str(r, "county") == null ? "" : str(r, "county"),
                            "address", str(r, "address") == null ? "" : str(r, "address")));
                }
                s.table("bills").add(bill);
            }
            return obj("goodsList", new JsonArray());
        });
        s.on("POST", API + "afterSales/new", call -> {
            List<JsonObject> posts = Endpoints.list(call.json(), "billList");
            if (posts.isEmpty()) throw new SalesServer.Failure(REFUSED, "没有要提交的售后单");
            for (JsonObject p : posts) {
                JsonObject main = p.getAsJsonObject("main");
                JsonObject st = StoreEndpoints.store(s, call, lng(main, "storeId"));
                List<JsonObject> lines = Endpoints.list(p, "goodsList");
                if (lines.isEmpty()) throw new SalesServer.Failure(REFUSED, "请选择提货商品");
                JsonArray details = new JsonArray();
                for (JsonObject l : lines) {
                    JsonObject g = s.find("goods", "goodsId", lng(l, "goodsId"));
                    if (g == null) throw new SalesServer.Failure(REFUSED, "商品不存在: " + lng(l, "goodsId"));
                    if (lng(l, "amount") <= 0) throw new SalesServer.Failure(REFUSED, "提货数量须大于0");
                    JsonArray row = new JsonArray();
                    row.add(lng(g, "goodsId"));
                    row.add(lng(l, "amount"));
                    row.add(dbl(g, "price"));
                    details.add(row);
                }
                long id = next(s, "afterSales", "afsId");
                JsonObject afs = obj("afsId", id, "code", "SH" + id, "_storeId", lng(st, "storeId"), "_employeeId", employeeId(call),
                        "billType", "bill_pick_up", "saleDate", now(), "_status", "waitPickup", "remark", str(main, "remark") == null ? "" : str(main, "remark"),
                        "_details", details, "_trace", trace("提交售后单", "业务员" + str(call.user, "name") + "提交提货单", call),
                        "_receive", obj("contacts", str(main, "receiveContactor"), "tel", str(main, "receiveContactInfo"),
                                "province", str(main, "province") == null ? "" : str(main, "province"), "city", str(main, "city") == null ? "" : str(main, "city"),
                                "county", str(main, "county") == null ? "" : str(main, "county"), "address", str(main, "receiveAddress") == null ? "" : str(main, "receiveAddress")));
                s.table("afterSales").add(afs);
            }
            return obj();
        });
        // after the fixed paths of the same length
        s.on("GET", API + "bill/{billId}", call -> detail(s, own(s, call, "bills", "billId", call.param("billId"))));
        s.on("GET", API + "afterSales/{afsId}", call -> detail(s, own(s, call, "afterSales", "afsId", call.param("afsId"))));
    }
}
