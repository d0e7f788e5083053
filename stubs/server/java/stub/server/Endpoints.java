// Stand-in for the sales server: the table of its endpoints (registered by area in the *Endpoints
// files of this package) and the helpers they share to shape the data of stubs/server/data.json into
// the answer beans the app reads with Gson (field names as in com.telveto.salesman.model.**).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Endpoints {

    /** DataBean.SUCCEED: the code of an answer that succeeded. */
    public static final int SUCCESS = 0;
    /** The code of a refused call (the app shows the description). */
    public static final int REFUSED = 1;

    public static final String API = "api/salesman/";

    private Endpoints() {
    }

    public static void register(SalesServer s) {
        AccountEndpoints.register(s);
        BillEndpoints.register(s);
        GoodsEndpoints.register(s);
        PoolEndpoints.register(s);
        VisitEndpoints.register(s);
        StoreEndpoints.register(s);
        FileEndpoints.register(s);
    }

    /** After the data file is read: turns relative dates ("T-3 10:20:00") into dates of today's calendar. */
    public static void seeded(SalesServer s) {
        resolveDates(s.db);
    }

    private static final Pattern RELATIVE = Pattern.compile("^T([+-]\\d+) (\\d\\d:\\d\\d:\\d\\d)$");

    private static void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                JsonElement v = kv.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    String r = relative(v.getAsString());
                    if (r != null) kv.setValue(new JsonPrimitive(r));
                } else {
                    resolveDates(v);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = a.get(i);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    String r = relative(v.getAsString());
                    if (r != null) a.set(i, new JsonPrimitive(r));
                } else {
                    resolveDates(v);
                }
            }
        }
    }

    private static String relative(String text) {
        Matcher m = RELATIVE.matcher(text);
        if (!m.matches()) return null;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
        return day(c.getTime()) + " " + m.group(2);
    }

    // ---------------------------------------------------------------- dates

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    public static String today() {
        return day(new Date());
    }

    /** A date or date-time text as a time; null for none. */
    public static Date parse(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            throw new SalesServer.Failure(REFUSED, "日期格式错误: " + text);
        }
    }

    /** Whether the date-time text lies within [startTime, endTime] given as dates (either may be empty). */
    public static boolean within(String time, String startDay, String endDay) {
        if (time == null) return false;
        String d = time.substring(0, Math.min(10, time.length()));
        if (startDay != null && !startDay.isEmpty() && d.compareTo(startDay.substring(0, Math.min(10, startDay.length()))) < 0) return false;
        return endDay == null || endDay.isEmpty() || d.compareTo(endDay.substring(0, Math.min(10, endDay.length()))) <= 0;
    }

    /** Whole days from the date-time text until now. */
    public static int daysSince(String time) {
        Calendar a = Calendar.getInstance();
        a.setTime(parse(time.substring(0, 10)));
        long diff = parse(today()).getTime() - a.getTimeInMillis();
        return (int) Math.round(diff / 86_400_000.0);
    }

    // ---------------------------------------------------------------- json

    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    public static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, com.google.gson.JsonNull.INSTANCE);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    public static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            if (x instanceof JsonElement) a.add((JsonElement) x);
            else if (x instanceof Number) a.add((Number) x);
            else a.add(String.valueOf(x));
        }
        return a;
    }

    public static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    public static long lng(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && !o.get(k).getAsString().isEmpty() ? o.get(k).getAsLong() : 0L;
    }

    public static double dbl(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0.0;
    }

    public static boolean bool(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    public static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public static List<JsonObject> all(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** A copy of the record keeping only the given keys (and dropping none of them when absent). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k).deepCopy());
        return out;
    }

    /** One more than the largest value of the id field in the table. */
    public static long next(SalesServer s, String table, String field) {
        long max = 0;
        for (JsonElement e : s.table(table)) max = Math.max(max, lng(e.getAsJsonObject(), field));
        return max + 1;
    }

    public static boolean contains(String text, String keyword) {
        return keyword == null || keyword.isEmpty() || (text != null && text.toLowerCase().contains(keyword.toLowerCase()));
    }

    public static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** Metres between two coordinates (haversine). */
    public static int distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6_371_000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** Whether the store (or view) has a position. */
    public static boolean placed(JsonObject st) {
        return dbl(st, "latitude") > 0 && dbl(st, "longitude") > 0;
    }

    /** Views by distance, nearest first; those with no position (distance -1, which the app hides) last. */
    public static final Comparator<JsonObject> NEAREST = Comparator.comparingLong(o -> o.get("distance").getAsInt() < 0 ? Long.MAX_VALUE : o.get("distance").getAsInt());

    /** Whether the coordinate the client sent is a real one (the app sends 0 when it has none). */
    public static boolean located(SalesServer.Call call) {
        String lat = call.param("latitude");
        String lng = call.param("longitude");
        return lat != null && lng != null && Double.parseDouble(lat) > 0 && Double.parseDouble(lng) > 0;
    }

    public static long employeeId(SalesServer.Call call) {
        return lng(call.user, "employeeId");
    }

    public static boolean manager(SalesServer.Call call) {
        return bool(call.user, "hasAllStorePrivilege");
    }

    public static String userName(SalesServer s, long employeeId) {
        JsonObject e = s.find("salesmen", "employeeId", employeeId);
        return e == null ? "" : str(e, "name");
    }
}
