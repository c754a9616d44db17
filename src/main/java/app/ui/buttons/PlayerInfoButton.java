/*
 * A top-bar button at the left screen edge whose click opens the player info through
 * GameSession.openPlayerInfo; its draw adds nothing to BaseButton's.
 */
package app.ui.buttons;

import app.game.GameApp;
import app.screen.fight.FightScreen;
import app.session.GameSession;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Batch;

public class PlayerInfoButton extends BaseButton {

    public PlayerInfoButton() {
        super();
        icon = GameApp.linearData.findRegion("GUI/PlayerInfo/icon");
        setPosition(0, ((AndroidGraphics) Gdx.graphics).height - FightScreen.unit);
    }

    @Override
    public void onClick() {
        GameSession.openPlayerInfo();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

}
