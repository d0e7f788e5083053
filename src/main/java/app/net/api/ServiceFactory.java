/*
 * Caches Retrofit service proxies so each interface is built once per host; Api calls it from
 * every getter.
 */
package app.net.api;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Service Factory.
 */
public class ServiceFactory {

    private static ServiceFactory instance;

    private Map<String, Object> serviceCache;

    public static ServiceFactory getInstance() {
        if (instance == null) {
            synchronized (ServiceFactory.class) {
                if (instance == null) {
                    instance = new ServiceFactory();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T createService(Class<T> serviceClass, String host) {
        if (serviceCache == null) {
            serviceCache = new HashMap<>(10);
        }

        // The key is the host, an underscore and the interface's simple name, e.g. the host
        // followed by _AuthService.
        String name = host + "_" + serviceClass.getSimpleName();
        Object service = null;
        if (serviceCache.containsKey(name)) {
            service = serviceCache.get(name);
        }
        // A missing or null entry leads to a new Retrofit from createBuilder, so services from
        // this factory always use identity field naming.
        if (service == null) {
            Retrofit.Builder builder = RetrofitFactory.getInstance().createBuilder(host);
            service = builder.build().create(serviceClass);
            serviceCache.put(name, service);
        }
        return (T) service;
    }
}
