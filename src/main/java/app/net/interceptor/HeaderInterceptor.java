/*
 * Adds client, device and network identification headers to every outgoing request.
 */
package app.net.interceptor;

import android.os.Build;
import android.text.TextUtils;

import b.f.a.h.app.AppInitializer;
import app.device.DeviceIdProvider;
import app.device.NetworkUtils;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    private final String deviceId;

    private final String deviceModel;

    public HeaderInterceptor() {
        // Device ID and model are read once per interceptor, so once per client. An empty model is
        // sent as UNKNOWN.
        deviceId = new DeviceIdProvider(AppInitializer.getContext()).getDeviceId2().toString();
        deviceModel = TextUtils.isEmpty(Build.MODEL) ? "UNKNOWN" : Build.MODEL;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends rather than replaces. Model and operator name are URL-encoded as UTF-8
        // so non-ASCII text fits in a header value. Network state and operator are read afresh for
        // each request.
        builder.addHeader("Laimi-Client-Version", "android.salesman.client:3.33.5")
                .addHeader("Laimi-DeviceModel", URLEncoder.encode(deviceModel, "UTF-8"))
                .addHeader("Laimi-DeviceID", deviceId)
                .addHeader("Laimi-OSVersion", "Android " + Build.VERSION.RELEASE)
                .addHeader("Laimi-NetworkState", NetworkUtils.getNetworkState(AppInitializer.getContext()))
                .addHeader("Laimi-OperatorName", URLEncoder.encode(NetworkUtils.getOperatorName(AppInitializer.getContext()), "UTF-8"));
        return chain.proceed(builder.build());
    }
}
