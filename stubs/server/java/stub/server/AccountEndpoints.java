// Stand-in for the sales server: login, account settings, workbench, captchas, shortcuts and the
// employees' KPI figures and ranks (AuthService, WorkbenchService, EmployeeService, CaptchaService,
// ShortcutQueryService of the app).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stub.server.Endpoints.*;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(SalesServer s) {
        s.open("POST", API + "auth/token", call -> {
            JsonObject in = call.json();
            String name = str(in, "loginName");
            String password = str(in, "password");
            if (blank(name) || blank(password)) throw new SalesServer.Failure(REFUSED, "请输入账号和密码");
            JsonObject man = s.find("salesmen", "loginName", name.trim());
            if (man == null || !password.equals(str(man, "_password"))) throw new SalesServer.Failure(REFUSED, "账号或密码错误");
            JsonObject user = pick(man, "agentCode", "email", "employeeId", "loginName", "mobile", "name", "operId",
                    "isEnableChangeGoodsPrice", "hasAllStorePrivilege", "hasOrderPrivilege", "isOfficial", "isPermChanged");
            if (bool(man, "_disabled")) {
                // a disabled account gets no session; its user carries no employee (User.isUserEnable() is false)
                user.addProperty("employeeId", 0);
            } else {
                s.login(call, man);
            }
            return obj("user", user, "weakPassword", weak(password));
        });
        s.on("GET", API + "agent/paramConfig", call ->
                obj("config", obj("goodsFreeReturn", s.db.getAsJsonObject("agent").get("goodsFreeReturn"))));
        s.on("GET", API + "employee/entrance", call -> obj("entranceList", s.table("entrances").deepCopy()));

        s.on("POST", API + "account/sendcaptcha", call -> sendCaptcha(s, str(call.json(), "mobile"), str(call.json(), "sendType")));
        s.on("GET", API + "other/sendCaptcha", call -> sendCaptcha(s, call.param("mobile"), "store"));
        s.on("POST", API + "account/verifyphone", call -> {
            JsonObject in = call.json();
            checkCaptcha(s, str(in, "mobile"), str(in, "captcha"));
            call.user.addProperty("mobile", str(in, "mobile"));
            return obj();
        });
        s.on("POST", API + "account/bindmail", call -> {
            JsonObject in = call.json();
            String mail = str(in, "loginName") != null ? str(in, "loginName") : str(in, "mail");
            if (blank(mail) || !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new SalesServer.Failure(REFUSED, "邮箱格式不正确");
            // the mail is bound once its captcha is verified (vermail)
            sendCaptcha(s, mail, "mail");
            call.user.addProperty("_pendingMail", mail);
            return obj();
        });
        s.on("POST", API + "account/vermail", call -> {
            JsonObject in = call.json();
            String mail = str(call.user, "_pendingMail");
            if (mail == null) throw new SalesServer.Failure(REFUSED, "请先绑定邮箱");
            checkCaptcha(s, mail, str(in, "captcha"));
            call.user.addProperty("email", mail);
            call.user.remove("_pendingMail");
            return obj();
        });
        s.on("POST", API + "account/chgpwd", call -> {
            JsonObject in = call.json();
            String old = first(in, "oldPassword", "oldPwd", "oldPass");
            String neu = first(in, "newPassword", "newPwd", "password");
            if (old == null || !old.equals(str(call.user, "_password"))) throw new SalesServer.Failure(REFUSED, "原密码错误");
            if (blank(neu) || weak(neu)) throw new SalesServer.Failure(REFUSED, "新密码至少8位，且须包含字母和数字");
            call.user.addProperty("_password", neu);
            return obj();
        });

        s.on("GET", API + "other/query/shortcut", call -> {
            JsonArray list = new JsonArray();
            for (com.google.gson.JsonElement e : s.table("shortcuts")) {
                JsonObject sc = e.getAsJsonObject();
                String[] range = range(str(sc, "_range"));
                list.add(obj("title", str(sc, "title"), "selected", list.size() == 0, "startTime", range[0], "endTime", range[1]));
            }
            return obj("custom", true, "dateList", list);
        });

        s.on("GET", API + "employee/list", call -> {
            List<JsonObject> team = new ArrayList<>();
            for (JsonObject man : all(s.table("salesmen"))) {
                if (bool(man, "_disabled")) continue;
                if (manager(call) || lng(man, "employeeId") == employeeId(call)) {
                    team.add(obj("employeeId", lng(man, "employeeId"), "employeeName", str(man, "name")));
                }
            }
            return obj("employeeList", arr(SalesServer.page(call, team)));
        });
        s.on("GET", API + "employee/kpi", call -> {
            long id = call.param("employeeId") != null ? Long.parseLong(call.param("employeeId")) : employeeId(call);
            mayView(call, id);
            String from = call.param("startTime");
            String to = call.param("endTime");
            JsonObject kpi = kpi(s, id, from, to);
            int[] billRank = rank(s, id, from, to, false);
            int[] storeRank = rank(s, id, from, to, true);
            kpi.addProperty("billRankNum", billRank[0]);
            kpi.addProperty("billRankTotal", billRank[1]);
            kpi.addProperty("orderStoreRankNum", storeRank[0]);
            kpi.addProperty("orderStoreRankTotal", storeRank[1]);
            kpi.add("employee", obj("employeeId", id, "employeeName", userName(s, id)));
            boolean all = manager(call);
            JsonObject display = obj("displayAgentAmount", all, "displayBillAmount", true, "displayBillRank", true,
                    "displayLeisureFoodAmount", true, "displayNewStore", true, "displayOrderStoreRank", true,
                    "displayOrderStoreStat", true, "displaySignStoreCount", true, "displayStoreSignStat", true);
            return obj("kpi", kpi, "displayStatus", display);
        });
        s.on("GET", API + "employee/billRank", call -> obj("rank", rankList(s, call, false)));
        s.on("GET", API + "employee/orderStoreRank", call -> obj("rank", rankList(s, call, true)));
        s.on("GET", API + "store/kpi", call -> {
            JsonObject k = kpi(s, employeeId(call), call.param("startTime"), call.param("endTime"));
            JsonArray list = new JsonArray();
            list.add(obj("title", "活跃门店数", "content", String.valueOf(k.get("activeStoreCount").getAsInt())));
            list.add(obj("title", "下单门店数", "content", String.valueOf(k.get("orderStoreCount").getAsInt())));
            list.add(obj("title", "下单金额(元)", "content", String.format("%.2f", k.get("billAmount").getAsDouble())));
            list.add(obj("title", "拜访门店数", "content", String.valueOf(k.get("signStoreCount").getAsInt())));
            return obj("kpi", list);
        });
    }

    /** Weak: shorter than 8, or letters only, or digits only. */
    static boolean weak(String password) {
        return password.length() < 8 || password.matches("\\d+") || password.matches("[A-Za-z]+");
    }

    private static String first(JsonObject in, String... keys) {
        for (String k : keys) if (str(in, k) != null) return str(in, k);
        return null;
    }

    /** Makes a captcha for the mobile (or mail); the server keeps it to check, as an SMS gateway would deliver it. */
    static JsonObject sendCaptcha(SalesServer s, String to, String kind) {
        if (blank(to)) throw new SalesServer.Failure(REFUSED, "请输入手机号");
        if (!"mail".equals(kind) && !to.matches("1\\d{10}")) throw new SalesServer.Failure(REFUSED, "手机号格式不正确");
        String code = String.format("%06d", (long) (Math.random() * 1_000_000));
        s.table("captchas").add(obj("to", to, "captcha", code, "kind", kind, "time", now()));
        return obj();
    }

    static void checkCaptcha(SalesServer s, String to, String captcha) {
        JsonObject last = null;
        for (JsonObject c : s.where("captchas", "to", to)) last = c;
        if (last == null || captcha == null || !captcha.equals(str(last, "captcha"))) throw new SalesServer.Failure(REFUSED, "验证码错误");
        s.table("captchas").remove(last);
    }

    /** The dates [from, to] of a shortcut range. */
    static String[] range(String code) {
        Calendar c = Calendar.getInstance();
        String today = today();
        switch (code == null ? "" : code) {
            case "yesterday":
                c.add(Calendar.DAY_OF_MONTH, -1);
                return new String[]{day(c.getTime()), day(c.getTime())};
            case "thisWeek":
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                return new String[]{day(c.getTime()), today};
            case "thisMonth":
                c.set(Calendar.DAY_OF_MONTH, 1);
                return new String[]{day(c.getTime()), today};
            case "lastMonth":
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.DAY_OF_MONTH, -1);
                String end = day(c.getTime());
                c.set(Calendar.DAY_OF_MONTH, 1);
                return new String[]{day(c.getTime()), end};
            case "last30Days":
                c.add(Calendar.DAY_OF_MONTH, -29);
                return new String[]{day(c.getTime()), today};
            default:
                return new String[]{today, today};
        }
    }

    private static void mayView(SalesServer.Call call, long id) {
        if (id != employeeId(call) && !manager(call)) throw new SalesServer.Failure(REFUSED, "无权查看其他员工的数据");
    }

    /** The employee's figures in the date range, counted from bills, sign-ins and stores. */
    static JsonObject kpi(SalesServer s, long id, String from, String to) {
        double amount = 0;
        double leisure = 0;
        Set<Long> orderStores = new HashSet<>();
        for (JsonObject b : all(s.table("bills"))) {
            if (lng(b, "_employeeId") != id || "cancelled".equals(str(b, "_status")) || !within(str(b, "saleDate"), from, to)) continue;
            orderStores.add(lng(b, "_storeId"));
            for (com.google.gson.JsonElement d : b.getAsJsonArray("_details")) {
                JsonArray row = d.getAsJsonArray();
                double line = row.get(1).getAsInt() * row.get(2).getAsDouble();
                amount += line;
                JsonObject g = s.find("goods", "goodsId", row.get(0).getAsLong());
                if (g != null && String.valueOf(lng(g, "_categoryId")).startsWith("102")) leisure += line;
            }
        }
        Set<Long> signed = new HashSet<>();
        for (JsonObject v : s.where("signs", "_employeeId", id)) {
            if (within(str(v, "inTime"), from, to)) signed.add(lng(v, "storeId"));
        }
        int newStores = 0;
        int storeCount = 0;
        for (JsonObject st : s.where("stores", "officialEmpId", id)) {
            storeCount++;
            if (within(str(st, "_created"), from, to)) newStores++;
        }
        Set<Long> active = new HashSet<>(orderStores);
        active.addAll(signed);
        JsonObject target = s.find("kpiTargets", "employeeId", id);
        int planned = 0;
        int plannedSigned = 0;
        for (JsonObject plan : s.where("visitPlans", "_employeeId", id)) {
            for (com.google.gson.JsonElement e : plan.getAsJsonArray("_stores")) {
                planned++;
                if (signed.contains(e.getAsJsonArray().get(0).getAsLong())) plannedSigned++;
            }
        }
        // the site's figures: the bills and targets of every salesman of the employee's agent
        JsonObject me = s.find("salesmen", "employeeId", id);
        double siteAmount = 0;
        double siteTarget = 0;
        for (JsonObject man : all(s.table("salesmen"))) {
            if (me == null || !str(me, "agentCode").equals(str(man, "agentCode"))) continue;
            JsonObject t = s.find("kpiTargets", "employeeId", lng(man, "employeeId"));
            if (t != null) siteTarget += dbl(t, "agentTargetAmount");
            for (JsonObject b : s.where("bills", "_employeeId", lng(man, "employeeId"))) {
                if (!"cancelled".equals(str(b, "_status")) && within(str(b, "saleDate"), from, to)) siteAmount += BillEndpoints.total(b);
            }
        }
        return obj("activeStoreCount", active.size(), "agentBillAmount", round2(siteAmount),
                "agentTargetAmount", siteTarget, "billAmount", round2(amount),
                "leisureFoodAmount", round2(leisure), "newStoreCount", newStores, "orderStoreCount", orderStores.size(),
                "planSignStoreCount", target == null ? planned : lng(target, "planSignStoreCount"),
                "signStoreCount", signed.size(), "actualPlanSignStoreCount", plannedSigned, "storeCount", storeCount);
    }

    /** [place, of how many] of the employee among the enabled salesmen, by bill amount or by order stores. */
    private static int[] rank(SalesServer s, long id, String from, String to, boolean byStores) {
        List<JsonObject> ranks = ranks(s, from, to, byStores);
        for (JsonObject r : ranks) if (lng(r, "employeeId") == id) return new int[]{r.get("number").getAsInt(), ranks.size()};
        return new int[]{0, ranks.size()};
    }

    private static List<JsonObject> ranks(SalesServer s, String from, String to, boolean byStores) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject man : all(s.table("salesmen"))) {
            if (bool(man, "_disabled")) continue;
            long id = lng(man, "employeeId");
            JsonObject k = kpi(s, id, from, to);
            int bills = 0;
            for (JsonObject b : s.where("bills", "_employeeId", id)) {
                if (!"cancelled".equals(str(b, "_status")) && within(str(b, "saleDate"), from, to)) bills++;
            }
            out.add(obj("employeeId", id, "employeeName", str(man, "name"),
                    "totalPartition", byStores ? k.get("orderStoreCount").getAsDouble() : k.get("billAmount").getAsDouble(),
                    "count", byStores ? k.get("orderStoreCount").getAsInt() : bills));
        }
        out.sort(Comparator.comparingDouble((JsonObject r) -> -r.get("totalPartition").getAsDouble()));
        for (int i = 0; i < out.size(); i++) out.get(i).addProperty("number", i + 1);
        return out;
    }

    private static JsonObject rankList(SalesServer s, SalesServer.Call call, boolean byStores) {
        long id = call.param("employeeId") != null ? Long.parseLong(call.param("employeeId")) : employeeId(call);
        List<JsonObject> ranks = ranks(s, call.param("startTime"), call.param("endTime"), byStores);
        JsonObject mine = null;
        // the own-rank flag is the app's (it marks the myRank row itself)
        for (JsonObject r : ranks) if (lng(r, "employeeId") == id) mine = r;
        List<JsonObject> lastThree = new ArrayList<>(ranks.subList(Math.max(0, ranks.size() - 3), ranks.size()));
        return obj("myRank", mine, "lastThreeRankList", arr(lastThree), "rankList", arr(ranks));
    }
}
