// Stand-in for libGDX's FileHandle: a file on disk or on the class path.
package com.badlogic.gdx.files;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHandle {
    public File file;
    public Files.FileType type;

    public FileHandle(File file, Files.FileType type) {
        this.file = file;
        this.type = type;
    }

    /** The path as the class loader names it. */
    protected String path() {
        return file.getPath().replace('\\', '/');
    }

    public boolean exists() {
        if (type == Files.FileType.Classpath) return FileHandle.class.getClassLoader().getResource(path()) != null;
        // An Internal file missing on disk gives false here, unlike libGDX, which then looks for
        // it on the class path.
        return file.exists();
    }

    public File file() {
        return file;
    }

    public long lastModified() {
        return type == Files.FileType.Classpath ? 0 : file.lastModified();
    }

    /** An unbuffered stream, creating the parent folders. */
    public OutputStream write(boolean append) {
        if (type == Files.FileType.Classpath || type == Files.FileType.Internal) {
            throw new GdxRuntimeException("Cannot write to a " + type + " file: " + file);
        }
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try {
            return new FileOutputStream(file, append);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing file: " + file + " (" + type + ")", e);
        }
    }

    public InputStream read() {
        if (type == Files.FileType.Classpath) {
            InputStream in = FileHandle.class.getClassLoader().getResourceAsStream(path());
            if (in == null) throw new GdxRuntimeException("File not found: " + file + " (" + type + ")");
            return in;
        }
        // Internal and Local files missing on disk throw here, unlike libGDX, which first tries
        // the class path for them.
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", e);
        }
    }

    /** Deletes the folder and all it holds. */
    public static boolean deleteDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) deleteDirectory(child);
                else child.delete();
            }
        }
        return dir.delete();
    }
}
