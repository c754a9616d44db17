package app.move;

import app.game.GameApp;
import app.game.SpriteActor;
import app.session.GameSession;

public class MoveAnimation extends SpriteActor {
    public b.c.a.t.a.j.e_2<b.c.a.t.a.j.h> animation;
    public String moveName;

    public MoveAnimation(int col, int row, int moveId, String moveName) {
        super(MapScreen.markerGroup);
        GameSession.loadTexture(this, "setSprite", "moves/" + moveId + ".png");
        this.c(MapScreen.columnToX(col), MapScreen.rowToY(row));
        this.moveName = moveName;
        // The stored string is col_row: column 3, row 7 gives "3_7".
        String data = col + "_" + row;
        this.f = data;
        ((b.c.a.n.a.i) b.c.a.e_2.a).a(new Runnable() {
            @Override
            public void run() {
                b.c.a.p.q.f_2 cell = new b.c.a.p.q.f_2(GameApp.linearData.a("Location/Transition"), 8, 8, 8, 8);
                cell.t = 0.0F;
                cell.u = 0.0F;
                cell.v = 4.0F;
                cell.w = 4.0F;
                b.c.a.p.b_2 color = new b.c.a.p.b_2(1, 1, 1, (float)0.5);
                cell.s.b(color);
                b.c.a.t.a.j.h.a_2 cs = new b.c.a.t.a.j.h.a_2(GameSession.font, b.c.a.p.b_2.i);
                cs.c = new b.c.a.t.a.k.l(cell);
                // moveName is read when the Runnable runs, so a value set before then is the one
                // shown.
                b.c.a.t.a.j.h label = new b.c.a.t.a.j.h(MoveAnimation.this.moveName, cs);
                label.D = true;
                label.b();
                label.b(1);
                animation = new b.c.a.t.a.j.e_2<>(label);
                animation.j(85);
                animation.e(animation.e(), animation.h());
                animation.g();
                animation.e(animation.e(), animation.h());
                animation.g();
                animation.c(j + 8, k + 39);
                animation.g_3 = b.c.a.t.a.i.disabled;
                MapScreen.markerGroup.b(animation);
            }
        });
    }
}
