package app.ui.chat;

import app.game.GameApp;
import b.c.a.t.a.k.f_2;
import app.text.StringHelper;

/**
 * The id is appended right after the fixed path with no separator, so 42 gives a path ending in
 * "cat42".
 */
public final class CatProfileListener extends f_2 {
  public final int catId;

  public CatProfileListener(int catId) {
    this.catId = catId;
  }

  @Override
  public void b(b.c.a.t.a.f_2 event, float x, float y) {
    GameApp.host.logMessage(
        StringHelper.builder("https://game.example/cat").append(catId).toString());
  }
}
