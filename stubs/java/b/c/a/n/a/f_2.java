// Stand-in for libGDX's AndroidFileHandle (obfuscated name): internal files read from the app's assets.
package b.c.a.n.a;

import android.content.res.AssetManager;

import b.c.a.d_2;
import b.c.a.u.g;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class f_2 extends b.c.a.o.a_2 {
    private final AssetManager assets;

    public f_2(AssetManager assets, String path, d_2.a_2 type) {
        super(new File(path), type);
        this.assets = assets;
    }

    @Override
    public boolean a() {
        if (b_4 != d_2.a_2.Internal) return super.a();
        try {
            assets.open(path()).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public InputStream j() {
        if (b_4 != d_2.a_2.Internal) return super.j();
        try {
            return assets.open(path());
        } catch (IOException e) {
            throw new g("Error reading file: " + a + " (" + b_4 + ")", e);
        }
    }
}
