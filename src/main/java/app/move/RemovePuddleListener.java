package app.move;

import app.game.GameApp;

public final class RemovePuddleListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        f.a.c_2 json = (f.a.c_2) args[0];
        try {
            // The puddle is found by its "x_y" cell key; a missing puddle is skipped and errors
            // are reported, not thrown.
            Puddle puddle = MapScreen.puddleGroup.b(json.getInt("x") + "_" + json.getInt("y"));
            if (puddle != null) {
                puddle.H();
            }
        } catch (Exception e) {
            GameApp.host.reportError(e);
        }
    }
}
