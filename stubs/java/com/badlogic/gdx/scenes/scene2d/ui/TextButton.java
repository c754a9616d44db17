// Stand-in for libGDX's TextButton: a text on an image; a click fires a ChangeEvent.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Extends Actor directly; libGDX's TextButton is a Button, itself a Table.
 */
public class TextButton extends Actor {
    public String text;
    public final TextButton.TextButtonStyle style;

    public TextButton(String text, TextButton.TextButtonStyle style) {
        this.text = text;
        this.style = style;
        setSize(getPrefWidth(), getPrefHeight());
        // Fires ChangeEvent without libGDX's checked toggle or disabled check.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) { fire(new ChangeListener.ChangeEvent()); }
        });
    }

    @Override
    public float getPrefWidth() {
        return Label.textWidth(style.font, text) + (style.up == null ? 0 : style.up.getMinWidth());
    }

    @Override
    public float getPrefHeight() {
        return Math.max(style.font.getLineHeight(), style.up == null ? 0 : style.up.getMinHeight());
    }

    public static class TextButtonStyle {
        public Drawable up, down, checked;
        public BitmapFont font;

        public TextButtonStyle(Drawable up, Drawable down, Drawable checked, BitmapFont font) {
            this.up = up;
            this.down = down;
            this.checked = checked;
            this.font = font;
        }
    }
}
