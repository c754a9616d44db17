/*
 * Square action button. A tap on a button whose id is numeric sends an "action" event carrying the
 * id and ActionPanel.groupId, then hides the actions; any other id shows a not-implemented
 * message. Holding the button for more than 600 ms shows its text instead. lastTouchTime is -1
 * when no press is pending. Both act and clicked reset it, so after a long press the later click
 * does nothing, and a finger that slides off the button cancels the press.
 */
package app.ui.action;

import app.game.GameApp;
import app.game.SpriteActor;
import app.ui.actions.ActionPanel;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.text.StringHelper;
import app.session.GameSession;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ActionItem extends SpriteActor {
  public float size;
  public long lastTouchTime = -1;

  /**
   * The text goes into name, which act shows as a message on a long press.
   */
  public ActionItem(float size, final String id, String text) {
    this.size = size;
    name = text;
    addListener(new ClickListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        lastTouchTime = System.currentTimeMillis();
        return super.touchDown(event, x, y, pointer, button);
      }

      @Override
      public void clicked(InputEvent event, float x, float y) {
        if (lastTouchTime != -1) {
          // Accepts integers and decimals with an optional minus sign, such as "12" or "-3.5", but
          // not "12a" or "1.". A matching id has no quotes or backslashes, so it needs no escaping
          // in the JSON built below.
          if (id.matches("-?\\d+(\\.\\d+)?")) {
            // For id "12" and groupId 4, this sends the single string {"id":"12","actWith":4}.
            GameSession.send(
                "action",
                new Object[] {
                  StringHelper.builder("{\"id\":\"")
                      .append(id)
                      .append("\",\"actWith\":")
                      .append(ActionPanel.groupId)
                      .append("}")
                      .toString()
                });
            ActionPanel.hideActions();
          } else GameApp.host.showMessage("Это действие еще не реализовано!", false);
          lastTouchTime = -1;
        }
      }

      @Override
      public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        // Clearing the press here means a finger that leaves the button neither sends the action
        // nor shows the text.
        lastTouchTime = -1;
      }
    });
  }

  @Override
  public void act(float delta) {
    // a long press shows the button's text
    if (lastTouchTime != -1
        && System.currentTimeMillis() - lastTouchTime > 600L) {
      GameApp.host.showMessage(name, false);
      lastTouchTime = -1;
    }
    super.act(delta);
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // Draws the sprite as a size-by-size square at x,y, ignoring width and height; nothing is
    // drawn without a sprite.
    if (getSprite() != null)
      ((SpriteBatch) batch)
          .draw(
              getSprite(),
              this.x,
              this.y,
              this.size,
              this.size
          );
  }
}
