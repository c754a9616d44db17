// Stand-in for libGDX's AndroidAudio (obfuscated name): the game plays no sound, so it holds nothing.
package b.c.a.n.a;

import android.content.Context;

public class c_2 {
    public c_2(Context context, b_2 config) {
    }
}
