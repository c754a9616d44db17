// Stand-in for libGDX's FileHandle (obfuscated name): a file on disk or on the class path.
package b.c.a.o;

import b.c.a.d_2;
import b.c.a.u.g;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class a_2 {
    public File a;
    public d_2.a_2 b_4;

    public a_2(File file, d_2.a_2 type) {
        a = file;
        b_4 = type;
    }

    /** The path as the class loader names it. */
    protected String path() {
        return a.getPath().replace('\\', '/');
    }

    /** exists */
    public boolean a() {
        if (b_4 == d_2.a_2.Classpath) return a_2.class.getClassLoader().getResource(path()) != null;
        return a.exists();
    }

    /** file */
    public File b() {
        return a;
    }

    /** lastModified */
    public long c() {
        return b_4 == d_2.a_2.Classpath ? 0 : a.lastModified();
    }

    /** write: an unbuffered stream, creating the parent folders. */
    public OutputStream a(boolean append) {
        if (b_4 == d_2.a_2.Classpath || b_4 == d_2.a_2.Internal) {
            throw new g("Cannot write to a " + b_4 + " file: " + a);
        }
        File parent = a.getParentFile();
        if (parent != null) parent.mkdirs();
        try {
            return new FileOutputStream(a, append);
        } catch (IOException e) {
            throw new g("Error writing file: " + a + " (" + b_4 + ")", e);
        }
    }

    /** read */
    public InputStream j() {
        if (b_4 == d_2.a_2.Classpath) {
            InputStream in = a_2.class.getClassLoader().getResourceAsStream(path());
            if (in == null) throw new g("File not found: " + a + " (" + b_4 + ")");
            return in;
        }
        try {
            return new FileInputStream(a);
        } catch (IOException e) {
            throw new g("Error reading file: " + a + " (" + b_4 + ")", e);
        }
    }

    /** deleteDirectory: deletes the folder and all it holds. */
    public static boolean a(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) a(child);
                else child.delete();
            }
        }
        return dir.delete();
    }
}
