package app.ui.chat;

import app.game.GameApp;
import b.c.a.t.a.k.f_2;

/**
 * Shows the fixed message on click and does nothing else.
 */
public final class FutureFeatureListener extends f_2 {
  @Override
  public void b(b.c.a.t.a.f_2 event, float x, float y) {
    GameApp.host.showMessage("Будет сделано в будущем!", false);
  }
}
