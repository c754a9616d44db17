// Stand-in for libGDX's AndroidFileHandle: internal files read from the app's assets.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.badlogic.gdx.files.FileHandle;

public class AndroidFileHandle extends FileHandle {
    private final AssetManager assets;

    public AndroidFileHandle(AssetManager assets, String path, Files.FileType type) {
        super(new File(path), type);
        this.assets = assets;
    }

    @Override
    public boolean exists() {
        if (type != Files.FileType.Internal) return super.exists();
        // An internal folder reports false here, unlike libGDX, which falls back to listing the
        // assets under the path.
        try {
            assets.open(path()).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public InputStream read() {
        if (type != Files.FileType.Internal) return super.read();
        try {
            return assets.open(path());
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", e);
        }
    }
}
