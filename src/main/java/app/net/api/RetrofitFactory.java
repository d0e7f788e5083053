/*
 * Lazily created singleton that hands out unbuilt Retrofit builders for a base URL; callers may
 * add to them and then call build.
 */
package app.net.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit factory.
 */
public class RetrofitFactory {

    private static RetrofitFactory instance;

    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Both builders parse JSON with Gson and return RxJava 2 types. They differ only in field
     * naming: a field storeId maps to store_id here and stays storeId in createBuilder. Each call
     * also creates a new OkHttpClient.
     */
    public Retrofit.Builder createSnakeCaseBuilder(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.createSnakeCaseGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(HttpClientFactory.createHttpClient());
    }

    public Retrofit.Builder createBuilder(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(HttpClientFactory.createHttpClient());
    }
}
