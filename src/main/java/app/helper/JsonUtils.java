package app.helper;

import app.net.api.GsonFactory;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON with the same Gson settings as the network layer (field names as is, dates as
 * yyyy-MM-dd HH:mm:ss).
 */
public class JsonUtils {

    private static final Gson GSON = GsonFactory.createGson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * For generic types, e.g. a TypeToken's getType().
     */
    public static <T> T fromJsonType(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
