// Stand-in for libGDX's Label: text, wrap and alignment, sized from the text length and the font's size.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
    public final StringBuilder text = new StringBuilder();
    public final Label.LabelStyle style;
    public boolean wrap;
    public int alignment = 8;

    public Label(CharSequence text, Label.LabelStyle style) {
        this.style = style;
        this.text.append(text);
        setSize(getPrefWidth(), getPrefHeight());
    }

    /** The preferred size is worked out when asked. */
    public void invalidateHierarchy() {
    }

    public void setAlignment(int alignment) { this.alignment = alignment; }

    public void setWrap(boolean wrap) { this.wrap = wrap; }

    @Override
    public float getPrefWidth() {
        return textWidth(style.font, text) + (style.background == null ? 0 : style.background.getMinWidth());
    }

    @Override
    public float getPrefHeight() {
        int lines = text.toString().split("\n", -1).length;
        if (wrap && width > 0) lines = Math.max(lines, (int) Math.ceil(textWidth(style.font, text) / width));
        return lines * style.font.getLineHeight() + (style.background == null ? 0 : style.background.getMinHeight());
    }

    /** Rough single-line width of a text, leaving out colour markup when the font reads it. */
    public static float textWidth(BitmapFont font, CharSequence text) {
        String s = text.toString();
        if (font.data.markupEnabled) s = s.replace("[[", "\u0001").replaceAll("\\[[^\\]]*\\]", "").replace('\u0001', '[');
        return font.width(s);
    }

    public static class LabelStyle {
        public BitmapFont font;
        public Color fontColor;
        public Drawable background;

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }
}
