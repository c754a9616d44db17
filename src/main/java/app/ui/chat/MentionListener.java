/*
 * Click handler for a message's nickname: a tap inserts the nickname plus ", " at the chat input's
 * cursor through ChatWindow.insertText.
 */
package app.ui.chat;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public final class MentionListener extends ClickListener {
  public final String nickname;

  public MentionListener(String nickname) {
    this.nickname = nickname;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    ChatWindow.insertText(nickname + ", ");
  }
}
