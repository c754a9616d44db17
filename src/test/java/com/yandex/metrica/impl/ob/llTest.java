/*
 * Checks, under Robolectric, that the builder turns a pair of details and a key into an object
 * whose fields carry the context's package name, the key's values and the details' values. It also
 * checks that a key made with nulls gets defaults, and that key equality and hashing follow every
 * field, the location included.
 */
package com.yandex.metrica.impl.ob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The config builder and its input key. */
@RunWith(RobolectricTestRunner.class)
public class llTest {
    static Location place(double lat) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        return l;
    }

    static ll.a_2 key(String key1, Location l, Integer period) {
        // Every key built here shares all arguments except the fourth string, the location and the
        // eleventh integer.
        return new ll.a_2("k", "s", "d", key1, false, l, true, false, true, 5, period, 50, true, false);
    }

    @Test
    public void buildsTheConfigFromKeyAndDetails() {
        Context context = RuntimeEnvironment.getApplication();
        ll.b_2 builder = new ll.b_2(new ab(context, true, 42));
        mr details = new mr();
        details.e = "device";
        details.m = List.of("h");
        details.o.a = true;
        details.o.c = true;
        Location l = place(1);
        ll c = builder.a(new lg.c_2<>(details, key("key1", l, 3)));

        assertEquals(List.of(context.getPackageName(), "key1", "device", List.of("h")), List.of(c.t, c.k, c.p, c.q));
        // 42 comes from the ab constructor, 3 and 50 from the key, and 10 is not among the inputs.
        assertEquals(List.of(42, 10, 3, 50), List.of(c.s, c.f, c.i, c.g));
        assertSame(l, c.b);
        assertEquals(List.of(true, false, true, false, true, true, false, true, false, true, false),
                List.of(c.r, c.a, c.c, c.d, c.e, c.h, c.j, c.l, c.m, c.n, c.o));
        assertTrue(c.e());

        // c(input) builds the same way; without hosts the config is not usable.
        details.m = List.of();
        assertFalse(((ll) builder.c(new lg.c_2<>(details, key("key1", l, 3)))).e());
    }

    @Test
    public void keyDefaultsFillNulls() {
        // Only the number 30 is given; every other argument after the third string is null and
        // takes a default.
        ll.a_2 k = new ll.a_2("k", "s", "d", null, null, null, null, null, null, 30, null, null, null, null);
        assertEquals(List.of(true, false, false, false, false, true), List.of(k.f, k.g, k.h, k.n, k.l, k.m));
        assertEquals(List.of(30, 7, 90), List.of(k.i, k.j, k.k));
    }

    @Test
    public void keysAreEqualWithEqualFieldsAndHashAlike() {
        ll.a_2 a = key("key1", place(1), 3);
        ll.a_2 b = key("key1", place(1), 3);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(key(null, null, 3), key(null, null, 3));
        assertEquals(key(null, null, 3).hashCode(), key(null, null, 3).hashCode());

        assertNotEquals(a, key("key2", place(1), 3));
        assertNotEquals(a, key("key1", place(1), 4));
        assertNotEquals(a, key("key1", place(2), 3));
        // Checked in both directions, so a null location on either side compares unequal without
        // throwing.
        assertNotEquals(a, key("key1", null, 3));
        assertNotEquals(key("key1", null, 3), a);
        // Differs only in the second string, so that string counts for equality.
        assertNotEquals(a, new ll.a_2("k", "other", "d", "key1", false, place(1), true, false, true, 5, 3, 50, true, false));
        // Checked from SDK 26 on.
        Location c = place(1);
        c.setVerticalAccuracyMeters(3);
        assertNotEquals(a, key("key1", c, 3));
    }
}
