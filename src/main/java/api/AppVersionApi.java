package api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import c.a.o;

/**
 * The token is sent in the URL query as api_token, not in a header.
 */
public interface AppVersionApi {

    @GET("apps/latest/YOUR_APP_ID")
    o<com.google.gson.l> getLatestVersion(@Query("api_token") String apiToken);

}
