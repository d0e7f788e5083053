/*
 * Application class that runs AppInitializer at process start. It also holds a process-wide
 * key-value cache in a ConcurrentHashMap, reached through static methods.
 */
package com.telveto.salesman.app;

import androidx.multidex.MultiDexApplication;

import b.f.a.h.app.AppInitializer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SalesApplication extends MultiDexApplication {
    private static final Map<String, Object> cache = new ConcurrentHashMap<>();

    public static void putCache(String key, Object value) {
        // ConcurrentHashMap rejects null keys and values, so passing either throws
        // NullPointerException.
        cache.put(key, value);
    }

    public static void removeCache(String key) {
        if (cache.containsKey(key)) {
            cache.remove(key);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(getApplicationContext());
    }

    // 获取缓存的实例
    public static Object getCache(String key) {
        return cache.get(key);
    }

    // 获取缓存实例的类型转换方法
    public static <T> T getCacheAs(String key, Class<T> type) {
        Object instance = cache.get(key);
        if (instance != null) {
            // The cast is unchecked and the type argument is never read, so a mismatch fails later
            // at the caller with ClassCastException.
            return (T) instance;
        }
        return null;
    }

    // 清除缓存的方法
    public static void clearCache() {
        if (!cache.isEmpty()) {
            cache.clear();
        }
    }

}
