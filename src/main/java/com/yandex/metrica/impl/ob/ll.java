/*
 * A configuration holder with public fields, one-letter getters from E to T and overloaded
 * one-letter setters; the getter and setter letters differ from the field letters, so each mapping
 * has to be read from its body. Nested b_2 produces instances: a() makes an empty ll, and
 * a(lg.c_2) lets the superclass fill one from a base input, then copies in every value of the
 * input's a_2 argument set plus two values from its ab source. a(ll, mr) then lays values from an
 * mr over it. Nested a_2 is an immutable argument set with field-by-field equals and hashCode,
 * including a part-by-part Location comparison.
 */
package com.yandex.metrica.impl.ob;

import android.location.Location;

import java.util.List;

public class ll extends lj {
    public String k;
    public Location b;
    public boolean c;
    public boolean d;
    public boolean e;
    public int f;
    public int i;
    public int g;
    public int s;
    public boolean j;
    public boolean a;
    public boolean r;
    public String p;
    public List<String> q;
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean h;

    public ll() {
    }

    public String E() {
        return this.k;
    }

    public boolean F() {
        return this.l;
    }

    public boolean G() {
        return this.m;
    }

    public boolean H() {
        return this.n;
    }

    public boolean I() {
        return this.o;
    }

    public boolean J() {
        return this.r;
    }

    public boolean K() {
        return this.a;
    }

    public Location L() {
        return this.b;
    }

    public boolean M() {
        return this.c;
    }

    public boolean N() {
        return this.d;
    }

    public boolean O() {
        return this.e;
    }

    public int P() {
        return this.f;
    }

    public int Q() {
        return this.g;
    }

    public int R() {
        return this.i;
    }

    public int S() {
        return this.s;
    }

    public boolean T() {
        return this.j;
    }

    public String a() {
        return on.b(this.p, "");
    }

    @Override
    public boolean e() {
        return super.e() && !com.yandex.metrica.impl.bv.a(this.b());
    }

    /**
     * The int overloads a, b, c and d write f, g, i and s; the boolean overloads a to j write l,
     * m, n, o, a, c, d, e, h and j in that order.
     */
    public void a(int sessionTimeout) {
        this.f = sessionTimeout;
    }

    public void a(Location location) {
        this.b = location;
    }

    /**
     * The instance a(String) writes p, while the static a(ll, String) below writes k; likewise,
     * a(boolean) writes l but the static a(ll, boolean) writes r.
     */
    public void a(String deviceId) {
        this.p = deviceId;
    }

    public void a(List<String> hosts) {
        this.q = hosts;
    }

    public void a(boolean updatesEnabled) {
        this.l = updatesEnabled;
    }

    public List<String> b() {
        return this.q;
    }

    public void b(int maxReports) {
        this.g = maxReports;
    }

    public void b(boolean statEnabled) {
        this.m = statEnabled;
    }

    public void c(int dispatchPeriod) {
        this.i = dispatchPeriod;
    }

    public void c(boolean crashReporting) {
        this.n = crashReporting;
    }

    public void d(int maxEvents) {
        this.s = maxEvents;
    }

    public void d(boolean sessionsEnabled) {
        this.o = sessionsEnabled;
    }

    public void e(boolean enabled) {
        this.a = enabled;
    }

    public void f(boolean locationEnabled) {
        this.c = locationEnabled;
    }

    public void g(boolean cellEnabled) {
        this.d = cellEnabled;
    }

    public void h(boolean wifiEnabled) {
        this.e = wifiEnabled;
    }

    public void i(boolean reportCrashes) {
        this.h = reportCrashes;
    }

    public void j(boolean logEnabled) {
        this.j = logEnabled;
    }

    /**
     * The byte argument is ignored, so the result matches one from the no-argument constructor.
     */
    public ll(byte marker) {
        this();
    }

    /**
     * Static setters that b_2 uses to write k and r.
     */
    public static void a(ll config, String value) {
        config.k = value;
    }

    public static void a(ll config, boolean value) {
        config.r = value;
    }

    /**
     * Keeps the ab source so that C() and r() can be read from it as each ll is built; the
     * superclass constructor gets values taken from source.c() and source.b().b().
     */
    public static class b_2 extends lj.a_2 {
        public final ab c;

        public b_2(ab source) {
            super(source.c(), source.b().b());
            this.c = source;
        }

        @Override
        public lg a(Object diRootConfig) {
            return this.a((lg.c_2) diRootConfig);
        }

        public ll a() {
            return new ll((byte) 0);
        }

