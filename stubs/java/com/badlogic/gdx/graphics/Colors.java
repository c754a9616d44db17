// Stand-in for libGDX's Colors: the named colours of text markup.
package com.badlogic.gdx.graphics;

import java.util.HashMap;
import java.util.Map;

public final class Colors {
    public static final Map<String, Color> map = new HashMap<>();

    public static Color put(String name, Color color) {
        return map.put(name, color);
    }
}
