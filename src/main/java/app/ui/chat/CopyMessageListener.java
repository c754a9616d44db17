package app.ui.chat;

import b.c.a.n.a.i;
import b.c.a.t.a.k.f_2;

/**
 * Copies the text exactly as received, without the chat markup added for display.
 */
public final class CopyMessageListener extends f_2 {
  public final String message;

  public CopyMessageListener(String text) {
    this.message = text;
  }

  @Override
  public void b(b.c.a.t.a.f_2 event, float x, float y) {
    ((i) b.c.a.e_2.a).Y.a(message);
  }
}
