package app.ui.buttons;

import app.game.GameApp;
import app.screen.fight.FightScreen;
import app.session.GameSession;
import app.ui.chat.ChatWindow;

public class MessageLinkButton extends BaseButton {

    public MessageLinkButton() {
        icon = GameApp.linearData.a("GUI/Chat/message_icon");
        // Fixed two units from the right edge, between ChatToggleButton and ChatLinkButton.
        c(((b.c.a.n.a.l) b.c.a.e_2.b_4).b_4 - FightScreen.unit * 2,
                ((b.c.a.n.a.l) b.c.a.e_2.b_4).c - FightScreen.unit);
    }

    @Override
    public void a(float delta) {
        // Recomputed every frame from unreadMessageCount.
        h_2 = ChatWindow.unreadMessageCount > 0;
        super.a(delta);
    }

    @Override
    public void a(b.c.a.p.q.b_2 batch, float parentAlpha) {
        super.a(batch, parentAlpha);
        b.c.a.p.q.c_2 glyphLayout = GameSession.font;
        // Draws the "+N" label over 90% of the button width.
        glyphLayout.a(batch, new StringBuilder("+").append(ChatWindow.unreadMessageCount).toString(), this.j, this.k + glyphLayout.a.j, this.l_2 * 0.9f, 0, false);
    }

    @Override
    public void onClick() {
        GameApp.host.logMessage("https://game.example/ls");
    }
}
