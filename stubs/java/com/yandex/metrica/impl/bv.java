// Stand-in for the analytics SDK's internal utilities: the SDK level check and the empty-collection check.
package com.yandex.metrica.impl;

import android.os.Build;

import java.util.Collection;

public final class bv {
    private bv() {
    }

    /** Whether the device's SDK level is at least level. */
    public static boolean a(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    /** Whether values is null or empty. */
    public static boolean a(Collection<?> values) {
        return values == null || values.isEmpty();
    }
}
