/*
 * Builds the two Gson instances used for request and response bodies. Both write null fields as
 * explicit nulls and use the date pattern yyyy-MM-dd HH:mm:ss. They differ only in field naming:
 * createdAt stays createdAt in createGson and becomes created_at in createSnakeCaseGson.
 */
package app.net.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson Factory.
 */
public class GsonFactory {

    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        return builder.create();
    }

    public static Gson createSnakeCaseGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return builder.create();
    }

}
