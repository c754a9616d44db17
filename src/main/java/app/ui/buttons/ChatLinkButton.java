package app.ui.buttons;

import app.game.GameApp;
import app.screen.fight.FightScreen;
import app.session.GameSession;
import app.ui.chat.ChatWindow;

public class ChatLinkButton extends BaseButton {

    public ChatLinkButton() {
        icon = GameApp.linearData.a("GUI/Chat/chat_icon");
        // Starts in the slot three units from the right edge; a(float) re-places it every frame.
        c(((b.c.a.n.a.l) b.c.a.e_2.b_4).b_4 - FightScreen.unit * 3,
                ((b.c.a.n.a.l) b.c.a.e_2.b_4).c - FightScreen.unit);
    }

    @Override
    public void a(float delta) {
        // Recomputed every frame from unreadChatCount before super.a runs.
        h_2 = ChatWindow.unreadChatCount > 0;
        // moves left when the message button is shown as well
        if (h_2) g(((b.c.a.n.a.l) b.c.a.e_2.b_4).b_4 - FightScreen.unit * (ChatWindow.unreadMessageCount > 0 ? 3 : 2));
        super.a(delta);
    }

    @Override
    public void a(b.c.a.p.q.b_2 batch, float parentAlpha) {
        super.a(batch, parentAlpha);
        b.c.a.p.q.c_2 glyphLayout = GameSession.font;
        // Draws the "+N" label over 90% of the button width.
        glyphLayout.a(batch, new StringBuilder("+").append(ChatWindow.unreadChatCount).toString(), this.j, this.k + glyphLayout.a.j, this.l_2 * 0.9f, 0, false);
    }

    @Override
    public void onClick() {
        GameApp.host.logMessage("https://game.example/chat");
    }
}
