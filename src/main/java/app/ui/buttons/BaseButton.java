package app.ui.buttons;

import app.game.GameApp;
import app.game.SpriteActor;
import app.screen.fight.FightScreen;
import b.c.a.p.q.i;
import b.c.a.p.q.j;

/**
 * Square button of FightScreen.unit size: background sprite first, then the icon. Subclasses react
 * through the onClick, onTouchDown and onTouchUp hooks.
 */
public class BaseButton extends SpriteActor {
    public j.b_2 icon;
    /**
     * Pulse settings. Of the shown buttons, only ChatToggleButton uses them. offsetY starts at
     * minY.
     */
    public float minY = 0.25f;
    public float maxY = 0.9f;
    public float speed = 0.02f;
    public float offsetY = minY;

    public BaseButton() {
        setSprite(GameApp.linearData.a("GUI/button"));
        e(FightScreen.unit, FightScreen.unit);

        a(new b.c.a.t.a.k.f_2() {
            @Override
            public boolean a(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
                onTouchDown();
                return super.a(event, x, y, pointer, button);
            }

            @Override
            public void b(b.c.a.t.a.f_2 event, float x, float y) {
                onClick();
            }

            @Override
            public void b(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
                super.b(event, x, y, pointer, button);
                onTouchUp();
            }
        });
    }

    public void onClick() {

    }

    public void onTouchDown() {

    }

    public void onTouchUp() {

    }


    @Override
    public void a(b.c.a.p.q.b_2 $batch, float parentAlpha) {
        j.b_2 region = getSprite();
        float x = this.j, y = this.k, width = this.l_2, height = this.m_2;
        i batch = (i) $batch;
        batch.a(region, x, y, width, height);
        // the icon is scaled from its original size to the button size
        float scaleX = width / icon.n;
        float scaleY = height / icon.o;
        batch.a(icon, x + icon.j * scaleX, y + icon.k * scaleY, icon.l * scaleX, icon.m * scaleY);
    }
}
