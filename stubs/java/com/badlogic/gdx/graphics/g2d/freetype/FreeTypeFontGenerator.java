// Stand-in for libGDX's FreeTypeFontGenerator: opens a font file and makes fonts sized by their parameters; no glyphs.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

public class FreeTypeFontGenerator {
    public final FileHandle fontFile;

    public FreeTypeFontGenerator(FileHandle fontFile) {
        if (!fontFile.exists()) throw new GdxRuntimeException("Couldn't load font, file not found: " + fontFile.file);
        this.fontFile = fontFile;
    }

    /** A font of the parameter's size. */
    public BitmapFont generateFont(FreeTypeFontGenerator.FreeTypeFontParameter parameter) {
        BitmapFont.BitmapFontData data = new BitmapFont.BitmapFontData(null, false);
        data.setLineHeight(parameter.size);
        BitmapFont font = new BitmapFont(data, new Array<>(), false);
        font.ownsTexture = true;
        return font;
    }

    public void dispose() {
    }

    public static class FreeTypeFontParameter {
        public int size = 16;
        public Color color = Color.WHITE;
        public String characters;
    }
}
