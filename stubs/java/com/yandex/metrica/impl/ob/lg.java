// Stand-in for the analytics SDK's internal config base: its input key (a_2) and the input pair (c_2) configs are built from.
package com.yandex.metrica.impl.ob;

import java.util.Objects;

public class lg {
    /** Input key: equal when of the same class with the same three strings. */
    public static class a_2 {
        public final String b;
        public final String c;
        public final String d;

        public a_2(String b, String c, String d) {
            this.b = b;
            this.c = c;
            this.d = d;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            a_2 other = (a_2) obj;
            return Objects.equals(b, other.b) && Objects.equals(c, other.c) && Objects.equals(d, other.d);
        }

        @Override
        public int hashCode() {
            return Objects.hash(b, c, d);
        }
    }

    /** Input of a build: the startup data a and the key b. */
    public static class c_2<T> {
        public final mr a;
        public final T b;

        public c_2(mr a, T b) {
            this.a = a;
            this.b = b;
        }
    }
}
