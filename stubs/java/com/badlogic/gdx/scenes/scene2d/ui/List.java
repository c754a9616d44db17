// Stand-in for libGDX's List: items one a line from the top; a touch selects the item under it and fires a ChangeEvent.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;

public class List<T> extends Actor {
    public final Array<T> items = new Array<>();
    public final List.ListStyle style;
    public int selectedIndex = -1;

    public List(List.ListStyle style) {
        this.style = style;
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                int index = (int) ((height - y) / style.font.getLineHeight());
                if (y > height || index >= List.this.items.size) return true;
                if (index != selectedIndex) {
                    List.this.setSelectedIndex(index);
                    fire(new ChangeListener.ChangeEvent());
                }
                return true;
            }
        });
    }

    @SafeVarargs
    public final void setItems(T... items) {
        this.items.setAll(items);
        // The selection is cleared here; libGDX's List requires a selection by default, so it
        // keeps a still-present item or selects the first.
        selectedIndex = -1;
    }

    /** setSelectedIndex (-1 for none) */
    public void setSelectedIndex(int index) { selectedIndex = Math.max(-1, Math.min(index, items.size - 1)); }

    public T getSelected() { return selectedIndex < 0 ? null : items.get(selectedIndex); }

    @Override
    public float getPrefWidth() {
        float w = 0;
        for (T item : items) w = Math.max(w, Label.textWidth(style.font, String.valueOf(item)));
        return w;
    }

    @Override
    public float getPrefHeight() { return items.size * style.font.getLineHeight(); }

    public static class ListStyle {
        public BitmapFont font;
        public Color fontColorSelected, fontColorUnselected;
        public Drawable selection;
        public Drawable background;

        public ListStyle(BitmapFont font, Color fontColorSelected, Color fontColorUnselected, Drawable selection) {
            this.font = font;
            this.fontColorSelected = fontColorSelected;
            this.fontColorUnselected = fontColorUnselected;
            this.selection = selection;
        }
    }
}
