// Stand-in for libGDX's ClickListener (real name): the same listener as b.c.a.t.a.k.f_2; each real-named method and its obfuscated twin lead to one another.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener extends b.c.a.t.a.k.f_2 {
    @Override
    public boolean a(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
        return touchDown((InputEvent) event, x, y, pointer, button);
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return super.a(event, x, y, pointer, button);
    }

    @Override
    public void b(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
        touchUp((InputEvent) event, x, y, pointer, button);
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.b(event, x, y, pointer, button);
    }

    @Override
    public void b(b.c.a.t.a.f_2 event, float x, float y) { clicked((InputEvent) event, x, y); }

    public void clicked(InputEvent event, float x, float y) {
    }
}
