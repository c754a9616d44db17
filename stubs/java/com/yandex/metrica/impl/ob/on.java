// Stand-in for the analytics SDK's internal null defaults: a value, or the default when it is null.
package com.yandex.metrica.impl.ob;

public final class on {
    private on() {
    }

    public static boolean a(Boolean value, boolean fallback) {
        return value != null ? value : fallback;
    }

    public static int a(Integer value, int fallback) {
        return value != null ? value : fallback;
    }

    public static String b(String value, String fallback) {
        return value != null ? value : fallback;
    }
}
