/*
 * The rightmost top-bar button, which toggles ChatWindow on click. While ChatWindow.hasHighlight
 * is set, draw overlays the button sprite in red with an alpha that moves back and forth between
 * minY and maxY by speed on each draw call.
 */
package app.ui.buttons;

import app.game.GameApp;
import app.screen.fight.FightScreen;
import app.ui.chat.ChatWindow;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

@SuppressWarnings("WeakerAccess")
public class ChatToggleButton extends BaseButton {
    public ChatToggleButton() {
        icon = GameApp.linearData.findRegion("GUI/Chat/icon");
        setPosition(((AndroidGraphics) Gdx.graphics).width - FightScreen.unit,
                ((AndroidGraphics) Gdx.graphics).height - FightScreen.unit);
    }

    @Override
    public void draw(Batch $batch, float parentAlpha) {
        SpriteBatch batch = (SpriteBatch) $batch;
        // Resets the batch tint so a tint left from an earlier draw does not colour the button.
        batch.setColor(Color.WHITE);
        super.draw(batch, parentAlpha);
        if (!ChatWindow.hasHighlight)
            return;
        // pulses the highlight alpha between minY and maxY
        Color.RED.a = offsetY;
        batch.setColor(Color.RED);
        batch.draw(getSprite(), x, y, width, height);
        // Color.RED is a shared static constant, so its alpha is restored right after use.
        Color.RED.a = 1;
        batch.setColor(Color.WHITE);
        offsetY -= speed;
        float limit;
        // limit is minY when the low test is true and maxY otherwise. Starting at 0.25 with speed
        // 0.02, the first step gives 0.23, which is clamped to 0.25, and speed becomes -0.02, so
        // offsetY then climbs toward 0.9 and turns back there.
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
