/*
 * Click handler for the block icon in each message row; a tap only shows a fixed placeholder
 * notice through the host.
 */
package app.ui.chat;

import app.game.GameApp;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public final class FutureFeatureListener extends ClickListener {
  @Override
  public void clicked(InputEvent event, float x, float y) {
    GameApp.host.showMessage("Будет сделано в будущем!", false);
  }
}
