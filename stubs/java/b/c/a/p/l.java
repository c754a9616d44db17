// Stand-in for libGDX's Texture (obfuscated name): sized from its image file's bounds or from a Pixmap; no GL.
package b.c.a.p;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.graphics.Pixmap;

import java.io.IOException;
import java.io.InputStream;

public class l extends com.badlogic.gdx.graphics.Texture {
    public a_2 a = a_2.Nearest;
    public a_2 b = a_2.Nearest;

    public l(b.c.a.o.a_2 file, Object format, boolean useMipMaps) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = file.j()) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new b.c.a.u.g("Couldn't load file: " + file.a, e);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new b.c.a.u.g("Couldn't load file: " + file.a);
        }
        width = bounds.outWidth;
        height = bounds.outHeight;
    }

    public l(Pixmap pixmap) {
        width = pixmap.getWidth();
        height = pixmap.getHeight();
    }

    public int k() {
        return getWidth();
    }

    public int j() {
        return getHeight();
    }

    /** Sets the minification and magnification filters. */
    public void a(a_2 min, a_2 mag) {
        a = min;
        b = mag;
    }

    /** Texture filter. */
    public enum a_2 {
        Nearest, Linear
    }
}
