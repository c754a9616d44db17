/*
 * Click handler for a message row's house icon: a tap builds a cat profile link from the stored id
 * and passes it to the host's logMessage.
 */
package app.ui.chat;

import app.game.GameApp;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.text.StringHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public final class CatProfileListener extends ClickListener {
  public final int catId;

  public CatProfileListener(int catId) {
    this.catId = catId;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    GameApp.host.logMessage(
        StringHelper.builder("https://game.example/cat").append(catId).toString());
  }
}
