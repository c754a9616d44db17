package app.ui.buttons;

import app.game.GameApp;
import app.screen.fight.FightScreen;
import app.session.GameSession;

public class PlayerInfoButton extends BaseButton {

    public PlayerInfoButton() {
        super();
        icon = GameApp.linearData.a("GUI/PlayerInfo/icon");
        // Left edge, on the same row as the other buttons, which use the same vertical value.
        c(0, ((b.c.a.n.a.l) b.c.a.e_2.b_4).c - FightScreen.unit);
    }

    @Override
    public void onClick() {
        GameSession.openPlayerInfo();
    }

    @Override
    public void a(b.c.a.p.q.b_2 batch, float parentAlpha) {
        super.a(batch, parentAlpha);
    }

}
