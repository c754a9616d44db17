// Stand-in for libGDX's TextField: text, cursor, selection and max length; typed characters change the text and fire a ChangeEvent.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class TextField extends Actor {
    public String text = "";
    public int selectionStart;
    public boolean hasSelection;
    public int cursor;
    /** maxLength (0: none) */
    public int maxLength;
    public final TextField.TextFieldStyle style;
    public boolean keyboardVisible;
    /** The on-screen keyboard: no device here, so showing it only sets keyboardVisible. */
    public TextField.OnscreenKeyboard keyboard = visible -> keyboardVisible = visible;

    public TextField(String text, TextField.TextFieldStyle style) {
        this.style = style;
        setText(text);
        setSize(150, style.font.getLineHeight() + (style.background == null ? 0 : style.background.getMinHeight()));
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A touch never calls keyboard.show, so keyboardVisible stays false, unlike
                // libGDX's TextField, which shows the on-screen keyboard on touchDown.
                if (stage != null) stage.setKeyboardFocus(TextField.this);
                TextField.this.setCursorPosition(indexAt(x));
                TextField.this.selectionStart = cursor;
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                cursor = indexAt(x);
                hasSelection = cursor != TextField.this.selectionStart;
            }

            @Override
            public boolean keyTyped(InputEvent event, char character) { return typed(character); }
        });
    }

    /** The place in the text nearest a local x. */
    public int indexAt(float x) {
        int n = 0;
        while (n < text.length() && style.font.width(text.substring(0, n)) + style.font.width(text.substring(n, n + 1)) / 2 < x) n++;
        return n;
    }

    /** Backspace and delete remove the selection or a character; other printable characters replace the selection, within the max length. */
    public boolean typed(char c) {
        String old = text;
        int from = hasSelection ? Math.min(selectionStart, cursor) : cursor, to = hasSelection ? Math.max(selectionStart, cursor) : cursor;
        if (c == '\b' && !hasSelection && from > 0) from--;
        else if (c == 127 && !hasSelection && to < text.length()) to++;
        else if (c != '\b' && c != 127) {
            // Any character from 32 up is accepted; libGDX by default also drops characters the
            // font has no glyph for.
            if (c < 32 || maxLength > 0 && text.length() - (to - from) >= maxLength) return false;
        }
        String insert = c == '\b' || c == 127 ? "" : String.valueOf(c);
        text = text.substring(0, from) + insert + text.substring(to);
        cursor = from + insert.length();
        hasSelection = false;
        if (!text.equals(old)) fire(new ChangeListener.ChangeEvent());
        return true;
    }

    public String getSelection() { return hasSelection ? text.substring(Math.min(selectionStart, cursor), Math.max(selectionStart, cursor)) : ""; }

    public int getCursorPosition() { return cursor; }

    /** The cursor goes to the end. */
    public void setText(String text) {
        this.text = text == null ? "" : text;
        cursor = this.text.length();
        hasSelection = false;
    }

    public void setCursorPosition(int position) {
        // Negative positions are clamped to 0 here; libGDX's setCursorPosition throws
        // IllegalArgumentException for them.
        cursor = Math.max(0, Math.min(position, text.length()));
        hasSelection = false;
    }

    public interface OnscreenKeyboard {
        /** show or hide */
        void show(boolean visible);
    }

    public static class TextFieldStyle {
        public BitmapFont font;
        public Color fontColor;
        public Drawable cursor, selection, background;

        public TextFieldStyle(BitmapFont font, Color fontColor, Drawable cursor, Drawable selection, Drawable background) {
            this.font = font;
            this.fontColor = fontColor;
            this.cursor = cursor;
            this.selection = selection;
            this.background = background;
        }
    }
}
