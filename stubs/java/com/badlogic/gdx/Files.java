// Stand-in for libGDX's Files interface and its FileType enum.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    /** A file in the app's assets. */
    FileHandle internal(String path);

    /** File type, in libGDX's order. */
    enum FileType {
        Classpath, Internal, External, Absolute, Local
    }
}
