// Stand-in for libGDX's AndroidFiles (obfuscated name): internal = the app's assets, local = its files dir, classpath = the class loader.
package b.c.a.n.a;

import android.content.res.AssetManager;

import b.c.a.d_2;

import java.io.File;

public class g implements d_2 {
    public final AssetManager c;
    private final String localPath;

    public g(AssetManager assets, String localPath) {
        c = assets;
        this.localPath = localPath;
    }

    /** classpath */
    public b.c.a.o.a_2 a(String path) {
        return new f_2(null, path, d_2.a_2.Classpath);
    }

    /** internal */
    @Override
    public b.c.a.o.a_2 b(String path) {
        return new f_2(c, path, d_2.a_2.Internal);
    }

    /** local */
    public b.c.a.o.a_2 c(String path) {
        return new f_2(null, new File(localPath, path).getPath(), d_2.a_2.Local);
    }
}
