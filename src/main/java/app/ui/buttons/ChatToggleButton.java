package app.ui.buttons;

import app.game.GameApp;
import app.screen.fight.FightScreen;
import app.ui.chat.ChatWindow;
import b.c.a.p.q.i;

@SuppressWarnings("WeakerAccess")
public class ChatToggleButton extends BaseButton {
    public ChatToggleButton() {
        icon = GameApp.linearData.a("GUI/Chat/icon");
        c(((b.c.a.n.a.l) b.c.a.e_2.b_4).b_4 - FightScreen.unit,
                ((b.c.a.n.a.l) b.c.a.e_2.b_4).c - FightScreen.unit);
    }

    @Override
    public void a(b.c.a.p.q.b_2 $batch, float parentAlpha) {
        i batch = (i) $batch;
        batch.a(b.c.a.p.b_2.e);
        super.a(batch, parentAlpha);
        // With no highlight, only the plain button is drawn.
        if (!ChatWindow.hasHighlight)
            return;
        // pulses the highlight alpha between minY and maxY
        b.c.a.p.b_2.E.d = offsetY;
        batch.a(b.c.a.p.b_2.E);
        batch.a(getSprite(), j, k, l_2, m_2);
        b.c.a.p.b_2.E.d = 1;
        batch.a(b.c.a.p.b_2.e);
        // The step is per frame, not per delta. At 0.02 a sweep from 0.25 to 0.9 takes about 33
        // frames, so the pulse speed depends on frame rate.
        offsetY -= speed;
        float limit;
        // Past either limit, the value is clamped to that limit and the direction reverses.
        if (offsetY < (limit = minY) || offsetY > (limit = maxY)) {
            offsetY = limit;
            speed *= -1;
        }
    }

    @Override
    public void onClick() {
        ChatWindow.toggle();
    }
}
