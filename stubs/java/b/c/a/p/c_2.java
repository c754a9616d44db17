// Stand-in for libGDX's Colors (obfuscated name): the named colours of text markup.
package b.c.a.p;

import java.util.HashMap;
import java.util.Map;

public final class c_2 {
    public static final Map<String, b_2> a = new HashMap<>();

    public static b_2 a(String name, b_2 color) {
        return a.put(name, color);
    }
}
