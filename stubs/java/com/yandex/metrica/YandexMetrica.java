// Stand-in for the analytics SDK's public API: no network; activation and reported errors are kept in memory.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class YandexMetrica {
    /** The config activate was given; null until it is called. */
    public static YandexMetricaConfig config;
    /** Every reportError call's message and error, in order. */
    public static final List<Map.Entry<String, Throwable>> errors = new CopyOnWriteArrayList<>();

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportError(String message, Throwable error) {
        errors.add(new AbstractMap.SimpleImmutableEntry<>(message, error));
    }
}
