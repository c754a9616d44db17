package app.ui.chat;

import b.c.a.t.a.k.f_2;

/**
 * Clicking a nickname inserts "nickname, " at the chat cursor. Requires ChatWindow.init to have
 * run.
 */
public final class MentionListener extends f_2 {
  public final String nickname;

  public MentionListener(String nickname) {
    this.nickname = nickname;
  }

  @Override
  public void b(b.c.a.t.a.f_2 event, float x, float y) {
    ChatWindow.insertText(nickname + ", ");
  }
}
