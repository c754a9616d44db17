// Stand-in for the analytics SDK's internal startup data: the values ll takes from it.
package com.yandex.metrica.impl.ob;

import java.util.List;

public class mr {
    /** Device id. */
    public String e;
    /** Report hosts. */
    public List<String> m;
    /** Feature switches. */
    public a_2 o = new a_2();

    public static class a_2 {
        public boolean a;
        public boolean b;
        public boolean c;
        public boolean d;
    }
}
