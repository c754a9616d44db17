// Stand-in for libGDX's Slider: a touch or drag along it sets the value (by steps, within min and max) and fires a ChangeEvent.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class Slider extends Actor {
    public float value;
    public final float min, max, stepSize;
    public final boolean vertical;
    public final Slider.SliderStyle style;

    public Slider(float min, float max, float stepSize, boolean vertical, Slider.SliderStyle style) {
        this.min = min;
        this.max = max;
        this.stepSize = stepSize;
        this.vertical = vertical;
        this.style = style;
        value = min;
        float thick = Math.max(style.knob.getMinHeight(), style.background.getMinHeight());
        if (vertical) setSize(Math.max(style.knob.getMinWidth(), style.background.getMinWidth()), 140);
        else setSize(140, thick);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                at(x, y);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) { at(x, y); }
        });
    }

    /** Sets the value from a point along the slider, the knob's middle at the point. */
    public void at(float x, float y) {
        float knob = vertical ? style.knob.getMinHeight() : style.knob.getMinWidth();
        float length = (vertical ? height : width) - knob;
        float percent = length <= 0 ? 0 : ((vertical ? y : x) - knob / 2) / length;
        setValue(min + Math.max(0, Math.min(1, percent)) * (max - min));
    }

    /** Snapped to the step and kept within min and max; returns whether it changed. */
    public boolean setValue(float value) {
        value = Math.round((value - min) / stepSize) * stepSize + min;
        value = Math.max(min, Math.min(max, value));
        if (value == this.value) return false;
        this.value = value;
        fire(new ChangeListener.ChangeEvent());
        return true;
    }

    public static class SliderStyle {
        public Drawable background, knob;

        public SliderStyle(Drawable background, Drawable knob) {
            this.background = background;
            this.knob = knob;
        }
    }
}
