/*
 * Click handler for a message row's copy icon: holds the message as received, before the chat
 * doubles "[" for markup, and puts it on the Android clipboard.
 */
package app.ui.chat;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public final class CopyMessageListener extends ClickListener {
  public final String message;

  public CopyMessageListener(String text) {
    this.message = text;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    ((AndroidFragmentApplication) Gdx.app).clipboard.setContents(message);
  }
}
