// Stand-in for libGDX's AndroidFiles: internal = the app's assets, local = its files dir, classpath = the class loader.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;

import java.io.File;
import com.badlogic.gdx.files.FileHandle;

public class AndroidFiles implements Files {
    public final AssetManager assets;
    private final String localPath;

    public AndroidFiles(AssetManager assets, String localPath) {
        this.assets = assets;
        this.localPath = localPath;
    }

    public FileHandle classpath(String path) {
        return new AndroidFileHandle(null, path, Files.FileType.Classpath);
    }

    @Override
    public FileHandle internal(String path) {
        return new AndroidFileHandle(assets, path, Files.FileType.Internal);
    }

    public FileHandle local(String path) {
        // The files dir is joined into the path here, unlike libGDX, which keeps the relative path
        // and resolves it when the file is opened.
        return new AndroidFileHandle(null, new File(localPath, path).getPath(), Files.FileType.Local);
    }
}
