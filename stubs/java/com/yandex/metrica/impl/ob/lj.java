// Stand-in for the analytics SDK's internal config for one app: the package it reports for, set by its builder a_2.
package com.yandex.metrica.impl.ob;

import android.content.Context;

public class lj extends lg {
    public String t;

    public lj() {
    }

    /** Whether the config knows the package it reports for. */
    public boolean e() {
        return t != null && !t.isEmpty();
    }

    /** Builder base: b(input) makes a fresh config through b() and gives it the builder's package name. */
    public abstract static class a_2 {
        public final Context t;
        public final String u;

        public a_2(Context context, String packageName) {
            t = context;
            u = packageName;
        }

        public abstract lg a(Object input);

        public abstract lg b();

        public lj b(lg.c_2 input) {
            lj config = (lj) b();
            config.t = u;
            return config;
        }

        public abstract lg c(lg.c_2 input);
    }
}