        /**
         * Copies a_2 values into differently named fields: a to k (E), e to b (L), f to a (K), g
         * to c (M), h to d (N), i to f (P), j to i (R), k to g (Q), l to h, m to j (T) and n to e
         * (O). c.C() and c.r() go through the static a and instance d overloads that match their
         * types.
         */
        public ll a(lg.c_2<ll.a_2> base) {

            // The cast relies on super.b producing an ll; the b() override in this class returns a
            // fresh one from a().
            ll config = (ll) super.b(base);

            ll.a(config, base.b.a);
            ll.a(config, this.c.C());
            config.d(this.c.r());
            config.e(base.b.f);
            config.a(base.b.e);
            config.f(base.b.g);
            config.g(base.b.h);

            config.a(base.b.i);
            config.c(base.b.j);
            config.b(base.b.k);

            config.i(base.b.l);
            config.h(base.b.n);
            config.j(base.b.m);
            // Runs last, so any field it writes replaces the copies above.
            this.a(config, base.a);
            return config;
        }

        public void a(ll config, mr details) {
            // Applies b, then c, then a(details.m), so a later step wins wherever two of them
            // write the same field.
            this.b(config, details);
            this.c(config, details);
            config.a(details.m);
        }

        @Override
        public lg b() {
            return this.a();
        }

        @Override
        public lj b(lg.c_2 baseAsInput) {
            return this.a(baseAsInput);
        }

        public void b(ll config, mr details) {
            config.a(details.e);
        }

        @Override
        public lg c(lg.c_2 baseAsInput) {
            return this.a(baseAsInput);
        }

        public void c(ll config, mr details) {
            // Which fields these write depends on the types of details.o's members: as ints they
            // land in f, g, i and s.
            config.a(details.o.a);
            config.b(details.o.b);
            config.c(details.o.c);
            config.d(details.o.d);
        }
    }

    /**
     * An immutable argument set compared by value; a(lg.c_2) reads it through base.b.
     */
    public static final class a_2 extends lg.a_2 {
        public final String a;
        public final boolean f;
        public final Location e;
        public final boolean g;
        public final boolean h;
        public final boolean n;

        public final int i;
        public final int j;
        public final int k;

        public final boolean l;
        public final boolean m;

        public a_2( String key,
                     String str,
                     String deviceId,
                     String key1,
                     Boolean enabled,
                     Location location,
                     Boolean locationEnabled,
                     Boolean cellEnabled,
                     Boolean wifiEnabled,
                     Integer sessionTimeout,
                     Integer dispatchPeriod,
                     Integer maxReports,
                     Boolean statEnabled,
                     Boolean crashReporting) {
            super(key, str, deviceId);
            this.a = key1;
            // Each boxed argument goes through on.a with a fixed second value: true for f and m,
            // false for g, h, n and l, and 10, 7 and 90 for i, j and k.
            this.f = on.a(enabled, true);
            this.e = location;

            this.g = on.a(locationEnabled, false);
            this.h = on.a(cellEnabled, false);
            this.n = on.a(wifiEnabled, false);

            // Math.max keeps i at 10 or more: if on.a yields 5, i becomes 10, while 30 stays 30.
            this.i = Math.max(10, on.a(sessionTimeout, 10));
            this.j = on.a(dispatchPeriod, 7);
            this.k = on.a(maxReports, 90);

            this.l = on.a(statEnabled, false);
            this.m = on.a(crashReporting, true);
        }

