/*
 * Declares one Retrofit GET call that fetches the latest app version as raw Gson JSON.
 */
package api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface AppVersionApi {

    @GET("apps/latest/YOUR_APP_ID")
    Observable<com.google.gson.JsonObject> getLatestVersion(@Query("api_token") String apiToken);

}
