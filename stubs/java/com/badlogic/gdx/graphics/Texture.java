// Stand-in for libGDX's Texture: sized from its image file's bounds or from a Pixmap; no GL texture behind it.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
    protected int width;
    protected int height;
    public TextureFilter minFilter = TextureFilter.Nearest;
    public TextureFilter magFilter = TextureFilter.Nearest;

    /**
     * Only the image bounds are decoded here, and format and useMipMaps are ignored, unlike
     * libGDX, which uploads the image to GL.
     */
    public Texture(FileHandle file, Object format, boolean useMipMaps) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = file.read()) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load file: " + file.file, e);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new GdxRuntimeException("Couldn't load file: " + file.file);
        }
        width = bounds.outWidth;
        height = bounds.outHeight;
    }

    public Texture(Pixmap pixmap) {
        width = pixmap.getWidth();
        height = pixmap.getHeight();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Sets the minification and magnification filters. */
    public void setFilter(TextureFilter min, TextureFilter mag) {
        minFilter = min;
        magFilter = mag;
    }

    /** Texture filter. */
    public enum TextureFilter {
        /**
         * libGDX also has the MipMap filters, which are missing here.
         */
        Nearest, Linear
    }
}
