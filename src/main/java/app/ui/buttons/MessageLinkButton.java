/*
 * A top-bar button in the second slot from the right, shown only while
 * ChatWindow.unreadMessageCount is above zero, with the count drawn as "+N" over it. A click
 * passes a fixed string to GameApp.host.logMessage.
 */
package app.ui.buttons;

import app.game.GameApp;
import app.screen.fight.FightScreen;
import app.session.GameSession;
import app.ui.chat.ChatWindow;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class MessageLinkButton extends BaseButton {

    public MessageLinkButton() {
        icon = GameApp.linearData.findRegion("GUI/Chat/message_icon");
        setPosition(((AndroidGraphics) Gdx.graphics).width - FightScreen.unit * 2,
                ((AndroidGraphics) Gdx.graphics).height - FightScreen.unit);
    }

    @Override
    public void act(float delta) {
        // Visibility is recomputed from the unread count on every frame before super.act runs.
        visible = ChatWindow.unreadMessageCount > 0;
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        BitmapFont font = GameSession.font;
        // The count is drawn from the left edge within 90% of the button width, with its baseline
        // one cap height above the bottom.
        font.draw(batch, new StringBuilder("+").append(ChatWindow.unreadMessageCount).toString(), this.x, this.y + font.data.capHeight, this.width * 0.9f, 0, false);
    }

    @Override
    public void onClick() {
        GameApp.host.logMessage("https://game.example/ls");
    }
}
