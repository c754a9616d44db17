// Stand-in for libGDX's BitmapFont: font metrics and rough text widths; no glyphs are drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class BitmapFont {
    public BitmapFont.BitmapFontData data;
    public final Array<TextureRegion> regions;
    public final BitmapFontCache cache = new BitmapFontCache(this);
    /** Whether the font owns its page textures. */
    public boolean ownsTexture;

    public BitmapFont(BitmapFont.BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
        this.data = data;
        regions = pageRegions;
    }

    /** The pages hold no GL textures, so there is nothing to free. */
    public void dispose() {
    }

    /** Lays nothing out and draws nothing. */
    public void draw(Batch batch, CharSequence text, float x, float y, float targetWidth, int halign, boolean wrap) {
    }

    public float getLineHeight() {
        return data.lineHeight;
    }

    /** Rough width of a single line: 0.6 of the font size a character. */
    public float width(CharSequence text) {
        return text.length() * data.lineHeight * 0.6f;
    }

    /** The metrics of a font. */
    public static class BitmapFontData {
        private static final Pattern LINE_HEIGHT = Pattern.compile("\\blineHeight=(\\d+)");
        /** Line height, also the font's size. */
        public float lineHeight;
        /** Cap height. */
        public float capHeight;
        /** Whether colour markup is enabled. */
        public boolean markupEnabled;

        /** Reads the line height of a .fnt text file; a null file leaves the metrics at 0. */
        public BitmapFontData(FileHandle fontFile, boolean flip) {
            if (fontFile == null) return;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(fontFile.read(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher m = LINE_HEIGHT.matcher(line);
                    if (line.startsWith("common") && m.find()) {
                        setLineHeight(Integer.parseInt(m.group(1)));
                        break;
                    }
                }
            } catch (IOException e) {
                throw new GdxRuntimeException("Error loading font file: " + fontFile.file, e);
            }
        }

        /** Sets the metrics from the font's size. */
        public void setLineHeight(float size) {
            lineHeight = size;
            capHeight = size * 0.7f;
        }
    }
}
