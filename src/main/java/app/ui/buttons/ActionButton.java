/*
 * A top-bar button one unit from the left edge that opens or closes the action menu with a tap,
 * reports the cooldown when tapped during one, and cancels the running action on a hold longer
 * than 600 ms. A second ClickListener on top of BaseButton's records pressStart on touch down.
 * act(float) polls that value every frame to detect the hold, and clicked and exit clear it, so
 * each press leads to either the tap path or the hold path. draw shows the countdown and clears an
 * expired cooldownEnd.
 */
package app.ui.buttons;

import app.game.GameApp;
import app.move.MapScreen;
import app.screen.fight.FightScreen;
import app.session.GameSession;
import app.ui.actions.ActionPanel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ActionButton extends BaseButton {
    /**
     * -1 means no press is being tracked. A long press in act(float), a release or the five-argument
     * b override resets it, so one press acts only once.
     */
    public long pressStart = -1;

    public ActionButton() {
        icon = GameApp.linearData.findRegion("GUI/Actions/icon");
        setPosition(FightScreen.unit, ((AndroidGraphics) Gdx.graphics).height - FightScreen.unit);
        this.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Records the press time so act(float) can detect a hold longer than 600 ms.
                pressStart = System.currentTimeMillis();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // pressStart is already -1 when act(float) has handled this press as a hold, so
                // releasing after a hold does not also toggle the menu.
                if (pressStart != -1) {
                    try {
                        if (ActionPanel.cooldownEnd <= System.currentTimeMillis()) {
                            if (!ActionPanel.scrollPane.visible) {
                                ActionPanel.showActions();
                            } else ActionPanel.hideActions();
                        } else
                            GameApp.host.showMessage(ActionPanel.cooldownText.replace("&&", ActionPanel.formatRemaining(ActionPanel.cooldownEnd, false)) + (ActionPanel.cancellable ? "\nОтменить действие долгим удержанием по кнопке." : ""), false);
                    } catch (Exception e) {
                        GameApp.host.reportError(e);
                    }
                    pressStart = -1;
                }
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                // Dragging off the button abandons the press, so neither a hold nor a tap fires.
                pressStart = -1;
            }
        });
    }

    @Override
    public void act(float delta) {
        long now = System.currentTimeMillis();
        // a long press cancels the running action
        if (pressStart != -1 && now - pressStart > 600) {
            // Cancelling the server action needs a running cooldown and no carrier. Otherwise, a
            // locked map is unlocked instead.
            if (GameSession.carrierName.isEmpty() && ActionPanel.cooldownEnd > now) {
                if (!ActionPanel.cancellable)
                    GameApp.host.showMessage("Это действие нельзя отменить!", false);
                else {
                    // An action request with id "0" is what this client sends to cancel.
                    GameSession.send("action", new Object[]{"{\"id\":\"0\"}"});
                    // Clears the deadline locally, so the menu can open at once without waiting
                    // for the server's reply.
                    ActionPanel.cooldownEnd = 0;

                    GameApp.host.showMessage("Действие отменено.", false);
                }
            } else if (MapScreen.locked) {
                MapScreen.setLocked(false);

                GameApp.host.showMessage("Действие отменено.", false);
            }
            pressStart = -1;
        }
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The expired cooldown is detected here during drawing, which also clears it for
        // showActions and clicked.
        if (ActionPanel.cooldownEnd != 0) {
            if (System.currentTimeMillis() > ActionPanel.cooldownEnd) {
                ActionPanel.cooldownEnd = 0;
                return;
            }
            BitmapFont font = GameSession.font;
            // Adding 1000 ms rounds the display up. For example, 500 ms left shows "0:1" rather
            // than an empty string.
            font.draw(batch, ActionPanel.formatRemaining(ActionPanel.cooldownEnd + 1000, true), this.x, this.y + font.data.capHeight, this.width, 0, false);
        }
    }
}