        @Override
        public boolean equals( Object obj) {
            if (this == obj) return true;
            // Only the exact same class can be equal, so a subclass instance never equals an a_2,
            // and super.equals must agree before any field here is read.
            if (obj != null && this.getClass() == obj.getClass()) {
                if (!super.equals(obj)) return false;
                else {
                    ll.a_2 key1 = (ll.a_2) obj;
                    if (this.f != key1.f) return false;
                    else if (this.g != key1.g) return false;
                    else if (this.h != key1.h) return false;
                    else if (this.i != key1.i) return false;
                    else if (this.j != key1.j) return false;
                    else if (this.k != key1.k) return false;
                    else if (this.l != key1.l) return false;
                    else if (this.m != key1.m) return false;
                    else if (this.n != key1.n) return false;
                    else {
                        // a is compared null-safely, so two nulls count as equal.
                        if (this.a != null) {
                            if (!this.a.equals(key1.a)) return false;
                        } else if (key1.a != null) return false;

                        // The same reference, including both null, is equal, and exactly one null
                        // is not; otherwise the Location is compared part by part.
                        if (this.e == key1.e) {
                            return true;
                        } else {
                            if (this.e != null && key1.e != null) {
                                // Double.compare and Float.compare, unlike ==, treat NaN as equal
                                // to itself and 0.0 as different from -0.0. The getters read under
                                // bv.a(17) and bv.a(26) are Location methods added in API levels
                                // 17 and 26, and each is compared only when its guard is true.
                                if (this.e.getTime() != key1.e.getTime()) return false;
                                else if (com.yandex.metrica.impl.bv.a(17) && this.e.getElapsedRealtimeNanos() != key1.e.getElapsedRealtimeNanos())
                                    return false;
                                else if (Double.compare(key1.e.getLatitude(), this.e.getLatitude()) != 0)
                                    return false;
                                else if (Double.compare(key1.e.getLongitude(), this.e.getLongitude()) != 0)
                                    return false;
                                else if (Double.compare(key1.e.getAltitude(), this.e.getAltitude()) != 0)
                                    return false;
                                else if (Float.compare(key1.e.getSpeed(), this.e.getSpeed()) != 0)
                                    return false;
                                else if (Float.compare(key1.e.getBearing(), this.e.getBearing()) != 0)
                                    return false;
                                else if (Float.compare(key1.e.getAccuracy(), this.e.getAccuracy()) != 0)
                                    return false;
                                else if (com.yandex.metrica.impl.bv.a(26) && Float.compare(key1.e.getVerticalAccuracyMeters(), this.e.getVerticalAccuracyMeters()) != 0)
                                    return false;
                                else if (com.yandex.metrica.impl.bv.a(26) && Float.compare(key1.e.getSpeedAccuracyMetersPerSecond(), this.e.getSpeedAccuracyMetersPerSecond()) != 0)
                                    return false;
                                else if (com.yandex.metrica.impl.bv.a(26) && Float.compare(key1.e.getBearingAccuracyDegrees(), this.e.getBearingAccuracyDegrees()) != 0)
                                    return false;
                                else if (this.e.getProvider() != null ? this.e.getProvider().equals(key1.e.getProvider()) : key1.e.getProvider() == null) {
                                    // Once the provider matches, the extras decide: both null
                                    // counts as equal, and otherwise the result is Bundle.equals
                                    // on the pair.
                                    if (this.e.getExtras() != null) {
                                        return this.e.getExtras().equals(key1.e.getExtras());
                                    } else {
                                        return key1.e.getExtras() == null;
                                    }
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        }
                    }
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Covers the same parts that equals compares, under the same guards, so equal objects
            // get equal hashes.
            int result = super.hashCode();
            result = 31 * result + (this.a != null ? this.a.hashCode() : 0);
            result = 31 * result;
            // The location part is hashed on its own and then added
            int locationHash = 0;
            if (this.e != null) {
                locationHash = this.e.getProvider() != null ? this.e.getProvider().hashCode() : 0;
                // The expression bits ^ bits >>> 32 folds the high half into the low half, since
                // >>> binds tighter than ^: 0x100000002 becomes 0x100000003, which casts to int 3.
                locationHash = 31 * locationHash + (int) (this.e.getTime() ^ this.e.getTime() >>> 32);
                if (com.yandex.metrica.impl.bv.a(17)) {
                    locationHash = 31 * locationHash + (int) (this.e.getElapsedRealtimeNanos() ^ this.e.getElapsedRealtimeNanos() >>> 32);
                }

                long bits = Double.doubleToLongBits(this.e.getLatitude());

                locationHash = 31 * locationHash + (int) (bits ^ bits >>> 32);
                bits = Double.doubleToLongBits(this.e.getLongitude());
                locationHash = 31 * locationHash + (int) (bits ^ bits >>> 32);
                bits = Double.doubleToLongBits(this.e.getAltitude());
                locationHash = 31 * locationHash + (int) (bits ^ bits >>> 32);
                // Zero floats map to 0 explicitly, so 0.0F and -0.0F both add 0 although their bit
                // patterns differ.
                locationHash = 31 * locationHash + (this.e.getSpeed() != 0.0F ? Float.floatToIntBits(this.e.getSpeed()) : 0);
                locationHash = 31 * locationHash + (this.e.getBearing() != 0.0F ? Float.floatToIntBits(this.e.getBearing()) : 0);
                locationHash = 31 * locationHash + (this.e.getAccuracy() != 0.0F ? Float.floatToIntBits(this.e.getAccuracy()) : 0);
                if (com.yandex.metrica.impl.bv.a(26)) {
                    locationHash = 31 * locationHash + (this.e.getVerticalAccuracyMeters() != 0.0F ? Float.floatToIntBits(this.e.getVerticalAccuracyMeters()) : 0);
                    locationHash = 31 * locationHash + (this.e.getSpeedAccuracyMetersPerSecond() != 0.0F ? Float.floatToIntBits(this.e.getSpeedAccuracyMetersPerSecond()) : 0);
                    locationHash = 31 * locationHash + (this.e.getBearingAccuracyDegrees() != 0.0F ? Float.floatToIntBits(this.e.getBearingAccuracyDegrees()) : 0);
                }
                locationHash = 31 * locationHash + (this.e.getExtras() != null ? this.e.getExtras().hashCode() : 0);
            }
            // With no location, locationHash stays 0 and the total is unchanged.
            result += locationHash;

            // Booleans count as 1 or 0 and ints as themselves, each added after the running total
            // is multiplied by 31; any overflow just wraps around.
            result = 31 * result + (this.f ? 1 : 0);
            result = 31 * result + (this.g ? 1 : 0);
            result = 31 * result + (this.h ? 1 : 0);
            result = 31 * result + this.i;
            result = 31 * result + this.j;
            result = 31 * result + this.k;
            result = 31 * result + (this.l ? 1 : 0);
            result = 31 * result + (this.m ? 1 : 0);
            result = 31 * result + (this.n ? 1 : 0);
            return result;
        }


    }
}
