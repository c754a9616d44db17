package app.ui.buttons;

import app.game.GameApp;
import app.screen.fight.FightScreen;
import app.session.GameSession;
import app.ui.chat.ChatWindow;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class ChatLinkButton extends BaseButton {

    public ChatLinkButton() {
        icon = GameApp.linearData.findRegion("GUI/Chat/chat_icon");
        // Starts in the slot three units from the right edge; act(float) re-places it every frame.
        setPosition(((AndroidGraphics) Gdx.graphics).width - FightScreen.unit * 3,
                ((AndroidGraphics) Gdx.graphics).height - FightScreen.unit);
    }

    @Override
    public void act(float delta) {
        // Recomputed every frame from unreadChatCount before super.act runs.
        visible = ChatWindow.unreadChatCount > 0;
        // moves left when the message button is shown as well
        if (visible) setX(((AndroidGraphics) Gdx.graphics).width - FightScreen.unit * (ChatWindow.unreadMessageCount > 0 ? 3 : 2));
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        BitmapFont font = GameSession.font;
        // Draws the "+N" label over 90% of the button width.
        font.draw(batch, new StringBuilder("+").append(ChatWindow.unreadChatCount).toString(), this.x, this.y + font.data.capHeight, this.width * 0.9f, 0, false);
    }

    @Override
    public void onClick() {
        GameApp.host.logMessage("https://game.example/chat");
    }
}
